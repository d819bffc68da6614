/*
 * Draws error bars whose low and high errors are two fixed property values shared by every point,
 * rather than per-point data. Style, direction, mode and type work like the per-point variant.
 * resamplePoints also copies errorHigh and errorLow into the FixedErrorBarsRenderPassData that
 * drawing reads. updatePaletteProvider sets the bar width in pixels and errorOffset from the point
 * spacing along the axis across the bars. Both range methods extend the error axis with
 * applyErrorBound and pad the other axis by errorOffset.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.renderableSeries.data.ErrorBarsRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.FixedErrorBarsRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.DefaultFixedErrorBarsSeriesInfoProvider;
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

public class FastFixedErrorBarsRenderableSeries extends XyRenderableSeriesBase {
    /**
     * Both pens take the inherited strokeStyle value at construction time. applyStrokeStyle later
     * replaces them weakly, while the setters use strong values.
     */
    public final NotifiableSmartProperty strokeLowStyle = new NotifiableSmartProperty<PenStyle>(propertyChangeListener, (PenStyle) strokeStyle.getValue());
    public final NotifiableSmartProperty strokeHighStyle = new NotifiableSmartProperty<PenStyle>(propertyChangeListener, (PenStyle) strokeStyle.getValue());

    public final NotifiableSmartProperty errorDirection = new NotifiableSmartProperty<ErrorDirection>(propertyChangeListener, ErrorDirection.Vertical);
    public final NotifiableSmartProperty errorMode = new NotifiableSmartProperty<ErrorMode>(propertyChangeListener, ErrorMode.Both);
    public final NotifiableSmartPropertyDouble dataPointWidth = new NotifiableSmartPropertyDouble(propertyChangeListener, 0.8);
    public final NotifiableSmartProperty errorType = new NotifiableSmartProperty<ErrorType>(propertyChangeListener, ErrorType.Relative);

    /**
     * These are the fixed error sizes applied to every point, 0.1 by default. Under Relative type
     * they are fractions of the bound they move, and otherwise they are data units.
     */
    public final NotifiableSmartProperty errorHigh = new NotifiableSmartProperty<Double>(propertyChangeListener, 0.1);
    public final NotifiableSmartProperty errorLow = new NotifiableSmartProperty<Double>(propertyChangeListener, 0.1);

    /**
     * This is zero until updatePaletteProvider first runs. It pads whichever axis the bars span
     * across.
     */
    private double errorOffset;

    public FastFixedErrorBarsRenderableSeries() {
        super(new FixedErrorBarsRenderPassData(), new ErrorBarsHitProvider(), new NearestHorizontalPointProvider());
        setSeriesInfoProvider(new DefaultFixedErrorBarsSeriesInfoProvider());
    }

    /**
     * Shifts value by offset's sign. The distance is |offset * value| for Relative and |offset|
     * otherwise. For example, value 50 with offset 0.1 gives 55 when Relative and 50.1 otherwise.
     */
    private double applyErrorBound(double value, double offset) {
        double result;
        boolean errorTypeRelative = getErrorType() == ErrorType.Relative;

        if (errorTypeRelative) {
            result = Math.abs(offset * value);
        } else {
            result = Math.abs(offset);
        }

        return value + Math.signum(offset) * result;
    }

    public final double getDataPointWidth() {
        return dataPointWidth.getValue();
    }

    public final ErrorDirection getErrorDirection() {
        return (ErrorDirection) errorDirection.getValue();
    }

    public final double getErrorHigh() {
        return (Double) errorHigh.getValue();
    }

    public final double getErrorLow() {
        return (Double) errorLow.getValue();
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
            // For horizontal bars, the X minimum moves down by the low error and the X maximum
            // moves up by the high error.
            range.setMinMaxDouble(applyErrorBound(range.getMinAsDouble(), -getErrorLow()), applyErrorBound(range.getMaxAsDouble(), getErrorHigh()));
        } else {
            // For vertical bars, X only needs room for half a bar width on each side.
            range.setMinMaxDouble(range.getMinAsDouble() - errorOffset, range.getMaxAsDouble() + errorOffset);
        }

        return range;
    }

    @Override
    public IRange getYRange(ICoordinateCalculator xCalc, boolean isXCategory) {
        IRange range = super.getYRange(xCalc, isXCategory);
        ErrorDirection errorDir = getErrorDirection();
        if (errorDir == ErrorDirection.Vertical) {
            // For vertical bars, a Y range of [10, 50] with both errors at 0.1 Relative becomes
            // [9, 55]; with any other type it becomes [9.9, 50.1].
            range.setMinMaxDouble(applyErrorBound(range.getMinAsDouble(), -getErrorLow()), applyErrorBound(range.getMaxAsDouble(), getErrorHigh()));
        } else {
            // For horizontal bars, the bars have thickness along Y, so Y is padded by errorOffset.
            range.setMinMaxDouble(range.getMinAsDouble() - errorOffset, range.getMaxAsDouble() + errorOffset);
        }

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

        // This is cast to the common ErrorBarsRenderPassData type that DrawingHelper.drawErrorBars
        // takes. The fixed pass data set up in the constructor is used through it.
        final ErrorBarsRenderPassData rpd = (ErrorBarsRenderPassData) renderPassData;

        final IPen2D penHigh = assetManager.createPen(penStyleHigh, seriesOpacity);
        final IPen2D penLow = assetManager.createPen(penStyleLow, seriesOpacity);

        final ISeriesDrawingManager drawingManager = getServices().getService(ISeriesDrawingManager.class);

        // beginDraw and endDraw must bracket the drawErrorBars call.
        drawingManager.beginDraw(renderContext, rpd);

        DrawingHelper.drawErrorBars(rpd, drawingManager, penLow, penHigh);

        drawingManager.endDraw();
    }

    @Override
    public final void resamplePoints(ISeriesRenderPassData renderPassData, IDataSeries dataSeries, ResamplingMode resamplingMode, IPointResamplerFactory resamplerFactory) {
        super.resamplePoints(renderPassData, dataSeries, resamplingMode, resamplerFactory);

        // This snapshots every error setting, including the fixed high and low sizes, into the
        // pass data after the base resampling.
        FixedErrorBarsRenderPassData rpd = (FixedErrorBarsRenderPassData) getCurrentRenderPassData();
        rpd.errorMode = getErrorMode();
        rpd.errorDirection = getErrorDirection();
        rpd.errorType = getErrorType();
        rpd.errorHigh = getErrorHigh();
        rpd.errorLow = getErrorLow();
    }

    @Override
    public final void updatePaletteProvider(IAssetManager2D assetManager, RenderPassState currentRenderPassState) {
        super.updatePaletteProvider(assetManager, currentRenderPassState);

        ErrorBarsRenderPassData rpd = (ErrorBarsRenderPassData) getCurrentRenderPassData();
        ICoordinateCalculator coordinatesCalculator;
        FloatValues coordinates;
        // This relies on errorDirection already having been copied by resamplePoints. It picks the
        // axis across the bars: Y for horizontal bars and X for vertical ones.
        if (rpd.errorDirection == ErrorDirection.Horizontal) {
            coordinatesCalculator = rpd.getYCoordinateCalculator();
            coordinates = rpd.yCoords;
        } else {
            coordinatesCalculator = rpd.getXCoordinateCalculator();
            coordinates = rpd.xCoords;
        }

        final float viewportSize = coordinatesCalculator.getViewportDimension();
        final float halfPointSize = DrawingHelper.calculatePointSpacing(coordinates, viewportSize);
        // For example, a point spacing of 30 px with dataPointWidth 0.8 gives bars 24 px wide.
        rpd.dataPointWidthPx = (float) (halfPointSize * getDataPointWidth());

        double from = coordinatesCalculator.getDataValue(halfPointSize);
        double to = coordinatesCalculator.getDataValue(0f);
        // This is the data-unit size of half the point spacing, which getXRange and getYRange use
        // as padding.
        errorOffset = Math.abs(from - to) / 2.0;
    }

    @Override
    public final void applyStrokeStyle(PenStyle penStyle) {
        // Both the low and high pens follow the single applied style.
        strokeLowStyle.setWeakValue(penStyle);
        strokeHighStyle.setWeakValue(penStyle);
    }

    public final void setDataPointWidth(double dataPointWidth) {
        this.dataPointWidth.setStrongValue(dataPointWidth);
    }

    public final void setErrorDirection(ErrorDirection errorDirection) {
        this.errorDirection.setStrongValue(errorDirection);
    }

    public final void setErrorHigh(double errorHigh) {
        this.errorHigh.setStrongValue(errorHigh);
    }

    public final void setErrorLow(double errorLow) {
        this.errorLow.setStrongValue(errorLow);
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

        // The index range is extended by 0.5 at both ends. For example, [0, 9] becomes [-0.5,
        // 9.5].
        indexRange.setMinMaxDouble(
                indexRange.getMinAsDouble() - 0.5,
                indexRange.getMaxAsDouble() + 0.5);

    }

}
