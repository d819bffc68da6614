// Stands in for the IxveVio charting library (com/ixvevio stays out of the build: its core, native renderer and licence code are not in the tree).
package com.ixvevio.core.utility;

import java.util.Date;

public final class ComparableUtil {
    private ComparableUtil() {
    }

    /** A Date is returned as it is; a number is taken as epoch milliseconds. */
    public static Date toDate(Comparable<?> value) {
        if (value == null || value instanceof Date) return (Date) value;
        if (value instanceof Number) return new Date(((Number) value).longValue());
        throw new IllegalArgumentException("Cannot convert " + value.getClass().getName() + " to Date");
    }

    public static double toDouble(Comparable<?> value) {
        if (value instanceof Date) return ((Date) value).getTime();
        if (value instanceof Number) return ((Number) value).doubleValue();
        throw new IllegalArgumentException("Cannot convert " + value + " to double");
    }
}
