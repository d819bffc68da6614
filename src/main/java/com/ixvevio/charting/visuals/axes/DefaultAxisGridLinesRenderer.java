/*
 * Builds and draws an axis's grid lines and alternating bands. onLayout must run first: it clears
 * the three coordinate buffers, reads the current tick coordinates and fills the buffers through
 * the strategy matching the axis orientation; onDraw then only enqueues prebuilt draw actions that
 * read those buffers and the axis styles. The horizontal and vertical strategies mirror each
 * other, swapping x and y and the edge that bands start from. The buffers belong to this renderer
 * until releaseResources disposes them.
 */
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.numerics.tickCoordinatesProviders.TickCoordinates;
import com.ixvevio.charting.numerics.tickProviders.AxisTicks;
import com.ixvevio.charting.visuals.rendering.RenderOperationLayers;
import com.ixvevio.core.common.Action2;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.Style;

final class DefaultAxisGridLinesRenderer extends AxisRendererBase implements IAxisGridLinesRenderer {
    /**
     * Used for horizontal axes: ticks are x positions and each line runs across the full major
     * axis length passed in.
     */
    private static final IGridLinesRendererStrategy horizontalStrategy = new IGridLinesRendererStrategy() {
        @Override
        public void fillGridLines(FloatValues points, FloatValues coordinates, int length) {
            final int n = coordinates.size();
            final int bufferSize = 2 * n;

            // Four floats per tick, x1 y1 x2 y2: n ticks need 2n points, shifted left once to 4n
            // floats.
            points.setSize(bufferSize << 1);
            final float[] point = points.getItemsArray();
            final float[] coordinate = coordinates.getItemsArray();

            for (int i = 0, p = 0; i < n; i++) {
                final float x = coordinate[i];

                // Ticks at 10 and 50 with length 200 give 10,0,10,200,50,0,50,200.
                point[p++] = x;
                point[p++] = 0f;
                point[p++] = x;
                point[p++] = length;
            }
        }

        @Override
        public void fillBands(FloatValues bands, FloatValues coordinates, final int majorAxisLength, boolean isOdd, final IAxis axis) {
            final float layoutWidth = axis.getLayoutWidth();

            float start;
            float end;

            boolean spatialDirection = axis.getFlipCoordinates();

            // Exactly one flip flag set reverses the edges, so bands then begin at layoutWidth and
            // end at 0.
            if (axis.getIsAxisFlipped() ^ spatialDirection) {
                start = layoutWidth;
                end = 0;
            } else {
                start = 0;
                end = layoutWidth;
            }

            final float[] rect = new float[4];

            rect[1] = 0;
            rect[3] = majorAxisLength;

            // isOdd starts from whether the first major tick is even and toggles per tick; when
            // true, a band runs from the previous tick, or the start edge for the first tick, up
            // to this tick. Width 300, unflipped, ticks 100 and 200, isOdd true: band 0 to 100,
            // nothing at 200, then the closing step adds 200 to 300.
            for (int i = 0, n = coordinates.size(); i < n; i++) {
                if (isOdd) {
                    rect[0] = i == 0 ? start : coordinates.get(i - 1);
                    rect[2] = coordinates.get(i);
                    bands.add(rect);
                }

                isOdd = !isOdd;
            }

            // Closes the last gap to the end edge; coordinates is not empty here because onLayout
            // calls fillBands only when major ticks exist.
            if (isOdd) {
                rect[0] = coordinates.get(coordinates.size() - 1);
                rect[2] = end;
                bands.add(rect);
            }
        }
    };

    /**
     * Used for vertical axes: ticks are y positions and each line runs horizontally, producing
     * 0,y,length,y per tick.
     */
    private static final IGridLinesRendererStrategy verticalStrategy = new IGridLinesRendererStrategy() {
        @Override
        public void fillGridLines(FloatValues points, FloatValues coordinates, int length) {
            final int n = coordinates.size();
            final int bufferSize = 2 * n;

            points.setSize(bufferSize << 1);
            final float[] point = points.getItemsArray();
            final float[] coordinate = coordinates.getItemsArray();

            for (int i = 0, p = 0; i < n; i++) {
                final float y = coordinate[i];

                point[p++] = 0f;
                point[p++] = y;
                point[p++] = length;
                point[p++] = y;
            }
        }

        @Override
        public void fillBands(FloatValues bands, FloatValues coordinates, final int majorAxisLength, boolean isOdd, final IAxis axis) {
            final float layoutHeight = axis.getLayoutHeight();

            float start;
            float end;

            boolean spatialDirection = axis.getFlipCoordinates();

            // Opposite of the horizontal case: unflipped bands start at layoutHeight and run
            // toward 0, and exactly one flip flag set makes them start at 0.
            if (axis.getIsAxisFlipped() ^ spatialDirection) {
                start = 0;
                end = layoutHeight;
            } else {
                start = layoutHeight;
                end = 0;
            }

            final float[] rect = new float[4];

            rect[0] = 0;
            rect[2] = majorAxisLength;

            for (int i = 0, n = coordinates.size(); i < n; i++) {
                if (isOdd) {
                    rect[1] = i == 0 ? start : coordinates.get(i - 1);
                    rect[3] = coordinates.get(i);
                    bands.add(rect);
                }

                isOdd = !isOdd;
            }

            if (isOdd) {
                rect[1] = coordinates.get(coordinates.size() - 1);
                rect[3] = end;
                bands.add(rect);
            }
        }

    };

    /**
     * Filled by onLayout and read by the draw actions; contents persist between frames until the
     * next layout.
     */
    private final FloatValues bandsValues = new FloatValues();
    private final FloatValues minorGridLinesValues = new FloatValues();
    private final FloatValues majorGridLinesValues = new FloatValues();

    /**
     * Created once per renderer, so every onDraw enqueues the same instances; the style is fetched
     * when the action runs, and drawing is skipped when the buffer is empty or the style is not
     * visible.
     */
    private final Action2<IRenderContext2D, IAssetManager2D> drawBandsAction = new Action2<IRenderContext2D, IAssetManager2D>() {
        @Override
        public void execute(IRenderContext2D renderContext, IAssetManager2D assetManager) {
            final BrushStyle style = axis.getAxisBandsStyle();
            if (canDraw(bandsValues, style)) {
                renderContext.fillRects(bandsValues.getItemsArray(), 0, bandsValues.size(), assetManager.createBrush(style));
            }
        }
    };

    private final Action2<IRenderContext2D, IAssetManager2D> drawMinorGridLinesAction = new Action2<IRenderContext2D, IAssetManager2D>() {
        @Override
        public void execute(IRenderContext2D renderContext, IAssetManager2D assetManager) {
            final PenStyle style = axis.getMinorGridLineStyle();
            if (canDraw(minorGridLinesValues, style)) {
                renderContext.drawLines(minorGridLinesValues.getItemsArray(), 0, minorGridLinesValues.size(), assetManager.createPen(style));
            }
        }
    };

    private final Action2<IRenderContext2D, IAssetManager2D> drawMajorGridLinesAction = new Action2<IRenderContext2D, IAssetManager2D>() {
        @Override
        public void execute(IRenderContext2D renderContext, IAssetManager2D assetManager) {
            final PenStyle style = axis.getMajorGridLineStyle();
            if (canDraw(majorGridLinesValues, style)) {
                renderContext.drawLines(majorGridLinesValues.getItemsArray(), 0, majorGridLinesValues.size(), assetManager.createPen(style));
            }
        }
    };

    public DefaultAxisGridLinesRenderer() {
    }

    @Override
    public void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager, RenderOperationLayers renderLayers) {
        // Bands, minor lines and major lines go to render layers 0, 1 and 2 respectively; each
        // flag is checked here as well as in onLayout.
        if (this.axis.getDrawMajorBands()) {
            renderLayers.get(0).enqueue(this.drawBandsAction);
        }

        if (this.axis.getDrawMinorGridLines()) {
            renderLayers.get(1).enqueue(this.drawMinorGridLinesAction);
        }

        if (this.axis.getDrawMajorGridLines()) {
            renderLayers.get(2).enqueue(this.drawMajorGridLinesAction);
        }
    }

    @Override
    public void onLayout(IAssetManager2D assetManager, int width, int height) {
        // Clearing first keeps lines from a previous layout from being drawn when a flag is now
        // off or no ticks are available.
        bandsValues.clear();
        minorGridLinesValues.clear();
        majorGridLinesValues.clear();

        final AxisTicks ticks = axis.getTickProvider().getTicks();
        final TickCoordinates tickCoordinates = axis.getTickCoordinatesProvider().getTickCoordinates();

        final boolean isMajorAvailable = tickCoordinates.getMajorTickCoordinates().size() > 0;
        final boolean isMinorAvailable = tickCoordinates.getMinorTickCoordinates().size() > 0;


        int majorAxisLength;

        IGridLinesRendererStrategy strategy;

        // Grid lines cross the plot perpendicular to the axis, so a horizontal axis uses the
        // surface height as line length and a vertical one the width.
        if (axis.isHorizontalAxis()) {
            majorAxisLength = height;
            strategy = horizontalStrategy;
        } else {
            majorAxisLength = width;
            strategy = verticalStrategy;
        }

        if (axis.getDrawMajorBands() && isMajorAvailable) {
            // The first major tick's evenness decides whether the first band begins at the start
            // edge.
            strategy.fillBands(bandsValues, tickCoordinates.getMajorTickCoordinates(), majorAxisLength, ticks.isFirstMajorTickEven(), axis);
        }

        if (axis.getDrawMinorGridLines() && isMinorAvailable) {
            strategy.fillGridLines(minorGridLinesValues, tickCoordinates.getMinorTickCoordinates(), majorAxisLength);
        }

        if (axis.getDrawMajorGridLines() && isMajorAvailable) {
            strategy.fillGridLines(majorGridLinesValues, tickCoordinates.getMajorTickCoordinates(), majorAxisLength);
        }
    }

    private static boolean isDrawable(FloatValues values, Style style) {
        return values.size() > 0 && style.isVisible();
    }

    /**
     * Public entry to the same test: a buffer with at least one value and a visible style.
     */
    public static boolean canDraw(FloatValues values, Style style) {
        return isDrawable(values, style);
    }

    @Override
    public final void onAxisAttached(IAxis axis) {
    }

    @Override
    public void onRenderSurfaceChanged() {
    }

    @Override
    public final void releaseResources() {
        // Frees the backing arrays of all three buffers.
        bandsValues.disposeItems();
        minorGridLinesValues.disposeItems();
        majorGridLinesValues.disposeItems();
    }

    // Fills line and band coordinates along one axis orientation
    public interface IGridLinesRendererStrategy {
        void fillGridLines(FloatValues points, FloatValues coords, int length);

        void fillBands(FloatValues bands, FloatValues coords, int axisLength, boolean firstMajorTickIsEven, IAxis axis);
    }
}
