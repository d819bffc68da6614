/*
 * Renders an axis title as a single horizontal line of text. measure decides whether a title is
 * shown and, if so, builds a StaticLayout at the text's natural width to get its size. layout
 * places that measured box inside the given rect using the axis title gravity and stores it in
 * bounds. onDraw paints the layout into a canvas texture stored under textureId at bounds' size,
 * then draws that texture at bounds. The hasTitle flag set by measure gates both layout and
 * onDraw.
 */
package com.ixvevio.charting.visuals.axes;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;

import com.ixvevio.core.common.Action1;
import com.ixvevio.core.utility.StringUtil;
import com.ixvevio.drawing.common.FontStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.ICanvasTexture2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.ResourceId;
import com.ixvevio.drawing.utility.AssetManagerUtil;

class HorizontalAxisTitleRendererComponent extends LayoutableAxisRendererComponent {
    private final TextPaint textPaint;
    private final ResourceId textureId;
    private final Rect bounds;
    private final Action1<Canvas> drawCallback;

    private StaticLayout layout;
    private boolean hasTitle;

    public HorizontalAxisTitleRendererComponent() {
        textPaint = new TextPaint();
        layout = null;
        textureId = new ResourceId();
        bounds = new Rect();

        // Clears the canvas to transparent before drawing, so text from an earlier draw does not
        // remain in a reused texture.
        drawCallback = new Action1<Canvas>() {
            @Override
            public void execute(Canvas canvas) {
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);

                drawLayout(canvas);
            }
        };
    }

    @Override
    public void measure(IAxis axis) {
        final FontStyle titleStyle = axis.getTitleStyle();
        final CharSequence title = axis.getAxisTitle();

        final boolean hasTitle = !StringUtil.isNullOrEmpty(title) && titleStyle.isVisible();
        this.hasTitle = hasTitle;

        if (hasTitle) {
            measureText(title, titleStyle);
        } else {
            setMeasuredDimensions(0, 0);
        }
    }

    @Override
    public void layout(Rect layoutRect, IAxis axis) {
        if (!hasTitle) {
            return; // no layout for empty title
        }

        final int gravity = axis.getAxisTitleGravity();
        // title size was computed in the preceding measure pass
        final int measuredWidth = getMeasuredWidth();
        final int measuredHeight = getMeasuredHeight();

        Gravity.apply(gravity, measuredWidth, measuredHeight, layoutRect, bounds);
    }

    @Override
    public void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager2D) {
        if (!hasTitle) {
            return; // no draw for empty title
        }

        final int width = bounds.width();
        final int height = bounds.height();

        ICanvasTexture2D texture = AssetManagerUtil.tryGetTextureWithSize(
                assetManager2D,
                textureId,
                width,
                height,
                ICanvasTexture2D.class);

        if (texture == null) {
            texture = assetManager2D.createCanvasTexture(width, height);
            assetManager2D.storeResource(textureId, texture);
        }

        renderContext.drawCanvasTexture(texture, drawCallback);
        renderContext.drawTexture(
                texture, bounds.left, bounds.top, bounds.right, bounds.bottom);

    }

    public void measureText(CharSequence text, FontStyle titleStyle) {
        // The paint is reconfigured from the style on each measure, so style changes take effect
        // on the next pass.
        titleStyle.initPaint(textPaint);
        final float textWidth = Layout.getDesiredWidth(text, textPaint);
        // Rounds the width up so the text fits on one line without wrapping, e.g. 52.3 becomes a
        // layout width of 53. The height is whatever the layout needs at that width, with line
        // spacing 1.0, no extra spacing and no font padding.
        final int width = (int) Math.ceil(textWidth);
        layout = new StaticLayout(
                text,
                textPaint,
                width,
                Layout.Alignment.ALIGN_NORMAL,
                1.0f,
                0.0f,
                false);
        final int height = layout.getHeight();
        setMeasuredDimensions(width, height);
    }

    @Override
    public void dispose() {
        layout = null;
    }

    public void drawLayout(Canvas canvas) {
        if (layout != null) {
            layout.draw(canvas);
        }
    }
}
