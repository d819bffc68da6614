/*
 * Renders a chart surface onto a 2D render context, one pass for each onDraw call. onDraw takes
 * the surface's read lock and a fresh RenderPassState, then render validates the surface, suspends
 * its updates and calls prepareRenderPass, which auto ranges and checks the axes, lays out the
 * chart and updates axes, series and annotations under read locks. If that succeeds, axes and
 * series get their update call and drawing proceeds as background, then series area (fill, axis
 * layers, series, border), then axes, with surface callbacks at stages 0 to 3. The scratch buffer,
 * selected list and layer list are instance state reused by every pass.
 */
package com.ixvevio.charting.visuals.rendering;

import android.graphics.Rect;

import com.ixvevio.charting.layoutManagers.ILayoutManager;
import com.ixvevio.charting.model.AnnotationCollection;
import com.ixvevio.charting.model.AxisCollection;
import com.ixvevio.charting.model.RenderableSeriesCollection;
import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.charting.viewportManagers.IViewportManager;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.annotations.AnnotationSurfaceEnum;
import com.ixvevio.charting.visuals.annotations.IAnnotation;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.core.common.Predicate;
import com.ixvevio.core.common.Size;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.utility.ListUtil;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.IRenderSurface;
import com.ixvevio.drawing.common.IRenderSurfaceRenderer;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.RegionRenderContextWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * Implements the render surface callbacks: attach and detach manage the background manager, a size
 * change invalidates the surface, and onDraw runs a full locked render pass.
 */
public final class RenderSurfaceRenderer implements IRenderSurfaceRenderer {
    private final IIxveVioSurface surface;

    /**
     * Created in onSurfaceAttached only when the render surface does not support transparency, and
     * disposed and cleared in onSurfaceDetached, so it is null whenever transparency is supported
     * or no surface is attached.
     */
    private BackgroundManager backgroundManager;
    /**
     * Sixteen floats hold four border line segments of two points each, as x,y pairs; reusing one
     * array avoids allocating a new one on every pass.
     */
    private final float[] pointBuffer = new float[16];
    /**
     * Reused for every pass to draw the series area within that area's layout rectangle.
     */
    private final RegionRenderContextWrapper renderContextWrapper = new RegionRenderContextWrapper();
    /**
     * Axes record their draw operations into these layers in drawAxesLayers; the layers are drawn
     * and disposed at the end of that step so each pass starts from an empty set.
     */
    private final RenderOperationLayers axesDrawingLayers = new RenderOperationLayers();
    /**
     * Scratch list that defers selected series until unselected ones are drawn; it is emptied
     * after each pass.
     */
    private final ArrayList<IRenderableSeries> selectedSeries = new ArrayList<>();

    /**
     * Captured in onSurfaceAttached and handed to every RenderPassState created in onDraw, where
     * updateAnnotations reads it back.
     */
    private boolean transparencySupported;

    /**
     * An axis counts as valid only when it has a valid visible range; validateAxesAndSeries
     * requires this of every X and Y axis.
     */
    private static final Predicate<IAxis> validAxisPredicate = new Predicate<IAxis>() {
        @Override
        public boolean select(IAxis axis) {
            return axis.hasValidVisibleRange();
        }
    };

    /**
     * Selects series that have a data series assigned; used by validateAxesAndSeries for its data
     * series warning.
     */
    private static final Predicate<IRenderableSeries> dataSeriesPredicate = new Predicate<IRenderableSeries>() {
        @Override
        public boolean select(IRenderableSeries seriesRenderSurface) {
            return seriesRenderSurface.hasDataSeries();
        }
    };

    public RenderSurfaceRenderer(IIxveVioSurface surface) {
        this.surface = surface;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so exactly one error is added on
     * failure; for example, a null render surface reports only that error even if the axes are
     * also missing. Returning true means every later step may assume non-null, non-empty axis
     * collections and non-null viewport and layout managers.
     */
    private static boolean validateSurface(IIxveVioSurface surface, RenderPassState errorList) {
        IRenderSurface renderSurface = surface.getRenderSurface();
        AxisCollection xAxes = surface.getXAxes();
        AxisCollection yAxes = surface.getYAxes();
        IViewportManager viewportManager = surface.getViewportManager();
        ILayoutManager layoutManager = surface.getLayoutManager();

        if (renderSurface == null) {
            errorList.addError("IxveVioSurface.RenderSurface is null. Please ensure either the default RenderSurface is set, or a custom one has been assigned to IxveVioSurface.RenderSurface");
            return false;
        }

        if (xAxes == null || yAxes == null) {
            errorList.addError("IxveVioSurface.XAxes or IxveVioSurface.YAxes property is null. Please ensure that the IxveVioSurface.XAxes and IxveVioSurface.YAxes properties have been set, e.g. check for binding errors if using MVVM");
            return false;
        }

        if (xAxes.isEmpty()) {
            errorList.addError("IxveVioSurface has no XAxes. Please ensure IxveVioSurface.XAxis is set, or IxveVioSurface.XAxes has at least one axis");
            return false;
        }

        if (yAxes.isEmpty()) {
            errorList.addError("IxveVioSurface has no YAxes. Please ensure IxveVioSurface.YAxis is set, or IxveVioSurface.YAxes has at least one axis");
            return false;
        }

        if (viewportManager == null) {
            errorList.addError("IxveVioSurface.ViewportManager is null. Please ensure either the default ViewportManager is set, or a custom one has been assigned to IxveVioSurface.ViewportManager");
            return false;
        }

        if (layoutManager == null) {
            errorList.addError("IxveVioSurface.LayoutManager is null. Please ensure either the default LayoutManager is set, or a custom one has been assigned to IxveVioSurface.LayoutManager");
            return false;
        }

        return true;
    }

    /**
     * X axes record before Y axes, so the shared layers hold their operations in that order. The
     * finally block draws and disposes the layers even if an axis throws, which keeps operations
     * from one pass from leaking into the next.
     */
    private void drawAxesLayers(IRenderContext2D context, IAssetManager2D assets) {
        try {
            AxisCollection xAxes = surface.getXAxes();
            int xAxesCount = xAxes.size();
            for (int i = 0; i < xAxesCount; i++) {
                IAxis xAxis = xAxes.get(i);
                xAxis.onDraw(context, assets, axesDrawingLayers);
            }

            AxisCollection yAxes = surface.getYAxes();
            int yAxesCount = yAxes.size();
            for (int i = 0; i < yAxesCount; i++) {
                IAxis yAxis = yAxes.get(i);
                yAxis.onDraw(context, assets, axesDrawingLayers);
            }
        } finally {
            axesDrawingLayers.onDraw(context, assets);
            axesDrawingLayers.dispose();
        }
    }

    /**
     * Reads the field once into a local so the null check and the draw use the same instance.
     */
    private void drawBackground(IRenderContext2D context, IAssetManager2D assets) {
        //the background manager only exists when the render surface doesn't support transparency
        BackgroundManager backgroundManager = this.backgroundManager;
        if (backgroundManager != null) {
            backgroundManager.draw(context, assets);
        }
    }

    /**
     * Drawing goes through the wrapper begun on the series area's layout rectangle, so the
     * viewport width and height read in drawSurfaceContent are those of the wrapper, not of the
     * whole surface.
     */
    private void drawRenderableSeriesArea(IRenderContext2D context, IAssetManager2D assets) {
        Rect renderableSeriesAreaRect = surface.getRenderableSeriesArea().getLayoutRect();
        renderContextWrapper.onBeginDrawing(context, renderableSeriesAreaRect, true);
        drawSurfaceContent(renderContextWrapper, assets);
        renderContextWrapper.onEndDrawing();
    }

    /**
     * Layer order is fill, axis layers, series, then border, so the border is painted over
     * everything else in the area; the fill and the border are each skipped when their style is
     * null or not visible.
     */
    private void drawSurfaceContent(IRenderContext2D context, IAssetManager2D assets) {
        int w = context.getViewportWidth();
        int h = context.getViewportHeight();

        BrushStyle surfaceBackground = surface.getRenderableSeriesAreaFillStyle();
        if (surfaceBackground != null && surfaceBackground.isVisible()) {
            IBrush2D brush = assets.createBrush(surfaceBackground);
            context.fillRect(0, 0, w, h, brush);
        }

        drawAxesLayers(context, assets);

        drawRenderableSeries(context, assets);

        PenStyle borderStyle = surface.getRenderableSeriesAreaBorderStyle();

        if (borderStyle != null && borderStyle.isVisible()) {
            IPen2D borderPen = assets.createPen(borderStyle);
            // Each line is inset by half the pen thickness so the stroke lies fully inside the
            // area. With thickness 4 on a 200 by 100 area, the top line runs at y 2, the bottom at
            // y 98, the left at x 2 and the right at x 198.
            float borderHalfThickness = borderPen.getThickness() / 2;

            pointBuffer[0] = 0;
            pointBuffer[1] = borderHalfThickness;
            pointBuffer[2] = w;
            pointBuffer[3] = borderHalfThickness;

            pointBuffer[4] = 0;
            pointBuffer[5] = h - borderHalfThickness;
            pointBuffer[6] = w;
            pointBuffer[7] = h - borderHalfThickness;

            pointBuffer[8] = borderHalfThickness;
            pointBuffer[9] = borderHalfThickness;
            pointBuffer[10] = borderHalfThickness;
            pointBuffer[11] = h - borderHalfThickness;

            pointBuffer[12] = w - borderHalfThickness;
            pointBuffer[13] = borderHalfThickness;
            pointBuffer[14] = w - borderHalfThickness;
            pointBuffer[15] = h - borderHalfThickness;

            // All 16 values are passed, which draws the four segments in one call.
            context.drawLines(pointBuffer, 0, pointBuffer.length, borderPen);
        }
    }

    /**
     * Returns at once for a null or empty collection. Null entries are skipped, unselected series
     * draw in index order, and selected series draw afterwards in their own order, so a selected
     * series is painted over the unselected ones. The finally block empties the scratch list even
     * when a series throws.
     */
    private void drawRenderableSeries(final IRenderContext2D context, final IAssetManager2D assets) {
        RenderableSeriesCollection series = surface.getRenderableSeries();

        if (ListUtil.isNullOrEmpty(series)) {
            return;
        }
        try {
            int seriesCount = series.size();

            for (int i = 0; i < seriesCount; i++) {
                IRenderableSeries rs = series.get(i);
                if (rs != null) {
                    if (rs.getIsSelected()) {
                        selectedSeries.add(rs);
                    } else {
                        rs.onDraw(context, assets);
                    }
                }
            }

            int selectedSeriesCount = selectedSeries.size();
            for (int i = 0; i < selectedSeriesCount; i++) {
                IRenderableSeries rs = selectedSeries.get(i);
                rs.onDraw(context, assets);
            }
        } finally {
            selectedSeries.clear();
        }
    }

    /**
     * Nothing is drawn when validation fails; the reason is left in errorList. Updates to the
     * surface stay suspended through preparation and drawing, and any exception inside is logged
     * rather than thrown.
     */
    public final void render(IRenderContext2D context, IAssetManager2D assets, RenderPassState errorList) {
        if (validateSurface(surface, errorList)) {
            try {
                try (IUpdateSuspender ignored = surface.suspendUpdates()) {
                    // Update and drawing run only when the axes are valid and the laid out
                    // viewport is at least 2 by 2, as returned by prepareRenderPass.
                    if (prepareRenderPass(surface, errorList, context.getViewportWidth(), context.getViewportHeight())) {
                        updateAll(assets, errorList);
                        drawIxveVio(context, assets);
                    }
                }
            } catch (Exception e) {
                IxveVioDebugLogger.instance().handleException(e);
            }
        }
    }

    public final RenderOperationLayers getAxesDrawingLayers() {
        return axesDrawingLayers;
    }

    public final RegionRenderContextWrapper getRenderContextWrapper() {
        return renderContextWrapper;
    }

    @Override
    public void onDraw(IRenderContext2D context, IAssetManager2D assets) {
        // The surface's read lock is held for the whole pass and released in finally; the
        // try-with-resources closes the pass state before that release.
        Lock rLock = surface.getLock().readLock();
        rLock.lock();
        try (RenderPassState state = new RenderPassState(transparencySupported)) {
            render(context, assets, state);
        } catch (Exception e) {
            IxveVioDebugLogger.instance().handleException(e);
        } finally {
            rLock.unlock();
        }
    }

    @Override
    public void onSurfaceAttached(IRenderSurface renderSurface) {
        transparencySupported = renderSurface.supportsTransparency();
        backgroundManager = transparencySupported ? null : new BackgroundManager(surface);
    }

    @Override
    public void onSurfaceDetached(IRenderSurface renderSurface) {
        if (backgroundManager != null) {
            backgroundManager.dispose();
            backgroundManager = null;
        }
    }

    @Override
    public void onSurfaceSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        surface.invalidateElement();
    }

    /**
     * Lets the viewport manager update every X axis and then every Y axis; called only after the
     * axes have been checked as valid.
     */
    private static void updateAxes(AxisCollection xAxes, AxisCollection yAxes, IViewportManager viewportManager) {
        int xAxesCount = xAxes.size();
        for (int i = 0; i < xAxesCount; i++) {
            IAxis xAxis = xAxes.get(i);
            viewportManager.updateXAxis(xAxis);
        }

        int yAxesCount = yAxes.size();
        for (int i = 0; i < yAxesCount; i++) {
            IAxis yAxis = yAxes.get(i);
            viewportManager.updateYAxis(yAxis);
        }
    }

    /**
     * Runs before validateAxesAndSeries, so axis validity is judged on the ranges left after auto
     * ranging has been tried.
     */
    private static void performAutoRange(AxisCollection xAxes, AxisCollection yAxes, IViewportManager viewportManager) {
        int xAxesCount = xAxes.size();
        for (int i = 0; i < xAxesCount; i++) {
            IAxis xAxis = xAxes.get(i);
            viewportManager.tryPerformAutoRange(xAxis);
        }

        int yAxesCount = yAxes.size();
        for (int i = 0; i < yAxesCount; i++) {
            IAxis yAxis = yAxes.get(i);
            viewportManager.tryPerformAutoRange(yAxis);
        }
    }

    /**
     * Each series resolves its axes by id. When both exist the series updates its pass data;
     * otherwise it is skipped and gets one warning per missing axis. For example, a series whose X
     * axis id matches no axis and whose Y axis id matches one gets only the X warning, which
     * prints "null" for a null id.
     */
    private static void updateRenderableSeries(RenderableSeriesCollection series, AxisCollection xAxes, AxisCollection yAxes, RenderPassState errorList) {
        int seriesCount = series.size();

        for (int i = 0; i < seriesCount; i++) {
            IRenderableSeries rs = series.get(i);

            String xAxisId = rs.getXAxisId();
            String yAxisId = rs.getYAxisId();

            IAxis xAxis = xAxes.getAxisById(xAxisId);
            IAxis yAxis = yAxes.getAxisById(yAxisId);

            if (xAxis != null && yAxis != null) {
                rs.updateRenderPassData(xAxis, yAxis, errorList);
            } else {
                if (xAxis == null) {
                    errorList.addWarning("Could not draw a renderable series of type " + rs.getClass().getSimpleName() + ". XAxis with Id == " + (xAxisId != null ? xAxisId : "null") + " doesn't exist. Please ensure that the XAxisId property is set to a valid value.");
                }

                if (yAxis == null) {
                    errorList.addWarning("Could not draw a renderable series of type " + rs.getClass().getSimpleName() + ". YAxis with Id == " + (yAxisId != null ? yAxisId : "null") + " doesn't exist. Please ensure that the YAxisId property is set to a valid value.");
                }
            }
        }
    }

    /**
     * Steps run in a fixed order: auto range, validate, update axes, lay out, check the viewport
     * size, then update axis cores, series and annotations. Series data read locks are held
     * throughout, while axis parameter locks are held only for the final updates. Returns false
     * when the axes are invalid or the viewport is smaller than 2 in either direction; the export
     * helper calls this directly with its output size.
     */
    public static boolean prepareRenderPass(IIxveVioSurface surface, RenderPassState errorList, int viewportWidth, int viewportHeight) throws Exception {
        RenderableSeriesCollection series = surface.getRenderableSeries();
        AxisCollection xAxes = surface.getXAxes();
        AxisCollection yAxes = surface.getYAxes();
        IViewportManager viewportManager = surface.getViewportManager();
        ILayoutManager layoutManager = surface.getLayoutManager();
        AnnotationCollection annotations = surface.getAnnotations();

        boolean axesValid;
        try (AutoCloseable ignored = new RenderableSeriesLock(series)) {
            performAutoRange(xAxes, yAxes, viewportManager);

            axesValid = validateAxesAndSeries(series, xAxes, yAxes, errorList);

            if (axesValid) {
                updateAxes(xAxes, yAxes, viewportManager);

                // The layout manager turns the full surface size into the viewport size used for
                // the rest of the pass.
                Size viewportSize = layoutManager.onLayoutChart(viewportWidth, viewportHeight);

                boolean viewportSizeValid = validateViewportSize(viewportSize, errorList);

                if (viewportSizeValid) {
                    try (AxesLock ignoredX = new AxesLock(xAxes, yAxes)) {
                        // The viewport size is stored in the pass state before any axis core
                        // update runs.
                        errorList.setViewportSize(viewportSize);
                        updateAxesCore(xAxes, errorList);
                        updateAxesCore(yAxes, errorList);
                        updateRenderableSeries(series, xAxes, yAxes, errorList);
                        updateAnnotations(annotations, xAxes, yAxes, errorList);
                    }
                }

                // Returning inside the try still closes both locks first.
                return viewportSizeValid;
            }
        }
        return axesValid;
    }

    /**
     * Only axis validity decides the result; the series checks add warnings only. An empty
     * collection produces both warnings, and the data series warning is also added when at least
     * one series has no data series.
     */
    private static boolean validateAxesAndSeries(RenderableSeriesCollection series, AxisCollection xAxes, AxisCollection yAxes, RenderPassState errorList) {
        boolean axesValid = ListUtil.all(xAxes, validAxisPredicate) && ListUtil.all(yAxes, validAxisPredicate);

        boolean isSeriesEmpty = ListUtil.isNullOrEmpty(series);
        boolean anyRenderableSeriesHasDataSeries = !isSeriesEmpty && ListUtil.all(series, dataSeriesPredicate);

        if (!axesValid) {
            errorList.addError("VisibleRange on one or more X or Y Axes is null, zero or undefined.");
        }

        if (isSeriesEmpty) {
            errorList.addWarning("IxveVioSurface.RenderableSeries collection is null or empty. Please ensure that you have set some RenderableSeries with RenderableSeries.DataSeries assigned, or you have set Axis.VisibleRange for all axes in order to view a blank chart.");
        }

        if (!anyRenderableSeriesHasDataSeries) {
            errorList.addWarning("None of the IxveVioSurface.RenderableSeries has a DataSeries assigned");
        }
        return axesValid;
    }

    /**
     * Both sides must be at least 2; for example, a 1 by 500 viewport fails and adds one error.
     */
    private static boolean validateViewportSize(Size viewportSize, RenderPassState errorList) {
        boolean isSizeValid = viewportSize.width >= 2 && viewportSize.height >= 2;
        if (!isSizeValid) {
            errorList.addError("IxveVioSurface Viewport Size is not valid (e.g. 0 sized)");
        }
        return isSizeValid;
    }

    /**
     * Lets each axis update its core state in index order, recording problems in the pass state.
     */
    private static void updateAxesCore(AxisCollection axes, RenderPassState errorList) {
        int axesCount = axes.size();
        for (int i = 0; i < axesCount; i++) {
            IAxisCore axis = axes.get(i);
            axis.updateCore(errorList);
        }
    }

    /**
     * Each annotation is updated only when both of its axes resolve by id, with one warning per
     * missing axis, as for series. Whether any annotation draws below the chart is collected even
     * for annotations that could not be updated, and the single error about it is added after the
     * loop.
     */
    private static void updateAnnotations(AnnotationCollection annotations, AxisCollection xAxes, AxisCollection yAxes, RenderPassState errorList) {
        boolean hasBelowChartAnnotations = false;

        for (int i = 0; i < annotations.size(); i++) {
            IAnnotation annotation = annotations.get(i);
            String xAxisId = annotation.getXAxisId();
            String yAxisId = annotation.getYAxisId();

            IAxis xAxis = xAxes.getAxisById(xAxisId);
            IAxis yAxis = yAxes.getAxisById(yAxisId);

            if (xAxis != null && yAxis != null) {
                annotation.update(xAxis, yAxis);
            } else {
                if (xAxis == null) {
                    errorList.addWarning("Could not draw an annotation of type " + annotation.getClass().getSimpleName() + ". XAxis with Id == " + (xAxisId != null ? xAxisId : "null") + " doesn't exist. Please ensure that the XAxisId property is set to a valid value.");
                }

                if (yAxis == null) {
                    errorList.addWarning("Could not draw an annotation of type " + annotation.getClass().getSimpleName() + ". YAxis with Id == " + (yAxisId != null ? yAxisId : "null") + " doesn't exist. Please ensure that the YAxisId property is set to a valid value.");
                }
            }

            hasBelowChartAnnotations |= annotation.getAnnotationSurface() == AnnotationSurfaceEnum.BelowChart;
        }

        // The error is raised only when the pass state reports that the render surface lacks
        // transparency support.
        if (hasBelowChartAnnotations && !errorList.supportsTransparency) {
            errorList.addError("One of the annotations uses AnnotationSurfaceEnum.BelowChart which is not supported by RenderSurfaceGL. To fix this please try to use AnnotationSurfaceEnum.AboveChart for all annotations or switch to RenderSurface or GLTextureView by calling setRenderSurface() on chart instance");
        }
    }

    /**
     * Axes are drawn after the series area, so they are painted over it; X axes come first.
     */
    private void drawAllAxes(IRenderContext2D renderContext2D, IAssetManager2D assetManager2D) {
        drawAxisCollection(renderContext2D, assetManager2D, surface.getXAxes());
        drawAxisCollection(renderContext2D, assetManager2D, surface.getYAxes());
    }

    /**
     * X axes, then Y axes, then renderable series get their update call for this pass.
     */
    private void updateAll(IAssetManager2D assetManager2D, RenderPassState renderPassData) {
        updateList(surface.getXAxes(), assetManager2D, renderPassData);
        updateList(surface.getYAxes(), assetManager2D, renderPassData);
        updateList(surface.getRenderableSeries(), assetManager2D, renderPassData);
    }

    /**
     * Calls update on each element in index order with the same asset manager and pass state.
     */
    private static void updateList(List<? extends IUpdatable> list, IAssetManager2D assetManager2D, RenderPassState renderPassData) {
        int listSize = list.size();
        for (int i = 0; i < listSize; i++) {
            IUpdatable item = list.get(i);
            item.update(assetManager2D, renderPassData);
        }
    }

    /**
     * The surface is called back with stages 0 to 3, one before the first layer and one after each
     * of the three layers, so the surface can draw between them.
     */
    private void drawIxveVio(IRenderContext2D renderContext2D, IAssetManager2D assetManager2D) {
        surface.onIxveVioRendered(renderContext2D, assetManager2D, 0);
        drawBackground(renderContext2D, assetManager2D);
        surface.onIxveVioRendered(renderContext2D, assetManager2D, 1);
        drawRenderableSeriesArea(renderContext2D, assetManager2D);
        surface.onIxveVioRendered(renderContext2D, assetManager2D, 2);
        drawAllAxes(renderContext2D, assetManager2D);
        surface.onIxveVioRendered(renderContext2D, assetManager2D, 3);
    }

    /**
     * Draws each axis of the collection in index order using the two-argument draw call.
     */
    private static void drawAxisCollection(IRenderContext2D renderContext2D, IAssetManager2D assetManager2D, AxisCollection axes) {
        int xAxisCollectionSize = axes.size();
        for (int i = 0; i < xAxisCollectionSize; i++) {
            IAxis xAxis = axes.get(i);
            xAxis.onDraw(renderContext2D, assetManager2D);
        }
    }

    /**
     * Read-locks the data series of each non-null series that has one, and remembers exactly which
     * locks it took so close releases the same set even if the collection changes meanwhile.
     */
    public static class RenderableSeriesLock implements AutoCloseable {
        private final ArrayList<IReadWriteLock> seriesLocks;

        public RenderableSeriesLock(RenderableSeriesCollection series) {
            int initialCapacity = series.size();
            seriesLocks = new ArrayList<>(initialCapacity);
            for (int i = 0; i < initialCapacity; i++) {
                IRenderableSeries rs = series.get(i);
                if (rs != null && rs.hasDataSeries()) {
                    IReadWriteLock readWriteLock = rs.getDataSeriesLock();
                    seriesLocks.add(readWriteLock);
                    readWriteLock.readLock();
                }
            }
        }

        @Override
        public void close() {
            // Releases the locks in the order they were taken, then clears the list so a second
            // close releases nothing.
            int initialCapacity = seriesLocks.size();
            for (int i = 0; i < initialCapacity; i++) {
                IReadWriteLock readWriteLock = seriesLocks.get(i);
                readWriteLock.readUnlock();
            }
            seriesLocks.clear();
        }
    }

    /**
     * Read-locks the parameter lock of each non-null axis, X axes before Y axes, and remembers
     * them so close releases the same set; the constructor is private, so only the enclosing
     * renderer creates it.
     */
    public static class AxesLock implements AutoCloseable {
        private final ArrayList<IReadWriteLock> axisLocks;

        private AxesLock(AxisCollection xAxes, AxisCollection yAxes) {
            int axisCount = xAxes.size();
            int yAxesCount = yAxes.size();
            axisLocks = new ArrayList<>(axisCount + yAxesCount);
            for (int i = 0; i < axisCount; i++) {
                IAxisCore axis = xAxes.get(i);
                if (axis != null) {
                    IReadWriteLock readWriteLock = axis.getAxisParamsLock();
                    axisLocks.add(readWriteLock);
                    readWriteLock.readLock();
                }
            }
            for (int i = 0; i < yAxesCount; i++) {
                IAxisCore axis = yAxes.get(i);
                if (axis != null) {
                    IReadWriteLock readWriteLock = axis.getAxisParamsLock();
                    axisLocks.add(readWriteLock);
                    readWriteLock.readLock();
                }
            }
        }

        @Override
        public void close() {
            // Releases the locks in acquisition order, then clears the list so a repeated close
            // does nothing.
            int initialCapacity = axisLocks.size();
            for (int i = 0; i < initialCapacity; i++) {
                IReadWriteLock readWriteLock = axisLocks.get(i);
                readWriteLock.readUnlock();
            }
            axisLocks.clear();
        }
    }
}
