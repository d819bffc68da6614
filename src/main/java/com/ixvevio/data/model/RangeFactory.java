/*
 * Keeps a table of factories that build empty numeric and date ranges, and offers helpers that
 * create or copy IRange instances. The six public factories go into a static map when the class
 * loads. Both newRange overloads look the requested class up in that map and return null for any
 * class that is not one of the six keys. clone hands the work to the range's own clone; if that
 * throws CloneNotSupportedException, the exception is logged and null is returned, so callers must
 * expect null from every helper here.
 */
package com.ixvevio.data.model;

import com.ixvevio.core.common.Factory;
import com.ixvevio.core.utility.IxveVioDebugLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RangeFactory {
    public static final Factory<IRange> DOUBLE_RANGE_FACTORY = new Factory<IRange>() {
        @Override
        public IRange create() {
            return new DoubleRange();
        }
    };
    public static final Factory<IRange> FLOAT_RANGE_FACTORY = new Factory<IRange>() {
        @Override
        public IRange create() {
            return new FloatRange();
        }
    };
    public static final Factory<IRange> INTEGER_RANGE_FACTORY = new Factory<IRange>() {
        @Override
        public IRange create() {
            return new IntegerRange();
        }
    };
    public static final Factory<IRange> SHORT_RANGE_FACTORY = new Factory<IRange>() {
        @Override
        public IRange create() {
            return new ShortRange();
        }
    };
    public static final Factory<IRange> LONG_RANGE_FACTORY = new Factory<IRange>() {
        @Override
        public IRange create() {
            return new LongRange();
        }
    };
    public static final Factory<IRange> DATE_RANGE_FACTORY = new Factory<IRange>() {
        @Override
        public IRange create() {
            return new DateRange();
        }
    };

    /**
     * Raw map keyed by Class; newRange casts each stored value back to a typed factory, so every
     * key must map to the factory whose range type matches that class.
     */
    private static final Map factoryByType = new HashMap();
    static {
        factoryByType.put(Double.class, DOUBLE_RANGE_FACTORY);
        factoryByType.put(Float.class, FLOAT_RANGE_FACTORY);
        factoryByType.put(Integer.class, INTEGER_RANGE_FACTORY);
        factoryByType.put(Short.class, SHORT_RANGE_FACTORY);
        factoryByType.put(Long.class, LONG_RANGE_FACTORY);
        factoryByType.put(Date.class, DATE_RANGE_FACTORY);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Comparable<T>> IRange<T> clone(IRange<T> range) {
        try {
            return range.clone();
        } catch (CloneNotSupportedException e) {
            IxveVioDebugLogger.instance().handleException(e);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Comparable<T>> IRange<T> newRange(Class<T> rangeField) {
        // Lookup is by exact key, so a subclass of a registered class or a primitive class such as
        // int.class finds nothing and the result is null.
        final Factory<IRange<T>> factory = (Factory<IRange<T>>)factoryByType.get(rangeField);
        return factory != null ? factory.create() : null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Comparable<T>> IRange<T> newRange(Class<T> rangeField, T min, T max) {
        final Factory<IRange<T>> factory = (Factory<IRange<T>>)factoryByType.get(rangeField);
        if (factory != null) {
            // The range is built first and then takes min and max exactly as passed; no order or
            // null check is made on them here.
            final IRange<T> result = factory.create();
            result.setMinMax(min, max);
            return result;
        }

        return null;
    }
}
