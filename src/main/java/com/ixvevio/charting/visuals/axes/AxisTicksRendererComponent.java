/*
 * Builds and draws an axis's major and minor tick marks. measure sets each tick length, which is
 * zero when that kind of tick is absent or turned off, and has the subclass report the longer
 * length as its measured extent. arrange then reads the tick styles and coordinates and has the
 * subclass fill a line buffer for each kind, anchored at one edge. onDraw draws the minor lines
 * before the major ones, so major lines land on top. The four subclasses differ in which dimension
 * holds the extent and which edge the ticks start from.
 */
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.numerics.tickCoordinatesProviders.TickCoordinates;
import com.ixvevio.charting.numerics.tickProviders.AxisTicks;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.Style;

abstract class AxisTicksRendererComponent extends AxisRendererComponent {

    /**
     * Four floats per line: x1, y1, x2, y2.
     */
    private final FloatValues majorTickLines = new FloatValues();
    private final FloatValues minorTickLines = new FloatValues();
    private float minorTickLength;
    private float majorTickLength;
    private PenStyle majorTickStyle;
    private PenStyle minorTickStyle;

    @Override
    public void dispose() {
        majorTickLines.disposeItems();
        minorTickLines.disposeItems();

        majorTickStyle = null;
        minorTickStyle = null;
    }

    public void measure(final IAxis axis) {
        final AxisTicks ticks = axis.getTickProvider().getTicks();
        // A kind of tick gets a length only when the provider yields ticks of that kind and the
        // axis enables drawing them.
        boolean drawMajorTicks = ticks.getMajorTicks().size() > 0 && axis.getDrawMajorTicks();
        final boolean drawMinorTicks = ticks.getMinorTicks().size() > 0 && axis.getDrawMinorTicks();

        minorTickLength = drawMinorTicks ? axis.getMinorTickLineLength() : 0;
        majorTickLength = drawMajorTicks ? axis.getMajorTickLineLength() : 0;

        // The extent is the longer of the two lengths: minor 3 and major 8 give 8. Subclasses
        // truncate it to an int, so 7.5 becomes 7.
        setTickExtent(Math.max(minorTickLength, majorTickLength));
    }

    private static boolean hasVisibleLines(final FloatValues values, final Style style) {
        // The size is checked before the style is touched.
        return values.size() > 0 && style.isVisible();
    }

    public abstract void setTickExtent(final float length);

    public abstract void fillTickLines(final FloatValues dest, final FloatValues tickCoordinates,
                                       final float tickLength,
                                       final int width, final int height, final float axisOffset);

    private static void drawTickLines(final IRenderContext2D renderContext, final IAssetManager2D assetManager, final FloatValues lines, final PenStyle style) {
        if (!hasVisibleLines(lines, style)) {
            return;
        }

        // The whole buffer is passed, from offset 0 with its float count, and a pen is made from
        // the style on every draw.
        renderContext.drawLines(lines.getItemsArray(), 0, lines.size(), assetManager.createPen(style));
    }

    @Override
    public void onDraw(final IRenderContext2D renderContext, final IAssetManager2D assetManager) {
        drawTickLines(renderContext, assetManager, minorTickLines, minorTickStyle);
        drawTickLines(renderContext, assetManager, majorTickLines, majorTickStyle);
    }

    public void arrange(final int width, final int height, final IAxis axis) {
        majorTickStyle = axis.getMajorTickLineStyle();
        minorTickStyle = axis.getMinorTickLineStyle();
        final TickCoordinates tickCoordinates = axis.getTickCoordinatesProvider().getTickCoordinates();
        final FloatValues majorTickCoordinates = tickCoordinates.getMajorTickCoordinates();
        final FloatValues minorTickCoordinates = tickCoordinates.getMinorTickCoordinates();
        final float axisOffset = axis.getAxisOffset();
        majorTickLines.clear();
        minorTickLines.clear();

        // Uses the lengths stored by the last measure, so measure must run before arrange for the
        // lines to have the right length.
        fillTickLines(majorTickLines, majorTickCoordinates, majorTickLength, width, height, axisOffset);
        fillTickLines(minorTickLines, minorTickCoordinates, minorTickLength, width, height, axisOffset);
    }

    /**
     * Vertical lines for horizontal axes, one at x = tick - axisOffset from y1 to y2. Example:
     * tick 120, offset 20, y1 50, y2 42 gives (100, 50)-(100, 42).
     */
    public static void computeVerticalTickLines(final FloatValues dest, final FloatValues tickCoordinates, final float y1, final float y2, final float axisOffset) {
        final int labelsCount = tickCoordinates.size();
        dest.setSize(labelsCount * 4);
        final float[] coords = tickCoordinates.getItemsArray();
        final float[] bounds = dest.getItemsArray();
        for (int i = 0, tickIndex = 0; i < labelsCount; i++, tickIndex += 4) {
            float tick = coords[i] - axisOffset;
            bounds[tickIndex] = tick;
            bounds[tickIndex + 1] = y1;
            bounds[tickIndex + 2] = tick;
            bounds[tickIndex + 3] = y2;
        }
    }

    /**
     * Horizontal lines for vertical axes, one at y = tick - axisOffset from x1 to x2.
     */
    public static void computeHorizontalTickLines(final FloatValues dest, final FloatValues tickCoordinates, final float x1, final float x2, final float axisOffset) {
        final int labelsCount = tickCoordinates.size();
        dest.setSize(labelsCount * 4);
        final float[] coords = tickCoordinates.getItemsArray();
        final float[] bounds = dest.getItemsArray();
        for (int i = 0, tickIndex = 0; i < labelsCount; i++, tickIndex += 4) {
            float tick = coords[i] - axisOffset;
            bounds[tickIndex] = x1;
            bounds[tickIndex + 1] = tick;
            bounds[tickIndex + 2] = x2;
            bounds[tickIndex + 3] = tick;
        }
    }

    public static class LeftAlignedAxisTicksRendererComponent extends AxisTicksRendererComponent {

        @Override
        public final void setTickExtent(final float length) {
            // Ticks on a left or right axis take up width.
            setMeasuredDimensions((int) length, 0);
        }

        @Override
        public final void fillTickLines(final FloatValues dest, final FloatValues tickCoordinates, final float tickSize, final int width, final int height, final float axisOffset) {
            // Ticks run from x = 0 out to the tick length.
            computeHorizontalTickLines(dest, tickCoordinates, 0, tickSize, axisOffset);
        }
    }

    public static class RightAlignedAxisTicksRendererComponent extends AxisTicksRendererComponent {

        @Override
        public final void setTickExtent(final float length) {
            setMeasuredDimensions((int) length, 0);
        }

        @Override
        public final void fillTickLines(final FloatValues dest, final FloatValues tickCoordinates, final float tickSize, final int width, final int height, final float axisOffset) {
            // Ticks run inward from the right edge: for width 60 and length 8, from x = 60 to 52.
            computeHorizontalTickLines(dest, tickCoordinates, width, width - tickSize, axisOffset);
        }
    }

    public static class BottomAlignedAxisTicksRendererComponent extends AxisTicksRendererComponent {

        @Override
        public final void setTickExtent(final float length) {
            // Ticks on a top or bottom axis take up height.
            setMeasuredDimensions(0, (int) length);
        }

        @Override
        public final void fillTickLines(final FloatValues dest, final FloatValues tickCoordinates, final float tickSize, final int width, final int height, final float axisOffset) {
            // Ticks run upward from the bottom edge, from y = height to height - length.
            computeVerticalTickLines(dest, tickCoordinates, height, height - tickSize, axisOffset);
        }
    }

    public static class TopAlignedAxisTicksRendererComponent extends AxisTicksRendererComponent {

        @Override
        public final void setTickExtent(final float length) {
            setMeasuredDimensions(0, (int) length);
        }

        @Override
        public final void fillTickLines(final FloatValues dest, final FloatValues tickCoordinates, final float tickSize, final int width, final int height, final float axisOffset) {
            // Ticks run down from the top edge, from y = 0 to the tick length.
            computeVerticalTickLines(dest, tickCoordinates, 0, tickSize, axisOffset);
        }
    }
}
