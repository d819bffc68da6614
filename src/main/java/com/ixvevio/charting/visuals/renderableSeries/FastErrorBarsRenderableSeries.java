/*
 * Draws error bars whose low and high values come from the series data, on top of the high-low
 * base series. The style settings are observable properties built on the inherited
 * propertyChangeListener. resamplePoints copies mode, direction and type into the
 * ErrorBarsRenderPassData. updatePaletteProvider reads that direction to work out a bar width in
 * pixels and an errorOffset in data units. drawSeries hands the pass data to
 * DrawingHelper.drawErrorBars between beginDraw and endDraw. getXRange and getYRange widen the
 * axis ranges with the errorOffset from the latest updatePaletteProvider call, which is zero until
 * that first call.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.renderableSeries.data.ErrorBarsRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.DefaultErrorBarsSeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.ErrorBarsHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestHorizontalPointProvider;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.framework.NotifiableSmartProperty;
import com.ixvevio.core.framework.NotifiableSmartPropertyDouble;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.data.numerics.pointresamplers.IPointResamplerFactory;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

public class FastErrorBarsRenderableSeries extends HlRenderableSeriesBase {
    /**
     * Both the low and high pens start from the inherited strokeStyle value at construction.
     * applyStrokeStyle replaces both through setWeakValue, while the public setters use
     * setStrongValue.
     */
    public final NotifiableSmartProperty strokeLowStyle = new NotifiableSmartProperty<PenStyle>(propertyChangeListener, (PenStyle) strokeStyle.getValue());
    public final NotifiableSmartProperty strokeHighStyle = new NotifiableSmartProperty<PenStyle>(propertyChangeListener, (PenStyle) strokeStyle.getValue());

    public final NotifiableSmartProperty errorDirection = new NotifiableSmartProperty<ErrorDirection>(propertyChangeListener, ErrorDirection.Vertical);
    public final NotifiableSmartProperty errorMode = new NotifiableSmartProperty<ErrorMode>(propertyChangeListener, ErrorMode.Both);
    /**
     * This is the fraction of the pixel point spacing used as the bar width. For example, a
     * spacing of 20 px times 0.8 gives dataPointWidthPx = 16 in updatePaletteProvider.
     */
    public final NotifiableSmartPropertyDouble dataPointWidth = new NotifiableSmartPropertyDouble(propertyChangeListener, 0.8);
    /**
     * Read by applyErrorBound on every range query, and copied into the pass data on each
     * resample.
     */
    public final NotifiableSmartProperty errorType = new NotifiableSmartProperty<ErrorType>(propertyChangeListener, ErrorType.Relative);

    /**
     * This is half the data-unit span that one point spacing covers on the axis across the bars.
     * It pads that axis's range so the bar ends at the first and last points still fit.
     */
    private double errorOffset;

    public FastErrorBarsRenderableSeries() {
        super(new ErrorBarsRenderPassData(), new ErrorBarsHitProvider(), new NearestHorizontalPointProvider());
        setSeriesInfoProvider(new DefaultErrorBarsSeriesInfoProvider());
    }

    /**
     * Moves value away from itself in the direction of offset's sign. For Relative the distance is
     * |offset * value|; for any other type it is |offset|. For example, value 10 with offset -0.1
     * gives 9 when Relative and 9.9 otherwise. A zero offset leaves value unchanged, because
     * signum(0) is 0.
     */
    private double applyErrorBound(double value, double offset) {
        double result;
        boolean errorTypeRelative = getErrorType() == ErrorType.Relative;

        if (errorTypeRelative) {
            result = Math.abs(offset * value);
        } else {
            result = Math.abs(offset);
        }

        // The sign comes from offset, not from value. So with value -10 and Relative offset 0.1,
        // the result is -10 + 1 = -9, still a move upward.
        return value + Math.signum(offset) * result;
    }

    public final double getDataPointWidth() {
        return dataPointWidth.getValue();
    }

    public final ErrorDirection getErrorDirection() {
        return (ErrorDirection) errorDirection.getValue();
    }

    public final ErrorMode getErrorMode() {
        return (ErrorMode) errorMode.getValue();
    }

    public final ErrorType getErrorType() {
        return (ErrorType) errorType.getValue();
    }

    public final PenStyle getStrokeHighStyle() {
        return (PenStyle) strokeHighStyle.getValue();
    }

    public final PenStyle getStrokeLowStyle() {
        return (PenStyle) strokeLowStyle.getValue();
    }

    @Override
    public IRange getXRange() {
        IRange range = super.getXRange();
        ErrorDirection errorDir = getErrorDirection();
        if (errorDir == ErrorDirection.Horizontal) {
            // For horizontal bars, the low error of the first point stretches the minimum and the
            // high error of the last point stretches the maximum. Relative type scales each error
            // by the bound it moves.
            ErrorBarsRenderPassData renderPassData = (ErrorBarsRenderPassData) getCurrentRenderPassData();
            double errorLow = renderPassData.lowValues.get(0);
            double errorHigh = renderPassData.highValues.get(renderPassData.pointsCount() - 1);
            // The low error is negated so the minimum moves down. For example, a minimum of 5 with
            // errorLow 0.2 Relative gives 5 - 1 = 4.
            range.setMinMaxDouble(applyErrorBound(range.getMinAsDouble(), -errorLow), applyErrorBound(range.getMaxAsDouble(), errorHigh));
        } else {
            // For vertical bars, the bars have width along X, so both ends are padded by
            // errorOffset.
            range.setMinMaxDouble(range.getMinAsDouble() - errorOffset, range.getMaxAsDouble() + errorOffset);
        }

        return range;
    }

    @Override
    public IRange getYRange(ICoordinateCalculator xCalc, boolean isXCategory) {
        IRange range = super.getYRange(xCalc, isXCategory);
        ErrorDirection errorDir = getErrorDirection();
        // For vertical bars the base Y range is returned unchanged; only the horizontal case pads
        // Y by errorOffset.
        if (errorDir == ErrorDirection.Vertical) {
            return range;
        }

        range.setMinMaxDouble(range.getMinAsDouble() - errorOffset, range.getMaxAsDouble() + errorOffset);
        return range;
    }

    @Override
    public final void drawSeries(IRenderContext2D renderContext, IAssetManager2D assetManager, ISeriesRenderPassData renderPassData) {
        float seriesOpacity = getOpacity();
        if (seriesOpacity == 0f) {
            return;
        }

        PenStyle penStyleHigh = getStrokeHighStyle();
        PenStyle penStyleLow = getStrokeLowStyle();

        // fast exit if is stroke is empty
        if (penStyleHigh == null || penStyleLow == null || !(penStyleHigh.isVisible() || penStyleLow.isVisible())) {
            return;
        }
        // This is reached only when both styles are non-null and at least one is visible. A pen is
        // still created for an invisible one.
        final ErrorBarsRenderPassData rpd = (ErrorBarsRenderPassData) renderPassData;

        final IPen2D penHigh = assetManager.createPen(penStyleHigh, seriesOpacity);
        final IPen2D penLow = assetManager.createPen(penStyleLow, seriesOpacity);

        final ISeriesDrawingManager drawingManager = getServices().getService(ISeriesDrawingManager.class);

        // drawErrorBars must run between beginDraw and endDraw on the same drawing manager.
        drawingManager.beginDraw(renderContext, rpd);

        DrawingHelper.drawErrorBars(rpd, drawingManager, penLow, penHigh);

        drawingManager.endDraw();
    }

    @Override
    public final void updatePaletteProvider(IAssetManager2D assetManager, RenderPassState currentRenderPassState) {
        super.updatePaletteProvider(assetManager, currentRenderPassState);

        ErrorBarsRenderPassData rpd = (ErrorBarsRenderPassData) getCurrentRenderPassData();
        ICoordinateCalculator coordinatesCalculator;
        FloatValues coordinates;
        // The direction comes from the pass data, which resamplePoints fills, so resampling must
        // already have run for this pass. Horizontal bars take their width along Y, and vertical
        // bars take it along X.
        if (rpd.errorDirection == ErrorDirection.Horizontal) {
            coordinatesCalculator = rpd.getYCoordinateCalculator();
            coordinates = rpd.yCoords;
        } else {
            coordinatesCalculator = rpd.getXCoordinateCalculator();
            coordinates = rpd.xCoords;
        }

        final float viewportSize = coordinatesCalculator.getViewportDimension();
        final float halfPointSize = DrawingHelper.calculatePointSpacing(coordinates, viewportSize);
        rpd.dataPointWidthPx = (float) (halfPointSize * getDataPointWidth());

        // Converting pixel 0 and pixel spacing back to data units gives the spacing in data units.
        // For example, if 20 px maps to a difference of 2 units, errorOffset becomes 1.
        double from = coordinatesCalculator.getDataValue(halfPointSize);
        double to = coordinatesCalculator.getDataValue(0f);
        errorOffset = Math.abs(from - to) / 2.0;
    }

    @Override
    public final void resamplePoints(ISeriesRenderPassData renderPassData, IDataSeries dataSeries, ResamplingMode resamplingMode, IPointResamplerFactory resamplerFactory) {
        // After the base resampling, the current property values are copied into the pass data, so
        // drawing and hit testing use this snapshot.
        super.resamplePoints(renderPassData, dataSeries, resamplingMode, resamplerFactory);

        ErrorBarsRenderPassData rpd = (ErrorBarsRenderPassData) getCurrentRenderPassData();
        rpd.errorMode = getErrorMode();
        rpd.errorDirection = getErrorDirection();
        rpd.errorType = getErrorType();
    }

    @Override
    public final void applyStrokeStyle(PenStyle penStyle) {
        // One style sets both the low and high pens, and it is set weakly.
        strokeLowStyle.setWeakValue(penStyle);
        strokeHighStyle.setWeakValue(penStyle);
    }

    public final void setDataPointWidth(double dataPointWidth) {
        this.dataPointWidth.setStrongValue(dataPointWidth);
    }

    public final void setErrorDirection(ErrorDirection errorDirection) {
        this.errorDirection.setStrongValue(errorDirection);
    }

    public final void setErrorMode(ErrorMode errorMode) {
        this.errorMode.setStrongValue(errorMode);
    }

    public final void setErrorType(ErrorType errorType) {
        this.errorType.setStrongValue(errorType);
    }

    public final void setStrokeHighStyle(PenStyle strokeHighStyle) {
        this.strokeHighStyle.setStrongValue(strokeHighStyle);
    }

    public final void setStrokeLowStyle(PenStyle strokeLowStyle) {
        this.strokeLowStyle.setStrongValue(strokeLowStyle);
    }

    @Override
    public final void setIndexRange(IRange indexRange, IDataSeries dataSeries) {
        super.setIndexRange(indexRange, dataSeries);

        // The index range grows by half an index on each side. For example, [3, 7] becomes [2.5,
        // 7.5].
        indexRange.setMinMaxDouble(
                indexRange.getMinAsDouble() - 0.5,
                indexRange.getMaxAsDouble() + 0.5);

    }

}
