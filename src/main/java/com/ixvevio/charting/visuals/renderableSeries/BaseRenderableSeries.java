/*
 * Base class for chart series: it binds a data series, projects it into render pass data, draws
 * it, and answers hit tests, while subclasses supply drawSeries, isValidDataSeriesType and
 * resamplePoints. Data flows from setDataSeries, which registers this object as an observer, to
 * onDataSeriesChanged, which sets dataChanged and requests a redraw. updateRenderPassData then
 * rebuilds renderPassData under its write lock and calls updateAxes to notify axes of range
 * changes. onDraw and both hit tests read that data under read locks. The drawEnabled gate is set
 * by the nested license provider in the constructor and on every attach, and only onDraw consults
 * it.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import android.content.Context;
import android.graphics.Rect;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.model.dataSeries.IDataSeriesCore;
import com.ixvevio.charting.model.dataSeries.IDataSeriesObserver;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.ThemeManager;
import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.IIxveVioSurfaceProvider;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.pointmarkers.IPointMarker;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.SeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.ISeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestPointProviderBase;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPointMarkerPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.transformation.IRenderPassDataTransformation;
import com.ixvevio.charting.visuals.rendering.IRenderSurfaceChangedListener;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.common.Size;
import com.ixvevio.core.cpp.NativeCredentials;
import com.ixvevio.core.framework.IContextProvider;
import com.ixvevio.core.framework.IInvalidatableElement;
import com.ixvevio.core.framework.IPropertyChangeListener;
import com.ixvevio.core.framework.NotifiableSmartProperty;
import com.ixvevio.core.framework.NotifiableSmartPropertyBoolean;
import com.ixvevio.core.framework.NotifiableSmartPropertyDouble;
import com.ixvevio.core.framework.ObservableSmartProperty;
import com.ixvevio.core.licensing.Credentials;
import com.ixvevio.core.licensing.ILicenseProvider;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.core.utility.AttachableHelper;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.data.numerics.pointresamplers.IPointResamplerFactory;
import com.ixvevio.data.numerics.pointresamplers.NativePointResamplerFactory;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.SolidPenStyle;

import java.util.Objects;

public abstract class BaseRenderableSeries extends RenderableSeriesCore implements IRenderableSeries, IIxveVioSurfaceProvider,
        IDataSeriesObserver {
    /**
     * Pixel radius passed by the three-argument hitTest to the four-argument overload.
     */
    private static final float DEFAULT_POINT_HIT_TEST_RADIUS = 10f;

    /**
     * Listener that calls invalidateRenderPassData on any property change, forcing a recompute on
     * the next update and a redraw.
     */
    public final InvalidateRenderPassDataCallback invalidateRenderPassDataCallback = new InvalidateRenderPassDataCallback(this);

    /**
     * These properties report to the inherited propertyChangeListener. The defaults are Auto
     * resampling, Gaps for NaN values and a zero line at 0.0, and their setters below all go
     * through setStrongValue.
     */
    public final NotifiableSmartProperty resamplingMode = new NotifiableSmartProperty(propertyChangeListener, ResamplingMode.Auto);
    public final NotifiableSmartProperty drawNaNAs = new NotifiableSmartProperty(propertyChangeListener, LineDrawMode.Gaps);
    public final NotifiableSmartPropertyDouble zeroLineY = new NotifiableSmartPropertyDouble(propertyChangeListener, 0.0);

    /**
     * Stroke style has its own observer, so a change runs the applyStrokeStyle hook and then
     * invalidateElement through onStrokeStyleChanged.
     */
    public final ObservableSmartProperty strokeStyle = new ObservableSmartProperty<PenStyle>(
            (oldValue, newValue) -> notifyStrokeStyleChanged(this, oldValue, newValue), SolidPenStyle.DEFAULT_PEN_STYLE);

    /**
     * Both axis ids start from the same default string and are read back as String through
     * getXAxisId and getYAxisId.
     */
    public final NotifiableSmartProperty xAxisId = new NotifiableSmartProperty(propertyChangeListener, "DefaultAxisId");
    public final NotifiableSmartProperty yAxisId = new NotifiableSmartProperty(propertyChangeListener, "DefaultAxisId");
    /**
     * False by default, so onDraw skips the save, clip and restore steps unless this is set.
     */
    public final NotifiableSmartPropertyBoolean clipToBounds = new NotifiableSmartPropertyBoolean(propertyChangeListener, false);

    /**
     * Scratch rectangle filled by updateClipRect on each clipped draw instead of allocating one
     * per frame.
     */
    private final Rect clipRect = new Rect();
    /**
     * Holds the projected points plus the calculators and viewport size of the last update; its
     * lock guards draws, hit tests, updates and dispose.
     */
    private final ISeriesRenderPassData renderPassData;
    private final IHitProvider hitProvider;
    private final INearestPointProvider nearestPointProvider;
    /**
     * Both flags are volatile so writes from observers or invalidation calls are visible to the
     * thread running updateRenderPassData; either one forces a recompute even when the axes and
     * viewport are unchanged.
     */
    private volatile boolean dataChanged;
    private volatile boolean renderPassDataInvalidated;
    /**
     * Axes from the last updateRenderPassData; disposeRenderPassData nulls them so the next update
     * treats both axes as new and notifies them.
     */
    private IAxis xAxis;
    private IAxis yAxis;
    private IIxveVioSurface parentSurface;
    private IDataSeries dataSeries;
    private IRenderPassDataTransformation renderPassDataTransformation;
    private IPointMarker pointMarker;
    private IPaletteProvider paletteProvider;
    private ISeriesInfoProvider seriesInfoProvider;
    /**
     * Only canDrawSeries reads this, and only setDrawEnabled writes it.
     */
    private boolean drawEnabled;

    /**
     * Registers this series in the inherited service container under IRenderableSeries, then runs
     * license validation, which sets drawEnabled before any draw can happen.
     */
    public BaseRenderableSeries(SeriesRenderPassData renderPassData, IHitProvider hitProvider, NearestPointProviderBase nearestPointProvider) {
        this.renderPassData = renderPassData;
        this.hitProvider = hitProvider;
        this.nearestPointProvider = nearestPointProvider;

        services.registerService(IRenderableSeries.class, this);
        new RenderableSeriesLicenseProvider().validate(this);
    }

    /**
     * Static entry the strokeStyle observer lambda uses to reach the private onStrokeStyleChanged.
     */
    public static void notifyStrokeStyleChanged(BaseRenderableSeries renderableSeries, Object oldValue, Object newValue) {
        renderableSeries.onStrokeStyleChanged(oldValue, newValue);
    }

    /**
     * Called by RenderableSeriesLicenseProvider.validate.
     */
    public static void setDrawEnabled(BaseRenderableSeries renderableSeries, boolean drawEnabled) {
        renderableSeries.drawEnabled = drawEnabled;
    }

    /**
     * attache the Services provided via the {@code serviceContainer} to the RenderableSeries
     *
     * @param serviceContainer the {@link com.ixvevio.core.IServiceContainer} which provides the necessary services
     */
    @Override
    public void attachTo(IServiceContainer serviceContainer) {
        super.attachTo(serviceContainer);

        // Cached so getContext and invalidateElement can reach the host; detach clears it again.
        parentSurface = serviceContainer.getService(IIxveVioSurface.class);

        // Validation runs again on each attach, so drawEnabled reflects the check made at that
        // moment.
        new RenderableSeriesLicenseProvider().validate(this);

        // parentSurface is used without a null check, so the container must provide an
        // IIxveVioSurface.
        IThemeProvider themeProvider = ThemeManager.getThemeProvider(parentSurface.getTheme());

        // The theme is applied before the collaborators attach; applyThemeProvider is empty here
        // and meant for subclass overrides.
        if (themeProvider != null) {
            applyThemeProvider(themeProvider);
        }

        // The hit and nearest-point providers attach first, then the replaceable collaborators,
        // each with this series as host.
        AttachableHelper.tryAttachTo(this, hitProvider);
        AttachableHelper.tryAttachTo(this, nearestPointProvider);

        AttachableHelper.tryAttachTo(this, paletteProvider);
        AttachableHelper.tryAttachTo(this, pointMarker);
        AttachableHelper.tryAttachTo(this, seriesInfoProvider);
        AttachableHelper.tryAttachTo(this, renderPassDataTransformation);

        // Dropping the render pass data and axis references last means data projected under a
        // previous host is not reused and the next update re-notifies its axes.
        disposeRenderPassData();
    }

    /**
     * detach from the current parent host
     */
    @Override
    public void detach() {
        // Collaborators detach in roughly the reverse of attach order, and parentSurface is
        // cleared before super.detach runs.
        AttachableHelper.tryDetachFrom(this, renderPassDataTransformation);
        AttachableHelper.tryDetachFrom(this, paletteProvider);
        AttachableHelper.tryDetachFrom(this, pointMarker);
        AttachableHelper.tryDetachFrom(this, seriesInfoProvider);

        AttachableHelper.tryDetachFrom(this, nearestPointProvider);
        AttachableHelper.tryDetachFrom(this, hitProvider);

        // From here getContext returns null and invalidateElement stops forwarding.
        parentSurface = null;

        super.detach();
        disposeRenderPassData();
    }

    /**
     * The dispose runs under the write lock so no draw or hit test reads the data halfway through;
     * the axis fields are cleared after the lock is released.
     */
    public void disposeRenderPassData() {
        IReadWriteLock renderPassDataLock = renderPassData.getLock();
        renderPassDataLock.writeLock();
        try {
            renderPassData.dispose();
        } finally {
            renderPassDataLock.writeUnlock();
        }

        xAxis = null;
        yAxis = null;
    }

    /**
     * Applies a themeProvider to this RenderableSeries
     *
     * @param themeProvider The themeProvider to apply
     */
    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
    }

    public void updatePaletteProvider(IAssetManager2D assetManager, RenderPassState renderPassState) {
        // Copied to a local so the null check and the call use the same instance even if
        // setPaletteProvider runs meanwhile.
        IPaletteProvider paletteProvider = this.paletteProvider;
        if (paletteProvider != null) {
            paletteProvider.update();
        }
    }

    /**
     * Does nothing without a point marker. It needs an ISeriesDrawingManager registered in the
     * services, brackets iteration with beginDraw and endDraw on the shared renderPassData, and
     * uses the series opacity for the marker context.
     */
    public final void drawPointMarkers(IRenderContext2D renderContext, IAssetManager2D assets, FloatValues xValues, FloatValues yValues) {
        IPointMarker pom = this.getPointMarker();

        if (pom != null) {

            final IPaletteProvider paletteProvider = getPaletteProvider();
            final IDrawingContext drawingContext = DrawingContextFactory.createPointMarkerContext(assets, pom, getOpacity());
            final ISeriesDrawingManager drawingManager = this.getServices().getService(ISeriesDrawingManager.class);

            PenStyle pomStrokeStyle = pom.getStrokeStyle();
            BrushStyle pomFillStyle = pom.getFillStyle();

            // Default marker colors come from the marker's own fill and stroke styles.
            PointMarkerPathColor pathColor = new PointMarkerPathColor(pomFillStyle, pomStrokeStyle);

            drawingManager.beginDraw(renderContext, renderPassData);

            // A palette provider that also handles point markers gets per-point colors, with
            // pathColor as the fallback; any other provider is ignored and every marker uses
            // pathColor.
            if (paletteProvider instanceof IPointMarkerPaletteProvider) {
                IPointMarkerPaletteProvider pomPaletteProvider = (IPointMarkerPaletteProvider) paletteProvider;
                drawingManager.iteratePoints(drawingContext, new DefaultPointMarkerPathColorProvider(pathColor), xValues, yValues, pomPaletteProvider);
            } else {
                drawingManager.iteratePoints(drawingContext, pathColor, xValues, yValues);
            }

            drawingManager.endDraw();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached.
        IContextProvider parentSurface = this.parentSurface;
        if (parentSurface != null) {
            return parentSurface.getContext();
        }

        return null;
    }

    @Override
    public final IPaletteProvider getPaletteProvider() {
        return paletteProvider;
    }

    @Override
    public final IIxveVioSurface getParentSurface() {
        return parentSurface;
    }

    @Override
    public final IPointMarker getPointMarker() {
        return pointMarker;
    }

    @Override
    public final IReadWriteLock getRenderPassDataLock() {
        return renderPassData.getLock();
    }

    @Override
    public final IRenderPassDataTransformation getRenderPassDataTransformation() {
        return renderPassDataTransformation;
    }

    @Override
    public final ResamplingMode getResamplingMode() {
        return (ResamplingMode) resamplingMode.getValue();
    }

    @Override
    public int getSeriesColor() {
        PenStyle strokeStyle = getStrokeStyle();

        if (strokeStyle != null) {
            return strokeStyle.getColor();
        }

        // Fallback when no stroke style is set: 0xFFFFFFFF is opaque white in ARGB.
        return 0xFFFFFFFF;
    }

    @Override
    public final ISeriesInfoProvider getSeriesInfoProvider() {
        return seriesInfoProvider;
    }

    @Override
    public final PenStyle getStrokeStyle() {
        return (PenStyle) strokeStyle.getValue();
    }

    @Override
    public final IAxis getXAxis() {
        return xAxis;
    }

    @Override
    public final String getXAxisId() {
        return (String) xAxisId.getValue();
    }

    @Override
    public final IAxis getYAxis() {
        return yAxis;
    }

    @Override
    public final String getYAxisId() {
        return (String) yAxisId.getValue();
    }

    @Override
    public final boolean hasDataSeries() {
        return dataSeries != null;
    }

    @Override
    public final void hitTest(HitTestInfo outHitInfo, float xPixelCoord, float yPixelCoord) {
        // Uses the default radius of 10 pixels.
        hitTest(outHitInfo, xPixelCoord, yPixelCoord, DEFAULT_POINT_HIT_TEST_RADIUS);
    }

    @Override
    public void invalidateElement() {
        // While suspended the request is logged and dropped, not queued.
        if (getIsSuspended()) {
            IxveVioDebugLogger.instance().writeLine("RenderableSeries", "IsSuspended=true. Ignoring InvalidateElement() call");

            return;
        }

        IInvalidatableElement parentSurface = this.parentSurface;
        // No-op while detached.
        if (parentSurface != null) {
            parentSurface.invalidateElement();
        }
    }

    @Override
    public final void invalidateRenderPassData() {
        // The flag makes isRenderPassDataUpdateRequired true on the next update even with
        // identical calculators and viewport.
        renderPassDataInvalidated = true;
        invalidateElement();
    }

    @Override
    public boolean isValidForDrawing() {
        // Requires both projected data that is valid and a visible series that has values.
        return renderPassData.isValid() && isValidForUpdate();
    }

    @Override
    public boolean isValidForUpdate() {
        IDataSeriesCore dataSeries = this.dataSeries;

        return dataSeries != null
                && dataSeries.getHasValues()
                && getIsVisible();
    }

    @Override
    public final void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager) {

        // The read lock is held for the whole draw, so updateRenderPassData cannot rewrite the
        // data while drawSeries reads it.
        IReadWriteLock renderPassDataLock = renderPassData.getLock();
        renderPassDataLock.readLock();
        try {

            if (isValidForDrawing() && canDrawSeries()) {

                // The transformation runs on every draw, before drawing, not only when the data
                // changes.
                IRenderPassDataTransformation rpdTransformation = renderPassDataTransformation;
                if (rpdTransformation != null) {
                    rpdTransformation.transform();
                }

                boolean clipToBounds = getClipToBounds();
                if (clipToBounds) {
                    // save and restore bracket the clip so it does not leak into later series; the
                    // restore sits in finally so it runs even if drawSeries throws.
                    renderContext.save();
                    try {
                        Rect clipRect = this.clipRect;
                        updateClipRect(clipRect);

                        renderContext.setClipRect(clipRect.left, clipRect.top, clipRect.right, clipRect.bottom);

                        drawSeries(renderContext, assetManager, renderPassData);
                    } finally {
                        renderContext.restore();
                    }
                } else {
                    drawSeries(renderContext, assetManager, renderPassData);
                }
            }

        } finally {
            renderPassDataLock.readUnlock();
        }
    }

    /**
     * Notifies the point marker that the surface to render on has changed
     */
    @Override
    public void onRenderSurfaceChanged() {
        // Only the point marker is notified of a surface change.
        IRenderSurfaceChangedListener pomToUpdate = pointMarker;
        if (pomToUpdate != null) {
            pomToUpdate.onRenderSurfaceChanged();
        }
    }

    @Override
    public void setResamplingMode(ResamplingMode resamplingMode) {
        this.resamplingMode.setStrongValue(resamplingMode);
    }

    @Override
    public final void setDataSeries(IDataSeries dataSeries) {
        // The same instance is a no-op with no change notification.
        if (this.dataSeries == dataSeries) {
            return;
        }

        // The type check runs before any state changes, so a rejected series leaves the old
        // binding intact; null is allowed and unbinds.
        if (dataSeries != null && !isValidDataSeriesType(dataSeries)) {
            throw new UnsupportedOperationException(dataSeries.getClass().getSimpleName() + " is not valid DataSeries type");
        }

        // Observation moves from the old series to the new one so only the bound series can raise
        // onDataSeriesChanged here.
        IDataSeriesCore oldDataSeries = this.dataSeries;
        if (oldDataSeries != null) {
            oldDataSeries.removeObserver(this);
        }

        this.dataSeries = dataSeries;

        if (dataSeries != null) {
            dataSeries.addObserver(this);
        }

        // A start index of -1 goes to onDataSeriesChanged, which ignores it and forces a full
        // recompute.
        onDataSeriesChanged(dataSeries, -1);
    }

    /**
     * Sets the {@link LineDrawMode} for the Lines in this RenderableSeries.
     *
     * @param lineDrawMode The {@link LineDrawMode} for the Lines in this RenderableSeries
     */
    public final void setDrawNaNAs(LineDrawMode lineDrawMode) {
        drawNaNAs.setStrongValue(lineDrawMode);
    }

    @Override
    public final void setPaletteProvider(IPaletteProvider paletteProvider) {
        // The same instance returns early. Otherwise the old provider detaches before the new one
        // attaches, then a redraw is requested; the next three setters follow the same pattern.
        IPaletteProvider oldPaletteProvider = this.paletteProvider;
        if (oldPaletteProvider == paletteProvider) {
            return;
        }

        AttachableHelper.tryDetachFrom(this, oldPaletteProvider);

        this.paletteProvider = paletteProvider;

        AttachableHelper.tryAttachTo(this, paletteProvider);

        invalidateElement();
    }

    @Override
    public final void setPointMarker(IPointMarker pointMarker) {
        IPointMarker oldPointMarker = this.pointMarker;
        if (oldPointMarker == pointMarker) {
            return;
        }

        AttachableHelper.tryDetachFrom(this, oldPointMarker);

        this.pointMarker = pointMarker;

        AttachableHelper.tryAttachTo(this, pointMarker);

        invalidateElement();
    }

    @Override
    public final void setRenderPassDataTransformation(IRenderPassDataTransformation renderPassDataTransformation) {
        IRenderPassDataTransformation oldTransformation = this.renderPassDataTransformation;
        if (oldTransformation == renderPassDataTransformation) {
            return;
        }

        AttachableHelper.tryDetachFrom(this, oldTransformation);

        this.renderPassDataTransformation = renderPassDataTransformation;

        AttachableHelper.tryAttachTo(this, renderPassDataTransformation);

        invalidateElement();
    }

    @Override
    public final void setSeriesInfoProvider(ISeriesInfoProvider seriesInfoProvider) {
        ISeriesInfoProvider oldSeriesInfoProvider = this.seriesInfoProvider;
        if (oldSeriesInfoProvider == seriesInfoProvider) {
            return;
        }

        AttachableHelper.tryDetachFrom(this, oldSeriesInfoProvider);

        this.seriesInfoProvider = seriesInfoProvider;

        AttachableHelper.tryAttachTo(this, seriesInfoProvider);

        invalidateElement();
    }

    @Override
    public final void setStrokeStyle(PenStyle strokeStyle) {
        this.strokeStyle.setStrongValue(strokeStyle);
    }

    @Override
    public final void setXAxisId(String xAxisId) {
        this.xAxisId.setStrongValue(xAxisId);
    }

    @Override
    public final void setYAxisId(String yAxisId) {
        this.yAxisId.setStrongValue(yAxisId);
    }

    /**
     * Sets the Y value of the zero line of this RenderableSeries
     *
     * @param value The value to set
     */
    public final void setZeroLineY(double value) {
        this.zeroLineY.setStrongValue(value);
    }


    @Override
    public final void update(IAssetManager2D assetManager, RenderPassState renderPassState) {
        // The palette is refreshed only when the projected data is valid.
        if (renderPassData.isValid()) {
            updatePaletteProvider(assetManager, renderPassState);
        }
    }

    /**
     * Updates RenderableSeries RenderPassData
     *
     * @param xAxis            the XAxis mapped to this RenderableSeries
     * @param yAxis            the YAxis mapped to this RenderableSeries
     * @param renderPassState the state of the DeviceRenderingContext at the moment of RenderPassData update
     */
    @Override
    public final void updateRenderPassData(IAxis xAxis, IAxis yAxis, RenderPassState renderPassState) {
        // Skips everything, including updateAxes, when nothing changed. Otherwise it rebuilds
        // under the write lock or clears the data when any check fails, for example a calculator
        // whose viewport dimension is 1 pixel.
        Size viewportSize = renderPassState.getViewportSize();

        ICoordinateCalculator xCalculator = xAxis.getCurrentCoordinateCalculator();
        ICoordinateCalculator yCalculator = yAxis.getCurrentCoordinateCalculator();

        if (!isRenderPassDataUpdateRequired(xCalculator, yCalculator, viewportSize)) {
            return;
        }

        IDataSeries dataSeries = getDataSeries();
        IReadWriteLock renderPassDataLock = renderPassData.getLock();

        renderPassDataLock.writeLock();
        try {
            // The checks run inside the lock so the data series state they see matches what
            // resamplePoints reads.
            if (isValidForUpdate()
                    && isCalculatorValid(xCalculator)
                    && isCalculatorValid(yCalculator)
                    && isViewportSizeValid(viewportSize)
                    && renderPassData.isValidForUpdate(dataSeries, xCalculator, yCalculator)) {

                try {

                    // Calling onBeginDataUpdate with the current calculators and viewport is what
                    // later lets isRenderPassDataUpdateRequired compare against them.
                    renderPassData.onBeginDataUpdate(xCalculator, yCalculator, viewportSize);

                    ResamplingMode resamplingMode = getResamplingMode();
                    IPointResamplerFactory nativePointResamplerFactory = NativePointResamplerFactory.instance();

                    resamplePoints(renderPassData, dataSeries, resamplingMode, nativePointResamplerFactory);

                    renderPassData.onEndDataUpdate(dataSeries.isDataSortedAscending(), dataSeries.isDataEvenlySpaced());

                } catch (Exception err) {
                    IxveVioDebugLogger.instance().handleException(err);
                    renderPassData.clear();
                }

                IRenderPassDataTransformation renderPassDataTransformation = getRenderPassDataTransformation();

                if (renderPassDataTransformation != null) {
                    renderPassDataTransformation.onRenderPassDataChanged();
                }

            } else {
                renderPassData.clear();
            }
        } finally {
            // Reset in finally, so it clears even when the data was cleared or resampling failed;
            // dataChanged stays set for updateAxes.
            renderPassDataInvalidated = false;
            renderPassDataLock.writeUnlock();
        }

        // Axis notification happens after the write lock is released.
        updateAxes(xAxis, yAxis, renderPassState);
    }

    @Override
    public final void verticalSliceHitTest(HitTestInfo outHitInfo, float xPixelCoord, float yPixelCoord) {
        // The result is cleared first, so a missing data series or invalid render pass data leaves
        // it empty.
        Guard.notNull(outHitInfo, "hitTestResult");

        outHitInfo.clear();

        IDataSeries dataSeries = this.dataSeries;
        if (dataSeries == null) {
            return;
        }

        IReadWriteLock dataSeriesLock = dataSeries.getLock();
        IReadWriteLock renderPassDataLock = renderPassData.getLock();

        // Same lock order as the four-argument hitTest: data series first, then render pass data.
        dataSeriesLock.readLock();
        renderPassDataLock.readLock();

        try {
            if (renderPassData.isValid()) {
                // On a vertical chart the screen x and y are swapped before the nearest point
                // search.
                if (renderPassData.isVerticalChart()) {
                    nearestPointProvider.setNearestHorizontalPointResult(outHitInfo, yPixelCoord, xPixelCoord);
                } else {
                    nearestPointProvider.setNearestHorizontalPointResult(outHitInfo, xPixelCoord, yPixelCoord);
                }

                if (!outHitInfo.isEmpty()) {
                    // hitProvider refines the result only when the search found a point.
                    hitProvider.updateVertical(outHitInfo);
                }

                // The series is recorded only on a real hit; otherwise the field is reset to null.
                outHitInfo.hitRenderableSeries = outHitInfo.isHit ? this : null;
            }
        } finally {
            renderPassDataLock.readUnlock();
            dataSeriesLock.readUnlock();
        }
    }

    @Override
    public void onDataSeriesChanged(IDataSeriesCore dataSeries, int startIndex) {
        // Any change, whatever its start index, marks the whole data as changed and requests a
        // redraw.
        dataChanged = true;
        invalidateElement();
    }

    @Override
    public IRange getXRange() {
        // With no data series bound, this and the other two range getters throw
        // NullPointerException.
        return getDataSeries().getXRange();
    }

    @Override
    public IRange getYRange() {
        return getDataSeries().getYRange();
    }

    @Override
    public IRange getYRange(ICoordinateCalculator xCoordinateCalculator, boolean isSearchWindow) {
        return getDataSeries().getWindowedYRange(xCoordinateCalculator, isSearchWindow);

    }

    @Override
    public final void getCategoryXRange(IRange<Double> categoryXRange) {
        IDataSeries dataSeries = getDataSeries();

        // The range is left untouched when there is no series or it has no values.
        if (dataSeries != null && dataSeries.getHasValues()) {
            setIndexRange(categoryXRange, dataSeries);
        }
    }

    public final double getZeroLineY() {
        return zeroLineY.getValue();
    }

    public final boolean getClipToBounds() {
        return clipToBounds.getValue();
    }

    public final void setClipToBounds(boolean clipToBounds) {
        this.clipToBounds.setStrongValue(clipToBounds);
    }

    @Override
    public final IDataSeries getDataSeries() {
        return dataSeries;
    }

    @Override
    public final IReadWriteLock getDataSeriesLock() {
        // Throws NullPointerException when no data series is bound.
        return dataSeries.getLock();
    }

    @Override
    public final ISeriesRenderPassData getCurrentRenderPassData() {
        return renderPassData;
    }

    public final LineDrawMode getDrawNaNAs() {
        return (LineDrawMode) drawNaNAs.getValue();
    }

    @Override
    public final void hitTest(HitTestInfo outHitInfo, float xPixelCoord, float yPixelCoord, float pointHitTestRadius) {
        // Uses pointHitTestRadius in the 2D nearest point search and update2D on the hit provider,
        // unlike the vertical slice test.
        Guard.notNull(outHitInfo, "hitTestResult");

        outHitInfo.clear();

        IDataSeries dataSeries = this.dataSeries;
        if (dataSeries == null) {
            return;
        }

        // locks are acquired in a fixed order: data series first, then render pass data
        IReadWriteLock dataSeriesLock = dataSeries.getLock();
        IReadWriteLock renderPassDataLock = renderPassData.getLock();
        dataSeriesLock.readLock();
        renderPassDataLock.readLock();

        try {

            if (renderPassData.isValid()) {

                if (renderPassData.isVerticalChart()) {
                    nearestPointProvider.setNearestPoint2D(outHitInfo, yPixelCoord, xPixelCoord, pointHitTestRadius);
                } else {
                    nearestPointProvider.setNearestPoint2D(outHitInfo, xPixelCoord, yPixelCoord, pointHitTestRadius);
                }

                if (!outHitInfo.isEmpty()) {
                    hitProvider.update2D(outHitInfo);
                }

                outHitInfo.hitRenderableSeries = outHitInfo.isHit ? this : null;
            }

        } finally {
            renderPassDataLock.readUnlock();
            dataSeriesLock.readUnlock();
        }
    }

    /**
     * Called from onDraw under the read lock, after any transformation and with the clip applied
     * when clipToBounds is set.
     */
    public abstract void drawSeries(IRenderContext2D renderContext, IAssetManager2D assetManager, ISeriesRenderPassData renderPassData);

    /**
     * Checked only for non-null series in setDataSeries; false makes it throw
     * UnsupportedOperationException.
     */
    public abstract boolean isValidDataSeriesType(IDataSeries dataSeries);

    /**
     * Called under the write lock between onBeginDataUpdate and onEndDataUpdate; any exception is
     * caught, logged, and the data cleared.
     */
    public abstract void resamplePoints(ISeriesRenderPassData renderPassData, IDataSeries dataSource, ResamplingMode resamplingMode,
                                        IPointResamplerFactory nativeResamplerFactory);

    /**
     * Empty hook called on each stroke style change, before invalidation.
     */
    public void applyStrokeStyle(PenStyle value) {
    }

    private boolean canDrawSeries() {
        // drawEnabled set by the license check alone blocks drawing, while updates and hit tests
        // continue.
        return !getIsSuspended() && drawEnabled;
    }

    public final boolean isRenderPassDataUpdateRequired(ICoordinateCalculator xCoordinateCalculator,
                                                        ICoordinateCalculator yCoordinateCalculator, Size viewportSize) {
        // Calculators are compared by identity and the viewport by equals. For example, with both
        // flags false, the same calculator instances and an equal viewport size, this returns
        // false and the update is skipped.
        return dataChanged || renderPassDataInvalidated
                || !Objects.equals(renderPassData.getViewportSize(), viewportSize)
                || renderPassData.getXCoordinateCalculator() != xCoordinateCalculator
                || renderPassData.getYCoordinateCalculator() != yCoordinateCalculator;
    }

    /**
     * Builds the plot area from each calculator's offset and dimension. For example, a horizontal
     * chart with an x offset of 50 and a dimension of 700 gives left 50 and right 750; a vertical
     * chart takes left and right from the y calculator instead.
     */
    public final void updateClipRect(Rect clipRect) {
        ICoordinateCalculator xCalc = renderPassData.getXCoordinateCalculator();
        ICoordinateCalculator yCalc = renderPassData.getYCoordinateCalculator();

        if (renderPassData.isVerticalChart()) {
            clipRect.left = yCalc.getCoordinatesOffset();
            clipRect.right = clipRect.left + yCalc.getViewportDimension();

            clipRect.top = xCalc.getCoordinatesOffset();
            clipRect.bottom = clipRect.top + xCalc.getViewportDimension();
        } else {
            clipRect.left = xCalc.getCoordinatesOffset();
            clipRect.right = clipRect.left + xCalc.getViewportDimension();

            clipRect.top = yCalc.getCoordinatesOffset();
            clipRect.bottom = clipRect.top + yCalc.getViewportDimension();
        }
    }

    public void setIndexRange(IRange categoryXRange, IDataSeries dataSeries) {
        // A series with 5 points gives the range 0 to 4. Empty series never reach here through
        // getCategoryXRange, which would otherwise produce a max of -1.
        categoryXRange.setMinMax(-0.0, dataSeries.getCount() - 1.0);
    }

    private void onStrokeStyleChanged(Object oldValue, Object newValue) {
        applyStrokeStyle((PenStyle) newValue);
        invalidateElement();
    }

    private static boolean isCalculatorValid(ICoordinateCalculator calculator) {
        // Rejects null calculators and viewport dimensions of 0 or 1 pixel.
        return calculator != null && calculator.getViewportDimension() > 1;
    }

    private static boolean isViewportSizeValid(Size viewportSize) {
        return (!viewportSize.isEmpty() && !viewportSize.isOnePixelSize());
    }

    private void updateAxes(IAxis newXAxis, IAxis newYAxis, RenderPassState renderPassState) {
        // On an axis change both the previous axis, which is null on the first update, and the new
        // one are notified.
        if (newXAxis != xAxis) {
            renderPassState.notifyDataRangeChanged(xAxis);
            xAxis = newXAxis;
            renderPassState.notifyDataRangeChanged(xAxis);
        }

        if (newYAxis != yAxis) {
            renderPassState.notifyDataRangeChanged(yAxis);
            yAxis = newYAxis;
            renderPassState.notifyDataRangeChanged(yAxis);
        }

        // Data changes notify both current axes; the flag clears in finally, so a throwing
        // notification does not leave it set.
        if (dataChanged) {
            try {
                renderPassState.notifyDataRangeChanged(xAxis);
                renderPassState.notifyDataRangeChanged(yAxis);
            } finally {
                dataChanged = false;
            }
        }
    }

    /**
     * Holds its series and forwards each property change to invalidateRenderPassData.
     */
    public static class InvalidateRenderPassDataCallback implements IPropertyChangeListener {
        private final BaseRenderableSeries series;

        public InvalidateRenderPassDataCallback(BaseRenderableSeries series) {
            this.series = series;
        }

        @Override
        public void onPropertyChanged() {
            series.invalidateRenderPassData();
        }
    }

    /**
     * The private constructor means only this class creates instances, in its constructor and in
     * attachTo. Drawing is enabled only when both the native check and the check on the inherited
     * licenseData pass, and targets of other types are ignored.
     */
    public static final class RenderableSeriesLicenseProvider extends Credentials implements ILicenseProvider {
        private RenderableSeriesLicenseProvider() {
        }

        @Override
        public void validate(Object target) {

            if (target instanceof BaseRenderableSeries) {
                BaseRenderableSeries renderableSeries = (BaseRenderableSeries) target;

                boolean drawEnabled = NativeCredentials.checkLicenseValid() && isLicenseValid(licenseData);

                BaseRenderableSeries.setDrawEnabled(renderableSeries, drawEnabled);
            }
        }
    }
}
