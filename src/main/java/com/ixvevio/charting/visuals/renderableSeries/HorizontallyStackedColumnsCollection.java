/*
 * Lays out several stacked column series side by side within each x category and reports their
 * combined axis ranges. Range queries take the x extent from the first series and merge the y
 * ranges of every series. updateColumnPositions gives each series a slot inside its category's
 * group. It then derives one pixel column width from the data point width, the spacing and the
 * series count, and shifts each series' column centers. updateColumnPixelWidths hands that stored
 * width to every series, so it must run after updateColumnPositions. Changing the spacing, the
 * spacing mode or the data point width fires the invalidate callback.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.renderableSeries.data.StackedColumnRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HorizontallyStackedSeriesCollectionInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.transformation.IRenderPassDataTransformation;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.framework.NotifiableSmartProperty;
import com.ixvevio.core.framework.NotifiableSmartPropertyDouble;
import com.ixvevio.data.model.DoubleRange;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.RangeBase;
import com.ixvevio.drawing.common.IAssetManager2D;

import java.util.Collection;
import java.util.List;

public class HorizontallyStackedColumnsCollection extends StackedSeriesCollectionBase<IStackedColumnRenderableSeries>
{
    /**
     * Default gap between neighbouring columns of a group; in the default Relative mode it is a
     * fraction of one column width.
     */
    private static final double DEFAULT_SPACING = 0.1;
    /**
     * Default fraction of the data point scale that a whole group of columns spans; see
     * updateColumnPositions.
     */
    private static final double DEFAULT_DATA_POINT_WIDTH = 0.8;

    /**
     * Width of one column in pixels. updateColumnPositions writes it and updateColumnPixelWidths
     * reads it; it stays 0 until the first layout.
     */
    private float columnPixelWidth;

    public final NotifiableSmartPropertyDouble spacing;
    public final NotifiableSmartProperty spacingMode;

    public final NotifiableSmartPropertyDouble dataPointWidth;

    /**
     * Both constructors create the same three properties with the same defaults; keep them in step
     * when adding a property.
     */
    public HorizontallyStackedColumnsCollection()
    {
        super(new HorizontallyStackedSeriesCollectionInfoProvider());

        spacing = new NotifiableSmartPropertyDouble(invalidateCallback, DEFAULT_SPACING);
        spacingMode = new NotifiableSmartProperty(invalidateCallback, SpacingMode.Relative);

        dataPointWidth = new NotifiableSmartPropertyDouble(invalidateCallback, DEFAULT_DATA_POINT_WIDTH);
    }

    public HorizontallyStackedColumnsCollection(Collection<IStackedColumnRenderableSeries> series)
    {
        super(series, new HorizontallyStackedSeriesCollectionInfoProvider());

        spacing = new NotifiableSmartPropertyDouble(invalidateCallback, DEFAULT_SPACING);
        spacingMode = new NotifiableSmartProperty(invalidateCallback, SpacingMode.Relative);

        dataPointWidth = new NotifiableSmartPropertyDouble(invalidateCallback, DEFAULT_DATA_POINT_WIDTH);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getCategoryXRange(IRange<Double> result)
    {
        // Assumes at least one series. The category range comes from the point count of the first
        // series alone, e.g. 5 points give [-0.5, 4.5], so each category index sits in the middle
        // of a unit slot.
        IStackedColumnRenderableSeries firstSeries = getSeries().get(0);
        int xValuesCount = firstSeries.getFirstDataSeries().getCount();

        result.setMinMaxDouble(-0.5, xValuesCount - 0.5);
    }

    public final double getDataPointWidth()
    {
        return dataPointWidth.getValue();
    }

    /**
     * Indicates the spacing between individual columns within the group of stacked columns: in pixels if
     * {@link SpacingMode#Absolute}, otherwise relative to the column width
     */
    public double getSpacing()
    {
        return spacing.getValue();
    }

    /**
     * Indicates whether spacing between individual columns (bars) within the group is calculated in
     * relative or absolute screen pixels
     */
    public SpacingMode getSpacingMode()
    {
        return (SpacingMode) spacingMode.getValue();
    }

    @Override
    public IRange getXRange()
    {
        // Starts from the first series' x range and adjusts it with DrawingHelper using that
        // series' point count and this group's data point width, so all series share the extent of
        // series 0.
        IStackedColumnRenderableSeries firstSeries = getSeries().get(0);
        IRange range = firstSeries.getXRange();
        DrawingHelper.applyDataPointWidth(range, firstSeries.getFirstDataSeries().getCount(), getDataPointWidth());
        return range;
    }

    @Override
    public IRange getYRange()
    {
        final RangeBase<Double> yRange = new DoubleRange();
        final List<IStackedColumnRenderableSeries> list = getSeries();
        final int size = list.size();
        for (int i = 0; i < size; i++)
        {
            IStackedColumnRenderableSeries stackedColumnSeries = list.get(i);
            final IRange stackedColumnYRange = stackedColumnSeries.getYRange();

            // Series with no y range, or an undefined one, are skipped; if every series is
            // skipped, the new DoubleRange is returned as created.
            if (stackedColumnYRange != null && stackedColumnYRange.getIsDefined())
            {
                final double yMin = stackedColumnYRange.getMinAsDouble();
                final double yMax = stackedColumnYRange.getMaxAsDouble();
                yRange.union(yMin, yMax);
            }
        }
        return yRange;
    }

    @Override
    public final void updateColumnPixelWidths(IAssetManager2D assetManager, RenderPassState renderPassState)
    {
        // Pushes the width computed by the last updateColumnPositions call to every series.
        for (int i = 0; i < size(); i++)
        {
            get(i).updateColumnPixelWidth(columnPixelWidth);
        }
    }

    @Override
    public final void updateColumnPositions(IAxis xAxis)
    {
        List<IStackedColumnRenderableSeries> list = getSeries();
        int seriesCount = list.size();
        // One position array per series, taken from its first render pass data; an entry of -1
        // marks a category where that series has no value.
        int[][] allSeriesIndices = new int[seriesCount][];

        for (int i = 0; i < seriesCount; i++)
        {
            StackedColumnRenderPassData rpd = (StackedColumnRenderPassData) list.get(i).getFirstRenderPassData();
            allSeriesIndices[i] = rpd.xValuesPositions.getItemsArray();
        }

        StackedColumnRenderPassData rpdForCategoryValidation = (StackedColumnRenderPassData) list.get(0).getFirstRenderPassData();
        // The category count comes from series 0, so every other series' array must hold at least
        // this many entries.
        int stackedCategoriesCount = rpdForCategoryValidation.xValuesPositions.size();

        // Per category, the next free slot in its group; after the numbering loop it holds how
        // many series have a value there.
        int[] seriesStackIndices = new int[stackedCategoriesCount];

        // number each series' column within the stack of its category, skipping missing values (-1)
        for (int categoryIndex = 0; categoryIndex < seriesCount; categoryIndex++)
        {
            for (int seriesY = 0; seriesY < stackedCategoriesCount; seriesY++)
            {
                int[] seriesIndices = allSeriesIndices[categoryIndex];
                // Series are visited in list order, so earlier series get lower slots. For one
                // category with entries present, -1, present across three series, the entries
                // become 0, -1, 1 and that category's count ends at 2. The arrays collected above
                // are rewritten in place.
                if (seriesIndices[seriesY] != -1)
                {
                    seriesIndices[seriesY] = seriesStackIndices[seriesY]++;
                }
            }
        }

        for (int i = 0; i < seriesCount; i++)
        {
            IRenderableSeries series = list.get(i);

            // Only StackedColumnRenderableSeries instances have their current render pass data
            // finalized and their transformation, if any, notified.
            if (series instanceof StackedColumnRenderableSeries)
            {
                StackedColumnRenderPassData currentRenderPassData = (StackedColumnRenderPassData) series.getCurrentRenderPassData();
                currentRenderPassData.onEndStackedDataUpdate();

                IRenderPassDataTransformation transformation = series.getRenderPassDataTransformation();
                if (transformation != null)
                {
                    transformation.onRenderPassDataChanged();
                }
            }
        }

        // The scale comes from the x coordinates of series 0 and the axis viewport size. The data
        // point width times this scale is the pixel width of a whole group, which
        // computeColumnWidth splits among the series.
        double dataPointScale = DrawingHelper.computeDataPointScale(rpdForCategoryValidation.xCoords, xAxis.getAxisViewportDimension());
        columnPixelWidth = computeColumnWidth((float) (getDataPointWidth() * dataPointScale));

        // Gap between neighbouring columns in pixels, derived from the final column width.
        float pixelStackWidth = computeStackedWidth(columnPixelWidth);
        // shift the columns of each series to their place within the stack
        for (int seriesIndex = 0; seriesIndex < seriesCount; ++seriesIndex)
        {
            // Each series receives the per-category group sizes, its own slot numbers, the column
            // width and the gap in pixels.
            list.get(seriesIndex).shiftColumnCenters(seriesStackIndices, allSeriesIndices[seriesIndex], columnPixelWidth, pixelStackWidth);
        }
    }

    public final void setDataPointWidth(double dataPointWidth)
    {
        this.dataPointWidth.setStrongValue(dataPointWidth);
    }

    /**
     * Indicates the spacing between individual columns within the group of stacked columns: in pixels if
     * {@link SpacingMode#Absolute}, otherwise relative to the column width
     */
    public void setSpacing(double spacing)
    {
        this.spacing.setStrongValue(spacing);
    }

    /**
     * Indicates whether spacing between individual columns (bars) within the group is calculated in
     * relative or absolute screen pixels
     */
    public void setSpacingMode(SpacingMode spacingMode)
    {
        this.spacingMode.setStrongValue(spacingMode);
    }

    /**
     * In any mode other than Absolute the gap is a multiple of the column width, e.g. 0.1 of a
     * 31.25 px column gives 3.125 px; in Absolute mode the spacing is already in pixels.
     */
    private float computeStackedWidth(double columnWidth)
    {
        double spacing = getSpacing();

        SpacingMode spacingMode = getSpacingMode();
        return (float) (spacingMode != SpacingMode.Absolute ? columnWidth * spacing : spacing);
    }

    /**
     * Splits a group width W among n series with n-1 gaps. Absolute mode gives (W - s(n-1))/n,
     * e.g. W=100, s=10, n=3 gives 26.67 px. Relative mode makes each gap s columns wide, so the
     * width is W/(n + s(n-1)). With W=100, s=0.1, n=3 the factor is 3.2 and the column is 31.25
     * px; three columns plus two 3.125 px gaps fill exactly 100 px.
     */
    private float computeColumnWidth(float dataPointWidthInPixels)
    {
        double spacing = getSpacing();
        int seriesCount = getSeries().size();

        double result;

        SpacingMode spacingMode = getSpacingMode();
        if (spacingMode == SpacingMode.Absolute)
        {
            result = (dataPointWidthInPixels - spacing * (seriesCount - 1)) / seriesCount;
        } else
        {
            double factor = seriesCount + spacing * seriesCount - spacing;
            result = dataPointWidthInPixels / factor;
        }

        return (float) result;
    }

    @Override
    public IRange getYRange(ICoordinateCalculator xCalc, boolean useCategoryCoords)
    {
        // Same merge as getYRange(), but each series computes its range with the given x
        // coordinate calculator and category flag.
        final RangeBase<Double> yRange = new DoubleRange();
        final List<IStackedColumnRenderableSeries> list = getSeries();
        final int size = list.size();
        for (int i = 0; i < size; i++)
        {
            IStackedColumnRenderableSeries stackedColumnSeries = list.get(i);
            final IRange stackedColumnYRange = stackedColumnSeries.getYRange(xCalc, useCategoryCoords);

            if (stackedColumnYRange != null && stackedColumnYRange.getIsDefined())
            {
                final double yMin = stackedColumnYRange.getMinAsDouble();
                final double yMax = stackedColumnYRange.getMaxAsDouble();
                yRange.union(yMin, yMax);
            }
        }
        return yRange;
    }
}
