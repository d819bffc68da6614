/*
 * Measures, places and draws an axis's tick labels. measure rebuilds tickLabels from the axis's
 * formatted labels and records the size of the band they need. arrange has the subclass fill
 * labelBounds with four floats per label (left, top, right, bottom), then chooses which labels are
 * visible, by culling or all of them. onDraw paints the visible labels into a canvas texture kept
 * at viewport size, then draws that texture. The order measure, arrange, onDraw matters, since
 * each step reads what the previous one filled. The horizontal subclass measures height and
 * spreads labels along x; the vertical one measures width and spreads them along y.
 */
package com.ixvevio.charting.visuals.axes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.text.TextPaint;
import android.view.Gravity;

import com.ixvevio.core.common.Action1;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.core.model.IntegerValues;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.ICanvasTexture2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.ResourceId;
import com.ixvevio.drawing.utility.AssetManagerUtil;

import java.util.ArrayList;
import java.util.List;

abstract class AxisTickLabelsRendererComponent extends AxisRendererComponent {

    private final TextPaint textPaint = new TextPaint();
    private final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    private final ResourceId resourceId = new ResourceId();
    /**
     * Labels in tick order: label i pairs with major tick coordinate i and with labelBounds
     * entries 4*i to 4*i+3.
     */
    public final ArrayList<TickLabel> tickLabels = new ArrayList<TickLabel>();

    /**
     * Indices into tickLabels of the labels to draw, rebuilt on each arrange.
     */
    public final IntegerValues visibleIndices = new IntegerValues();
    public final FloatValues labelBounds = new FloatValues();

    /**
     * Rotation in degrees, refreshed on each measure and used when drawing.
     */
    private Integer labelRotation = 0;

    /**
     * The base version does nothing and sets no size; both subclasses override it to fill
     * tickLabels and set the measured size.
     */
    public void measureLabels(final List labels, final TextPaint textPaint, final Paint.FontMetricsInt fontMetrics, final AxisTickLabelStyle style, final Integer labelRotation, final Integer fixedSize) {
    }

    @Override
    public void dispose() {
        TickLabel.recycleAll(tickLabels);
        visibleIndices.disposeItems();
        labelBounds.disposeItems();
    }

    public void measure(final IAxis axis) {
        // Old labels are recycled first, so each measure rebuilds the list instead of appending to
        // it.
        TickLabel.recycleAll(tickLabels);
        labelRotation = axis.getAxisLabelRotation();

        if (axis.getDrawLabels()) {
            final List labels = axis.getLabelProvider().getFormattedTickLabels();
            final AxisTickLabelStyle style = axis.getAxisTickLabelStyle();

            if (labels.size() > 0) {
                final TextPaint textPaint = this.textPaint;
                axis.getTickLabelStyle().initPaint(textPaint);
                // Font metrics are read after the style has set up the paint, so they match the
                // style's font.
                textPaint.getFontMetricsInt(fontMetrics);
                measureLabels(labels, textPaint, fontMetrics, style, labelRotation, axis.getFixedSize());
                return;
            }
        }

        // Reached when labels are off or the provider gives none; the component then reports a
        // zero size.
        setMeasuredDimensions(0, 0);
    }

    @Override
    public void onDraw(final IRenderContext2D renderContext, final IAssetManager2D assetManager) {
        // Nothing is drawn, and no texture is fetched, until arrange has marked at least one label
        // visible.
        if (visibleIndices.size() > 0) {
            final int viewportWidth = renderContext.getViewportWidth();
            final int viewportHeight = renderContext.getViewportHeight();

            // When the lookup by resourceId at the viewport size returns null, a texture of that
            // size is created and stored under the same id for later frames.
            ICanvasTexture2D texture = AssetManagerUtil.tryGetTextureWithSize(assetManager, resourceId, viewportWidth, viewportHeight, ICanvasTexture2D.class);

            if (texture == null) {
                texture = assetManager.createCanvasTexture(viewportWidth, viewportHeight);
                assetManager.storeResource(resourceId, texture);
            }

            // The draw action first renders the labels into the texture, then the texture is drawn
            // over the whole viewport.
            renderContext.drawCanvasTexture(texture, canvasDrawAction);
            renderContext.drawTexture(texture, 0, 0, viewportWidth, viewportHeight);
        }
    }

    private void drawLabels(final Canvas canvas) {
        // For each visible index, reads that label's four bounds, places the label inside them by
        // its gravity and margins, and draws its layout there, rotated about its own centre.
        final IntegerValues visibleIndices = this.visibleIndices;

        final int indicesCount = visibleIndices.size();
        final int[] indices = visibleIndices.getItemsArray();

        final float[] labelBounds = this.labelBounds.getItemsArray();

        for (int i = 0; i < indicesCount; i++) {
            final int offsetIndex = indices[i];
            final TickLabel label = this.tickLabels.get(offsetIndex);
            final int baseBoundsIndex = offsetIndex * 4;

            final float x1 = labelBounds[baseBoundsIndex];
            final float y1 = labelBounds[baseBoundsIndex + 1];
            final float x2 = labelBounds[baseBoundsIndex + 2];
            final float y2 = labelBounds[baseBoundsIndex + 3];

            final int gravity = label.getGravity();
            final float labelWidth = label.getLayoutWidth();
            final float labelHeight = label.getLayoutHeight();

            float x = 0f;
            float y = 0f;

            // Left gravity starts at x1 plus the left margin, right gravity ends at x2 minus the
            // right margin, and anything else centres. Only a positive rotation adds an offset of
            // half the width times (1 - cos θ): for width 40 and θ = 60 that is 20 * 0.5 = 10,
            // moving left-aligned labels 10 px left and right-aligned ones 10 px right.
            switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    x = x1 + label.getLeftMargin();
                    if (this.labelRotation > 0) {
                        x -= (labelWidth / 2) * (1 - Math.cos(Math.toRadians(this.labelRotation)));
                    }
                    break;
                case Gravity.RIGHT:
                    x = x2 - labelWidth - label.getRightMargin();
                    if (this.labelRotation > 0) {
                        x += (labelWidth / 2) * (1 - Math.cos(Math.toRadians(this.labelRotation)));
                    }
                    break;
                default:
                    x = (x1 + x2 - labelWidth) / 2f;
            }

            // Vertical placement uses the unrotated layout height: top plus margin, bottom minus
            // margin, or centred.
            switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    y = y1 + label.getTopMargin();
                    break;
                case Gravity.BOTTOM:
                    y = y2 - label.getLayoutHeight() - label.getBottomMargin();
                    break;
                default:
                    y = (y1 + y2 - label.getLayoutHeight()) / 2f;
            }

            // save and restore in a finally block keep one label's translate and rotate from
            // carrying into the next, even if drawing throws.
            canvas.save();

            try {
                canvas.translate(x, y);
                // The rotation is cast to an int, and the pivot is the label centre relative to
                // the translated origin.
                canvas.rotate((int) this.labelRotation, labelWidth / 2f, labelHeight / 2f);
                label.getLayout().draw(canvas);
            } finally {
                canvas.restore();
            }
        }
    }

    /**
     * A single action, created once with the component. It clears the texture with CLEAR mode so
     * labels from the previous frame do not remain underneath.
     */
    private final Action1<Canvas> canvasDrawAction = new Action1<Canvas>() {
        @Override
        public void execute(final Canvas canvas) {
            // clear previous contents before drawing labels
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            drawLabelsInto(AxisTickLabelsRendererComponent.this, canvas);
        }
    };

    /**
     * Static bridge through which the draw action reaches the private drawLabels.
     */
    public static void drawLabelsInto(final AxisTickLabelsRendererComponent component, final Canvas canvas) {
        component.drawLabels(canvas);
    }

    public abstract void layoutLabels(final int w, final int h,
                                      final IAxis axis);

    public void arrange(final int width, final int height,
                        final IAxis axis) {
        final IntegerValues visibleIndices = this.visibleIndices;
        // Cleared on every arrange, so with no labels it stays empty and onDraw skips drawing.
        visibleIndices.clear();
        final int labelsCount = this.tickLabels.size();

        if (labelsCount > 0) {
            layoutLabels(width, height, axis);

            // With culling on, the native helper picks the visible indices from the label bounds
            // and the tick provider's culling priorities; otherwise every index from 0 to n-1 is
            // listed in order.
            if (axis.getIsLabelCullingEnabled()) {
                final int[] cullingPriorities = axis.getTickProvider().getTicks().getCullingPriorities().getItemsArray();

                AxisNativeHelpers.performCulling(visibleIndices, this.labelBounds.getItemsArray(), cullingPriorities, labelsCount);
            } else {
                visibleIndices.setSize(labelsCount);
                final int[] indices = visibleIndices.getItemsArray();
                for (int i = 0; i < labelsCount; i++) {
                    indices[i] = i;
                }
            }
        }
    }

    /**
     * Labels for a horizontal axis: measures the band height they need and lays each one out
     * across the full height, centred on its tick along x.
     */
    public static class HorizontalAxisTickLabelsRendererComponent extends AxisTickLabelsRendererComponent {
        @Override
        public final void measureLabels(final List labels, final TextPaint textPaint, final Paint.FontMetricsInt fontMetrics, final AxisTickLabelStyle style, final Integer labelRotation, final Integer fixedSize) {
            final int labelsCount = labels.size();
            final ArrayList<TickLabel> tickLabels = this.tickLabels;
            tickLabels.ensureCapacity(labelsCount);
            float maxLabelsSize = 0f;
            for (int i = 0; i < labelsCount; i++) {
                final TickLabel label = TickLabel.create((CharSequence) labels.get(i), textPaint, style);

                // For a rotated label the width is taken, plus the height when the angle is not a
                // multiple of 90, and then scaled by |cos(90 - θ)|, that is |sin θ|. Example:
                // width 40, height 10, θ = 30 gives (40 + 10) * 0.5 = 25; θ = 90 gives 40.
                if (labelRotation != 0) {
                    double projectedHorizontal =  label.getTotalWidth();

                    if (labelRotation % 90 != 0) {
                        final double projectedVertical = label.getTotalHeight();
                        projectedHorizontal += projectedVertical;
                    }

                    maxLabelsSize = (float) Math.max(Math.abs(Math.cos(Math.toRadians(90 - labelRotation)) * projectedHorizontal), (float) maxLabelsSize);
                } else {
                    // Without rotation the band is as tall as the tallest label.
                    maxLabelsSize = Math.max(label.getTotalHeight(), maxLabelsSize);
                }

                // fixedSize acts as a floor on the band size, never a cap.
                if (fixedSize != null) {
                    maxLabelsSize = Math.max(maxLabelsSize, fixedSize);
                }

                tickLabels.add(label);
            }

            // Only the height is measured; the width stays 0.
            setMeasuredDimensions(0, (int) maxLabelsSize);
        }

        @Override
        public final void layoutLabels(final int width, final int height,
                                       final IAxis axis) {
            final float[] majorTickCoordinates = axis.getTickCoordinatesProvider().getTickCoordinates().getMajorTickCoordinates().getItemsArray();
            final ArrayList<TickLabel> tickLabels = this.tickLabels;

            final int labelsCount = tickLabels.size();

            final FloatValues labelBounds = this.labelBounds;
            labelBounds.setSize(labelsCount * 4);
            final float[] bounds = labelBounds.getItemsArray();

            final boolean autofit = axis.getAutoFitMarginalLabels();
            final float axisOffset = axis.getAxisOffset();

            for (int i = 0, boundsIndex = 0; i < labelsCount; i++, boundsIndex += 4) {
                final float coord = majorTickCoordinates[i] - axisOffset;
                final TickLabel label = tickLabels.get(i);

                float labelSize = label.getTotalWidth();
                float halfSize = labelSize / 2f;
                float tickCoord = (int) coord;
                float start = tickCoord - halfSize;
                float end = tickCoord + halfSize;

                // Autofit shifts a label that sticks out at either end back inside 0..width,
                // keeping its size. Example: width 100, tick 95, label width 30 gives 80..110,
                // shifted by 10 to 70..100. A label wider than the axis ends flush with the right
                // edge, because that check runs last.
                if (autofit) {
                    if (start < 0) {
                        final float delta = -start;
                        start += delta;
                        end += delta;
                    }
                    if (end > width) {
                        final float delta = end - width;
                        start -= delta;
                        end -= delta;
                    }
                }

                bounds[boundsIndex] = start;
                bounds[boundsIndex + 1] = 0;
                bounds[boundsIndex + 2] = end;
                bounds[boundsIndex + 3] = height;
            }
        }
    }

    /**
     * Labels for a vertical axis: measures the band width they need and lays each one out across
     * the full width, centred on its tick along y.
     */
    public static class VerticalAxisTickLabelsRendererComponent extends AxisTickLabelsRendererComponent {
        @Override
        public final void measureLabels(final List labels, final TextPaint textPaint, final Paint.FontMetricsInt fontMetrics, final AxisTickLabelStyle style, final Integer labelRotation, final Integer fixedSize) {
            final int labelsCount = labels.size();
            final ArrayList<TickLabel> tickLabels = this.tickLabels;
            tickLabels.ensureCapacity(labelsCount);
            float maxLabelsSize = 0f;
            for (int i = 0; i < labelsCount; i++) {
                final TickLabel label = TickLabel.create((CharSequence) labels.get(i), textPaint, style);

                // For a rotated label the band takes the larger of its height and |sin(90 - θ)|
                // times its width, that is |cos θ| times the width. Example: width 40, height 10,
                // θ = 60 gives max(20, 10) = 20; at θ = 90 the height, 10, wins.
                if (labelRotation != 0) {
                    final double projectedVertical = label.getTotalHeight();
                    final double projectedHorizontal = Math.abs(Math.sin(Math.toRadians(90 - labelRotation)) * label.getTotalWidth());

                    maxLabelsSize = (float) Math.max(Math.abs(Math.max(projectedHorizontal, projectedVertical)), (float) maxLabelsSize);
                } else {
                    // Without rotation the band is as wide as the widest label.
                    maxLabelsSize = Math.max(label.getTotalWidth(), maxLabelsSize);
                }

                if (fixedSize != null) {
                    maxLabelsSize = Math.max(maxLabelsSize, fixedSize);
                }

                tickLabels.add(label);
            }

            // Only the width is measured; the height stays 0.
            setMeasuredDimensions((int) maxLabelsSize, 0);
        }

        @Override
        public final void layoutLabels(final int width, final int height,
                                       final IAxis axis) {
            final float[] majorTickCoordinates = axis.getTickCoordinatesProvider().getTickCoordinates().getMajorTickCoordinates().getItemsArray();
            final ArrayList<TickLabel> tickLabels = this.tickLabels;

            final int labelsCount = tickLabels.size();

            final FloatValues labelBounds = this.labelBounds;
            labelBounds.setSize(labelsCount * 4);
            final float[] bounds = labelBounds.getItemsArray();

            final boolean autofit = axis.getAutoFitMarginalLabels();
            final float axisOffset = axis.getAxisOffset();

            for (int i = 0, boundsIndex = 0; i < labelsCount; i++, boundsIndex += 4) {
                final float coord = majorTickCoordinates[i] - axisOffset;

                final TickLabel label = tickLabels.get(i);

                float labelSize = label.getTotalHeight();
                float halfSize = labelSize / 2f;
                float tickCoord = (int) coord;
                float start = tickCoord - halfSize;
                float end = tickCoord + halfSize;

                // The same autofit as the horizontal case, clamped to 0..height, with the bottom
                // edge winning for a label taller than the axis.
                if (autofit) {
                    if (start < 0) {
                        final float delta = -start;
                        start += delta;
                        end += delta;
                    }
                    if (end > (float) height) {
                        final float delta = end - (float) height;
                        start -= delta;
                        end -= delta;
                    }
                }

                bounds[boundsIndex] = 0;
                bounds[boundsIndex + 1] = start;
                bounds[boundsIndex + 2] = width;
                bounds[boundsIndex + 3] = end;
            }
        }
    }
}
