/*
 * Holds the drawing state that pie and donut drawing managers share during one draw pass, and
 * draws segment labels. onBeginDrawing stores the canvas, center, bounds, clip rectangle and
 * spacing angle from the render pass data. onEndDrawing resets them to null, NaN or empty, so
 * drawLabels must be called between the two. Each label is centered on the point at a given radius
 * along its segment's middle angle.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.ixvevio.charting.visuals.renderableSeries.data.PieDonutRenderPassDataBase;
import com.ixvevio.charting.visuals.renderableSeries.data.PieSegmentRenderPassData;
import com.ixvevio.drawing.common.FontStyle;

import java.util.List;

abstract public class PieDonutDrawingManagerBase<TRenderPassData extends PieDonutRenderPassDataBase> implements IPieDonutDrawingManagerBase<TRenderPassData>
{
    public final RectF bounds = new RectF();
    public final Rect clipRect = new Rect();
    public final Path path = new Path();
    public final Paint paint = new Paint();
    public final TextPaint textPaint = new TextPaint();

    public Canvas canvas;
    public float centerX;
    public float centerY;
    public float segmentSpacing;
    public float spacingAngle;

    private void drawLabel(CharSequence formattedLabel, FontStyle fontStyle, float centerX, float centerY, float angle, float innerRadius)
    {
        TextPaint textPaint = this.textPaint;
        try
        {
            // The canvas is saved inside try, and in finally it is restored and the shared paint
            // reset, so translations and font settings do not carry over to the next label.
            canvas.save();
            fontStyle.initPaint(textPaint);

            float width = Layout.getDesiredWidth(formattedLabel, textPaint);

            StaticLayout textLayout = new StaticLayout(formattedLabel, textPaint, (int) Math.ceil(width), Layout.Alignment.ALIGN_NORMAL, 1.0f, (float) 0.0, false);
            // Angles are in degrees. The label's top-left corner is moved back by half its width
            // and half its layout height; the height is halved in integer arithmetic, e.g. 15 px
            // gives 7.
            float drawX = (float) (centerX + innerRadius * Math.cos(Math.toRadians(angle)) - width / 2.f);
            float drawY = (float) (centerY + innerRadius * Math.sin(Math.toRadians(angle)) - textLayout.getHeight() / 2);
            canvas.translate(drawX, drawY);
            textLayout.draw(canvas);

        } finally
        {
            canvas.restore();
            textPaint.reset();
        }
    }

    @Override
    public void onEndDrawing()
    {
        canvas = null;
        centerY = Float.NaN;
        centerX = Float.NaN;
        spacingAngle = Float.NaN;
        segmentSpacing = Float.NaN;
        bounds.setEmpty();
        clipRect.setEmpty();
    }

    @Override
    public void onBeginDrawing(Canvas canvas, TRenderPassData pieRenderPassData)
    {
        this.canvas = canvas;

        PointF centerPoint = pieRenderPassData.center;
        this.centerX = centerPoint.x;
        this.centerY = centerPoint.y;
        float outerRadius = pieRenderPassData.outerRadius;

        // The clip rectangle is the square of side twice the outer radius around the center,
        // truncated to whole pixels.
        int left = (int) (centerX - outerRadius);
        int top = (int) (centerY - outerRadius);
        int right = (int) (centerX + outerRadius);
        int bottom = (int) (centerY + outerRadius);

        segmentSpacing = pieRenderPassData.segmentSpacing;
        // The angle in degrees whose sine is spacing over outer radius, e.g. spacing 5 and radius
        // 100 give about 2.87 degrees. A radius of 0 or less gives 0, and spacing larger than the
        // radius makes Math.asin return NaN.
        spacingAngle = outerRadius > 0 ? (float) Math.toDegrees(Math.asin(segmentSpacing / outerRadius)) : 0;

        clipRect.set(left, top, right, bottom);
        bounds.set(clipRect);

        paint.setAntiAlias(true);
    }

    @Override
    public void drawLabels(List<PieSegmentRenderPassData> values, PointF center, float innerRadius, float offset)
    {
        float centerX = center.x;
        float centerY = center.y;

        int count = values.size();
        for (int i = 0; i < count; i++)
        {
            PieSegmentRenderPassData segment = values.get(i);

            float startAngle = segment.startAngle;
            float segmentAngle = segment.segmentAngle;

            CharSequence formattedLabel = segment.formattedLabel;
            FontStyle fontStyle = segment.titleStyle;

            // A selected segment's label is shifted outward by offset along the segment's middle
            // angle. For example, start 30 and span 60 give 60 degrees, and an offset of 10 moves
            // the label by about (5, 8.66). The extra save and restore keep the shift to this
            // label alone.
            if (segment.isSelected)
            {
                canvas.save();
                float translationAngle = startAngle + segmentAngle / 2;
                float dx = (float) (offset * Math.cos(Math.toRadians(translationAngle)));
                float dy = (float) (offset * Math.sin(Math.toRadians(translationAngle)));
                canvas.translate(dx, dy);
                drawLabel(formattedLabel, fontStyle, centerX, centerY, startAngle + segmentAngle / 2, innerRadius);
                canvas.restore();
            } else
            {
                drawLabel(formattedLabel, fontStyle, centerX, centerY, startAngle + segmentAngle / 2, innerRadius);
            }
        }
    }
}
