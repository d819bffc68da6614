/*
 * Stacks several XY series vertically, so each point is drawn on top of the running sum of the
 * series listed before it. Positive and negative values go into separate per-index stacks, so they
 * grow away from zero in opposite directions. updateRenderPassData checks that all members have
 * equal x counts and resets the shared buffers. It then writes each point's base and top in list
 * order, optionally rescales them to percent, notifies each member, and finally calls the subclass
 * hook updateXPositions. The y range is computed separately from the raw data series in chunks of
 * 128 indices. Both paths reuse buffers held by the instance between calls.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.model.dataSeries.IXyDataSeries;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.StackedSeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.VerticallyStackedSeriesCollectionInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.transformation.IRenderPassDataTransformation;
import com.ixvevio.core.common.Size;
import com.ixvevio.core.framework.NotifiableSmartPropertyBoolean;
import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.IntegerValues;
import com.ixvevio.data.model.DoubleRange;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.IndexRange;
import com.ixvevio.data.model.SciListUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class VerticallyStackedSeriesCollection<T extends IStackedRenderableSeries> extends StackedSeriesCollectionBase<T> implements IStackedRenderableSeries {
    /**
     * Chunk size that caps how many indices the range computation sums at once, and so the size of
     * the temporary chunk arrays.
     */
    private static final int YValuesStackChunkLength = 128;

    /**
     * When true, both the stacked render pass values and the reported y range are rescaled to
     * percent of the positive-to-negative span.
     */
    public final NotifiableSmartPropertyBoolean isOneHundredPercent = new NotifiableSmartPropertyBoolean(propertyChangeListener, false);

    /*
     * Shared state
     */

    private final DoubleValues positiveStack = new DoubleValues();
    /**
     * positiveStack (above) and negativeStack hold, per x index, the running top of the positive
     * and negative values while stackYValues walks the series; both are resized to the x count on
     * each update.
     */
    private final DoubleValues negativeStack = new DoubleValues();
    /**
     * An entry is set to -1 where any series has NaN at that index and otherwise stays 0 from
     * resetBuffers; the array is then handed to updateXPositions.
     */
    private final IntegerValues nanIndices = new IntegerValues();
    /**
     * Scratch range that getIndicesXRange refills with each member's visible index range before
     * adding it to the result.
     */
    private final IndexRange indicesRange = new IndexRange();

    /*
     * Shared temp state for Stack
     */

    private final DoubleValues chunkValues = new DoubleValues(YValuesStackChunkLength);
    /**
     * chunkValues receives one series' y values for the current chunk, and these two arrays hold
     * the positive and negative sums per index within that chunk.
     */
    private final double[] positiveChunk = new double[YValuesStackChunkLength];
    private final double[] negativeChunk = new double[YValuesStackChunkLength];

    public VerticallyStackedSeriesCollection() {
        super(new VerticallyStackedSeriesCollectionInfoProvider());
    }

    public VerticallyStackedSeriesCollection(Collection<T> series) {
        super(series, new VerticallyStackedSeriesCollectionInfoProvider());
    }

    /**
     * The range runs from 0 to the last index of the longest series, so a shorter series never
     * shortens it.
     */
    private void computeCountRange(IndexRange countRange) {
        final List<T> series = getSeriesList();

        int dataSeriesCountMax = 0;
        for (int i = 0, size = series.size(); i < size; i++) {
            final T renderableSeries = series.get(i);

            final IXyDataSeries ixveVioDataSeries = (IXyDataSeries) renderableSeries.getDataSeries();
            final int dataSeriesCount = ixveVioDataSeries.getCount();

            dataSeriesCountMax = Math.max(dataSeriesCountMax, dataSeriesCount);
        }

        // The upper bound is the longest count minus one, so counts of 5 and 8 give the range 0 to
        // 7.
        countRange.setMinMaxDouble(0.0, dataSeriesCountMax - 1);
    }

    /**
     * Sums the values at each index across all series, chunk by chunk, and keeps the largest
     * positive sum and the smallest negative sum. Because every chunk's sums start at zero, the
     * result has min at most 0 and max at least 0 once any chunk is processed. With no series, it
     * returns the untouched MAX_VALUE and -MAX_VALUE bounds.
     */
    private IRange computeValueRange(IndexRange indicesRange) {
        final List<T> series = getSeriesList();

        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;

        int n = series.size();
        if (n != 0) {
            // Number of indices in the inclusive range; offset is where reading starts in every
            // series.
            final int indicesCount = indicesRange.getDiff() + 1;
            final int offset = indicesRange.getMin();

            int indicesProcessed = 0;

            final SciListUtil.ISciListUtilProvider listUtil = SciListUtil.instance();

            for (; ; ) {
                // With 300 indices, the chunks are 128, 128 and 44; the next call returns 0 and
                // ends the loop.
                final int chunkIndicesCount = getChunkLength(indicesProcessed, indicesCount, YValuesStackChunkLength);

                if (chunkIndicesCount <= 0) {
                    break;
                }

                // Only the prefix used by this chunk is zeroed, because the sums restart for each
                // chunk.
                Arrays.fill(positiveChunk, 0, chunkIndicesCount, 0.0d);
                Arrays.fill(negativeChunk, 0, chunkIndicesCount, 0.0d);

                for (int i = 0; i < n; i++) {
                    final T renderableSeries = series.get(i);
                    final IXyDataSeries ixveVioDataSeries = (IXyDataSeries) renderableSeries.getDataSeries();

                    // Copies this series' y values for indices offset + indicesProcessed onward
                    // into chunkValues, overwriting the previous series' copy.
                    ixveVioDataSeries.getYValues().getDoubleValues(chunkValues, offset + indicesProcessed, chunkIndicesCount);
                    accumulateStack(positiveChunk, negativeChunk, chunkValues, chunkIndicesCount);
                }

                final double positiveMax = listUtil.maximum(positiveChunk, 0, chunkIndicesCount);
                final double negativeMin = listUtil.minimum(negativeChunk, 0, chunkIndicesCount);

                if (positiveMax > max) {
                    max = positiveMax;
                }

                if (negativeMin < min) {
                    min = negativeMin;
                }

                indicesProcessed += chunkIndicesCount;
            }

            // Scales both ends by the total span: a max of 6 and a min of -2 give a span of 8, so
            // the range becomes -25 to 75.
            if (getIsOneHundredPercent()) {
                double stackRange = max - min;

                max = max * 100.0 / stackRange;
                min = min * 100.0 / stackRange;
            }
        }

        return new DoubleRange(min, max);
    }

    /**
     * Returns the indices still to process, capped at the chunk size; the result is 0 or less once
     * everything is done.
     */
    private static int getChunkLength(int indicesProcessed, int indicesCount, int chunkSize) {
        return Math.min(indicesCount - indicesProcessed, chunkSize);
    }

    /**
     * Adds each value to the positive or negative sum at its index; zero goes to the positive
     * side, and NaN fails the >= test, so it is added to the negative sum.
     */
    private static void accumulateStack(double[] positiveStack, double[] negativeStack, DoubleValues yValues, int n) {
        final double[] array = yValues.getItemsArray();

        for (int j = 0; j < n; j++) {
            final double value = array[j];

            if (value >= 0d) {
                positiveStack[j] += value;
            } else {
                negativeStack[j] += value;
            }
        }
    }

    /**
     * Unions the index ranges that each member's data series reports as visible for xCalc; members
     * whose range is undefined are skipped.
     */
    private void getIndicesXRange(IndexRange destinationRange, ICoordinateCalculator xCalc) {
        final List<T> series = getSeriesList();

        for (int i = 0, size = series.size(); i < size; i++) {
            final T renderableSeries = series.get(i);

            final IXyDataSeries ixveVioDataSeries = (IXyDataSeries) renderableSeries.getDataSeries();
            ixveVioDataSeries.getIndicesXRange(indicesRange, xCalc);


            if (indicesRange.getIsDefined()) {
                destinationRange.union(indicesRange);
            }
        }
    }

    @Override
    public void getCategoryXRange(IRange<Double> result) {
        final List<T> series = getSeriesList();
        if (series.size() > 0) {
            series.get(0).getCategoryXRange(result);
        } else {
            result.setMinMaxDouble(Double.NaN, Double.NaN);
        }
    }

    @Override
    public IDataSeries getFirstDataSeries() {
        final List<T> series = getSeriesList();

        if (series.size() > 0) {
            return series.get(0).getDataSeries();
        }

        return null;
    }

    @Override
    public ISeriesRenderPassData getFirstRenderPassData() {
        final List<T> series = getSeriesList();

        if (series.size() > 0) {
            return series.get(0).getCurrentRenderPassData();
        }

        return null;
    }

    public boolean getIsOneHundredPercent() {
        return isOneHundredPercent.getValue();
    }

    @Override
    public IRange getXRange() {
        final List<T> series = getSeriesList();

        if (series.size() > 0) {
            IRenderableSeries renderableSeries = series.get(0);
            return renderableSeries.getXRange();
        }

        return null;
    }

    @Override
    public IRange getYRange() {
        // Without a coordinate calculator, the range covers every index of the longest series.
        final IndexRange indicesRange = new IndexRange();
        computeCountRange(indicesRange);

        return computeValueRange(indicesRange);
    }

    /**
     * Allows to update the stored Y values
     */
    @Override
    public final void updateRenderPassData(IAxis yAxis) {
        //calculate Y0 for each DataSeries as a sum of YValues of all series below
        final List<T> series = getSeriesList();

        // Requires at least one member; the first member's x count is the length every other
        // member must match.
        final int xValuesSize = ((StackedSeriesRenderPassData) get(0).getCurrentRenderPassData()).xValues.size();

        for (int i = 1, size = series.size(); i < size; i++) {
            final StackedSeriesRenderPassData stackedSeriesRenderPassData
                    = (StackedSeriesRenderPassData) series.get(i).getCurrentRenderPassData();

            // A mismatch throws before any buffer or render pass value is changed.
            if (stackedSeriesRenderPassData.xValues.size() != xValuesSize) {
                throw new IllegalArgumentException("All stacked series in on collection should have the same amount of X Values");
            }
        }

        // Sizes the positive, negative and NaN buffers to the shared x count, with all entries
        // zero.
        resetBuffers(xValuesSize);

        // The backing arrays are fetched after resetBuffers so they reflect the resized storage.
        final double[] positiveStack = this.positiveStack.getItemsArray();
        final double[] negativeStack = this.negativeStack.getItemsArray();

        final int[] nanIndices = this.nanIndices.getItemsArray();

        //calculate positive and negative values
        stackYValues(positiveStack, negativeStack, nanIndices);

        // Percent scaling needs the final positive and negative totals, so it runs only after
        // every series has been stacked.
        if (getIsOneHundredPercent()) {
            normalizeToPercent(positiveStack, negativeStack);
        }

        //notify render pass data and transformations that stacking has finished
        for (int i = 0, size = series.size(); i < size; i++) {
            // Each member is told stacking has ended, and its transformation, if any, is told its
            // data changed; in percent mode this follows the call already made by
            // normalizeToPercent.
            final T renderableSeries = series.get(i);

            final StackedSeriesRenderPassData stackedSeriesRenderPassData
                    = (StackedSeriesRenderPassData) renderableSeries.getCurrentRenderPassData();

            stackedSeriesRenderPassData.onEndStackedDataUpdate();

            final IRenderPassDataTransformation transformation = renderableSeries.getRenderPassDataTransformation();
            if (transformation != null) {
                transformation.onRenderPassDataChanged();
            }
        }

        // The subclass positions x values last, using the NaN marks collected during stacking.
        updateXPositions(nanIndices);
    }

    @Override
    public final boolean hasValidRenderPassData() {
        final List<T> series = getSeriesList();

        boolean hasValidRenderPassData = false;
        for (int i = 0, size = series.size(); i < size; i++) {
            final T renderableSeries = series.get(i);
            hasValidRenderPassData |= renderableSeries.hasValidRenderPassData();
        }

        return hasValidRenderPassData;
    }

    @Override
    public boolean isUpdateOfStackedRenderPassDataRequired(ICoordinateCalculator xCoordCalc, ICoordinateCalculator yCoordCalc, Size currentViewportSize) {
        final List<T> series = getSeriesList();

        boolean isUpdateRequired = false;
        for (int i = 0, size = series.size(); i < size; i++) {
            final T renderableSeries = series.get(i);
            isUpdateRequired |= renderableSeries.isUpdateOfStackedRenderPassDataRequired(xCoordCalc, yCoordCalc, currentViewportSize);
        }

        return isUpdateRequired;
    }

    public void setIsOneHundredPercent(boolean isOneHundredPercent) {
        this.isOneHundredPercent.setStrongValue(isOneHundredPercent);
    }

    @Override
    public void tryAddSeriesToLegendDataSource(List<IRenderableSeries> divisibleRenderableSeries) {
        // Adds the member series themselves, so the legend shows each of them rather than the
        // collection.
        divisibleRenderableSeries.addAll(this);
    }

    @Override
    public IRange getYRange(ICoordinateCalculator xCalc, boolean forStacking) {
        final IndexRange indicesRange = new IndexRange();
        getIndicesXRange(indicesRange, xCalc);

        return computeValueRange(indicesRange);
    }

    /**
     * Called at the end of updateRenderPassData with the per-index NaN marks; subclasses use it to
     * position their points on x.
     */
    public abstract void updateXPositions(int[] nanIndices);

    /**
     * Rewrites each member's yValues in place as the top of its segment and prevSeriesYValues as
     * its base. For example, with values 3, -2 and 4 at one index, the first series spans 0 to 3,
     * the second 0 to -2 and the third 3 to 7. A NaN point gets base and top 0 and leaves the
     * stacks untouched.
     */
    private void stackYValues(double[] positiveStack, double[] negativeStack, int[] nanIndices) {
        final List<T> series = getSeriesList();

        for (int i = 0, size = series.size(); i < size; i++) {
            final T renderableSeries = series.get(i);
            final StackedSeriesRenderPassData renderPassData = (StackedSeriesRenderPassData) renderableSeries.getCurrentRenderPassData();

            final int count = renderPassData.xValues.size();
            renderPassData.prevSeriesYValues.setSize(count);

            for (int j = 0; j < count; j++) {
                final double yValue = renderPassData.yValues.get(j);

                if (Double.isNaN(yValue)) {
                    //update NaN index and stop processing per this element
                    double yValue0 = 0d;
                    double yValue1 = 0d;

                    int nanIndex = -1;
                    nanIndices[j] = nanIndex;

                    renderPassData.prevSeriesYValues.set(j, yValue0);
                    renderPassData.yValues.set(j, yValue1);
                    continue;
                }

                // A value of exactly zero sits on top of the positive stack, with base and top
                // equal.
                double yValue0 = 0d;
                double yValue1 = 0d;

                if (yValue >= 0.0d) {
                    yValue0 = positiveStack[j];
                    yValue1 = yValue + yValue0;

                    positiveStack[j] = yValue1;
                } else if (yValue < 0.0d) {
                    yValue0 = negativeStack[j];
                    yValue1 = yValue + yValue0;

                    negativeStack[j] = yValue1;
                }

                // The original y value is overwritten by the stacked top, so the stack is rebuilt
                // from the render pass data each time it is refreshed.
                renderPassData.prevSeriesYValues.set(j, yValue0);
                renderPassData.yValues.set(j, yValue1);
            }
        }
    }

    /**
     * Zeroes the whole backing array before the clear and resize, so the new length starts from
     * zero whatever storage setSize keeps.
     */
    private void resetBuffers(int length) {
        Arrays.fill(positiveStack.getItemsArray(), 0d);
        positiveStack.clear();
        positiveStack.setSize(length);

        Arrays.fill(negativeStack.getItemsArray(), 0d);
        negativeStack.clear();
        negativeStack.setSize(length);

        Arrays.fill(nanIndices.getItemsArray(), 0);
        nanIndices.clear();
        nanIndices.setSize(length);
    }

    /**
     * Divides each base and top by that index's positive total minus its negative total. For
     * example, totals of 7 and -2 give a span of 9, so a top of 7 becomes about 77.8. NaN points,
     * already set to 0, stay 0.
     */
    private void normalizeToPercent(double[] positiveStack, double[] negativeStack) {
        final List<T> series = getSeriesList();

        for (int i = 0, size = series.size(); i < size; i++) {
            final T renderableSeries = series.get(i);

            final StackedSeriesRenderPassData renderPassData
                    = (StackedSeriesRenderPassData) renderableSeries.getCurrentRenderPassData();

            final int count = renderPassData.xValues.size();

            for (int j = 0; j < count; j++) {
                final double stackRange = positiveStack[j] - negativeStack[j];

                final double yValue1 = renderPassData.yValues.get(j);
                final double yValue0 = renderPassData.prevSeriesYValues.get(j);

                renderPassData.prevSeriesYValues.set(j, yValue0 * 100.0 / stackRange);
                renderPassData.yValues.set(j, yValue1 * 100.0 / stackRange);
            }

            // Each member is notified once its values have been rescaled.
            renderPassData.onEndStackedDataUpdate();
        }
    }
}
