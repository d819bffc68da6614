/*
 * Defines the shared base for column series over X/Y data. It holds a fill brush, a brush mapping
 * mode and a data point width, and takes fill and stroke defaults from the theme. Three range
 * overrides make columns fit on screen. getXRange widens the X range using the point count and the
 * width. getYRange stretches the Y range to include the zero line. setIndexRange pads the index
 * range by half a point on each side. Each override mutates the range object it gets from the base
 * call and returns or keeps that same object.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitProviderBase;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestXPointProviderBase;
import com.ixvevio.core.framework.NotifiableSmartProperty;
import com.ixvevio.core.framework.NotifiableSmartPropertyDouble;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.numerics.math.IMath;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.SolidBrushStyle;
import com.ixvevio.drawing.common.TextureMappingMode;

public abstract class BaseColumnRenderableSeries extends XyRenderableSeriesBase
{
    public final NotifiableSmartProperty<BrushStyle> fillBrushStyle = new NotifiableSmartProperty<>(owner, new SolidBrushStyle(0xFFFFFFFF));
    /**
     * Defaults to PerPrimitive, whereas mountain series default their area mapping to PerScreen.
     */
    public final NotifiableSmartProperty<TextureMappingMode> fillBrushMappingMode = new NotifiableSmartProperty<>(owner, TextureMappingMode.PerPrimitive);

    /**
     * Starts at 0.4 and is passed to DrawingHelper.expandRangeByDataPointWidth when getXRange
     * widens the X range.
     */
    public final NotifiableSmartPropertyDouble dataPointWidth = new NotifiableSmartPropertyDouble(owner, 0.4);

    public BaseColumnRenderableSeries(final XyRenderPassData renderPassData, final HitProviderBase hitContainerProvider, final NearestXPointProviderBase nearestPointProvider)
    {
        super(renderPassData, hitContainerProvider, nearestPointProvider);
    }

    /**
     * Grows yRange in place so that it contains getZeroLineY(). For example, data spanning [3, 8]
     * with the zero line at 0 becomes [0, 8], and [-5, -2] becomes [-5, 0].
     */
    private void includeZeroLine(final IRange yRange)
    {
        // The zero line is a double, so it is converted through the range's own IMath to keep min
        // and max in the range's value type.
        final IMath math = yRange.getMath();
        // Cast to Comparable so it can be handed to setMinMax alongside the range's existing
        // bounds.
        final Comparable zeroLineAsT = (Comparable) math.fromDouble(this.getZeroLineY());

        //noinspection unchecked
        yRange.setMinMax((Comparable)math.min(yRange.getMin(), zeroLineAsT), (Comparable)math.max(yRange.getMax(), zeroLineAsT));
    }

    @Override
    public void applyThemeProvider(final IThemeProvider themeProvider)
    {
        super.applyThemeProvider(themeProvider);
        this.fillBrushStyle.setWeakValue(themeProvider.getDefaultColumnFillStyle());
        this.strokeStyle.setWeakValue(themeProvider.getDefaultColumnLineStyle());
    }

    public final double getDataPointWidth()
    {
        return this.dataPointWidth.getValue();
    }

    public final TextureMappingMode getFillBrushMappingMode()
    {
        return this.fillBrushMappingMode.getValue();
    }

    public final BrushStyle getFillBrushStyle()
    {
        return this.fillBrushStyle.getValue();
    }

    public final void setDataPointWidth(final double columnWidth)
    {
        this.dataPointWidth.setStrongValue(columnWidth);
    }

    public final void setFillBrushMappingMode(final TextureMappingMode fillBrushMappingMode)
    {
        this.fillBrushMappingMode.setStrongValue(fillBrushMappingMode);
    }

    public final void setFillBrushStyle(final BrushStyle fillBrushStyle)
    {
        this.fillBrushStyle.setStrongValue(fillBrushStyle);
    }

    @Override
    public int getSeriesColor()
    {
        // Colour comes from the fill brush, with 0xFFFFFFFF when no brush is set.
        BrushStyle fillBrushStyle = this.getFillBrushStyle();
        return fillBrushStyle != null ? fillBrushStyle.getColor() : 0xFFFFFFFF;
    }

    @Override
    public IRange getXRange()
    {
        // Uses the base X range and widens it with the data series' point count and the current
        // data point width.
        final IRange xRange = super.getXRange();
        DrawingHelper.expandRangeByDataPointWidth(xRange, this.getDataSeries().getCount(), this.getDataPointWidth());
        return xRange;
    }

    @Override
    public IRange getYRange(final ICoordinateCalculator xCoordinateCalculator, final boolean invalidateCachedRange)
    {
        // invalidateCachedRange is passed straight to the base; the zero-line widening is then
        // applied to the returned range before it is handed back.
        final IRange yRange = super.getYRange(xCoordinateCalculator, invalidateCachedRange);
        this.includeZeroLine(yRange);
        return yRange;
    }

    @Override
    public final void setIndexRange(final IRange indexRange, final IDataSeries dataSeries)
    {
        // The base call sets indexRange first, and the padding below must come after it. For
        // example, [10, 20] becomes [9.5, 20.5].
        super.setIndexRange(indexRange, dataSeries);

        // widen by half a column on each side so edge columns are fully included
        indexRange.setMinMaxDouble(indexRange.getMinAsDouble() - 0.5, indexRange.getMaxAsDouble() + 0.5);
    }
}
