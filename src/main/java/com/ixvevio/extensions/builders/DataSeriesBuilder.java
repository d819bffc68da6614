/*
 * Fluent builders that configure one data series in place and hand the same instance back from
 * build(). The series is supplied by the caller at construction; each with-method mutates it
 * directly and returns the builder through self(), and the recursive TDataSeriesBuilder parameter
 * keeps the concrete builder type across chained calls. Each of the four final nested builders
 * fixes the series type and returns this from self().
 */
package com.ixvevio.extensions.builders;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.model.dataSeries.OhlcDataSeries;
import com.ixvevio.charting.model.dataSeries.XDataSeries;
import com.ixvevio.charting.model.dataSeries.XyDataSeries;
import com.ixvevio.charting.model.dataSeries.XyyDataSeries;
import com.ixvevio.charting.model.dataSeries.XyzDataSeries;

public abstract class DataSeriesBuilder<
        TX extends Comparable<TX>,
        TY extends Comparable<TY>,
        TDataSeries extends IDataSeries<TX, TY>,
        TDataSeriesBuilder extends DataSeriesBuilder<TX, TY, TDataSeries, TDataSeriesBuilder>> {

    /**
     * The single series that every setter mutates and that build() returns; it is assigned once in
     * the constructor.
     */
    private final IDataSeries dataSeries;

    public DataSeriesBuilder(final XDataSeries dataSeries) {
        this.dataSeries = dataSeries;
    }

    /**
     * Returns the wrapped instance itself, not a copy, so setters called after build() still
     * change the returned series; the cast to TDataSeries is unchecked.
     */
    public TDataSeries build() {
        return (TDataSeries)dataSeries;
    }

    /**
     * The capacity is forwarded unchanged to the series' setFifoCapacity.
     */
    public TDataSeriesBuilder withFifoCapacity(final Integer capacity) {
        dataSeries.setFifoCapacity(capacity);
        return (TDataSeriesBuilder) self();
    }

    /**
     * Can only switch unsorted data on; this builder has no call that sets it back to false.
     */
    public TDataSeriesBuilder withAcceptsUnsortedData() {
        dataSeries.setAcceptsUnsortedData(true);
        return (TDataSeriesBuilder) self();
    }

    public TDataSeriesBuilder withSeriesName(final String seriesName) {
        dataSeries.setSeriesName(seriesName);
        return (TDataSeriesBuilder) self();
    }

    /**
     * Each subclass must return itself here, because the shared setters cast the result to
     * TDataSeriesBuilder.
     */
    public abstract DataSeriesBuilder self();

    /**
     * Binds the series type to XyDataSeries; the three builders after it follow the same pattern
     * for OHLC, XYY and XYZ series.
     */
    public static final class XyDataSeriesBuilder<TX extends Comparable<TX>, TY extends Comparable<TY>> extends DataSeriesBuilder<TX, TY, XyDataSeries<TX, TY>, XyDataSeriesBuilder<TX, TY>> {
        public XyDataSeriesBuilder(final XDataSeries dataSeries) {
            super(dataSeries);
        }

        @Override
        public final DataSeriesBuilder self() {
            return this;
        }
    }

    public static final class OhlcDataSeriesBuilder<TX extends Comparable<TX>, TY extends Comparable<TY>> extends DataSeriesBuilder<TX, TY, OhlcDataSeries<TX, TY>, OhlcDataSeriesBuilder<TX, TY>> {
        public OhlcDataSeriesBuilder(final XDataSeries dataSeries) {
            super(dataSeries);
        }

        @Override
        public final DataSeriesBuilder self() {
            return this;
        }
    }

    public static final class XyyDataSeriesBuilder<TX extends Comparable<TX>, TY extends Comparable<TY>> extends DataSeriesBuilder<TX, TY, XyyDataSeries<TX, TY>, XyyDataSeriesBuilder<TX, TY>> {
        public XyyDataSeriesBuilder(final XDataSeries dataSeries) {
            super(dataSeries);
        }

        @Override
        public final DataSeriesBuilder self() {
            return this;
        }
    }

    public static final class XyzDataSeriesBuilder<TX extends Comparable<TX>, TY extends Comparable<TY>, TZ extends Comparable<TZ>> extends DataSeriesBuilder<TX, TY, XyzDataSeries<TX, TY, TZ>, XyzDataSeriesBuilder<TX, TY, TZ>> {
        public XyzDataSeriesBuilder(final XDataSeries dataSeries) {
            super(dataSeries);
        }

        @Override
        public final DataSeriesBuilder self() {
            return this;
        }
    }
}
