/*
 * Maps the 2D render-context calls onto a GL renderer, mostly by choosing the renderer overload
 * that matches the runtime type of the pen, brush or texture. Single-shape calls write into the
 * four-float coords scratch array and reuse the batch methods. Line paths, triangle strips and
 * text accumulate in the shared FloatValues buffer through the inner path and text contexts and
 * are flushed on end, so only one such batch can be open at a time. Transform, clip and viewport
 * calls pass straight through to the renderer.
 */
package com.ixvevio.drawing.opengl;

import android.graphics.Canvas;

import com.ixvevio.core.common.Action1;
import com.ixvevio.core.framework.DisposableBase;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.drawing.common.DrawingContextFactory;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.ICanvasTexture2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IFont;
import com.ixvevio.drawing.common.IPathColor;
import com.ixvevio.drawing.common.IPathDrawingContext;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IPixelTexture2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.ITextDrawingContext;
import com.ixvevio.drawing.common.ITexture2D;
import com.ixvevio.drawing.common.RenderContextBase;

import java.util.Arrays;

final class RenderContextGL extends RenderContextBase implements IRenderContext2D {

    private final MyGLRenderer renderer;

    public RenderContextGL(MyGLRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final IPathDrawingContext beginLine(IPen2D pen, float x, float y) {
        // The drawing context must be chosen before begin, because end hands the collected
        // vertices to it and then clears it.
        pathContext.drawingContext = DrawingContextFactory.LINES_STRIP_DRAWING_CONTEXT;
        return pathContext.begin(pen, x, y);
    }

    @Override
    public final ITextDrawingContext beginTextDrawing(IFont font, int color) {
        return textContext.begin(font, color);
    }

    @Override
    public final IPathDrawingContext beginTrianglesStrip(IBrush2D brush, float x, float y) {
        pathContext.drawingContext = DrawingContextFactory.TRIANGLES_STRIP_DRAWING_CONTEXT;
        return pathContext.begin(brush, x, y);
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void dispose() {
        // Releases the shared vertex buffer and resets the text context back to a fresh 64-slot
        // array.
        values.disposeItems();
        textContext.dispose();
    }

    @Override
    public final void drawCanvasTexture(final ICanvasTexture2D iCanvasTexture, Action1<Canvas> action) {
        // Only GLTextureOES canvas textures are accepted; any other type throws ClassCastException
        // here.
        final GLTextureOES canvasTexture = (GLTextureOES) iCanvasTexture;
        final Canvas canvas = canvasTexture.surface.lockCanvas(null);
        try {
            action.execute(canvas);
        } finally {
            // Unlocking in finally posts the canvas even when the action throws, so the surface is
            // never left locked.
            canvasTexture.surface.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public final void drawEllipse(float cx, float cy, float width, float height, IPen2D pen, IBrush2D brush) {
        coords[0] = cx;
        coords[1] = cy;
        // A count of 2 floats means a single centre point.
        drawEllipses(coords, 0, 2, width, height, pen, brush);
    }

    @Override
    public final void drawEllipses(float[] points, int offset, int count, float width, float height, IPen2D pen, IBrush2D brush) {
        // The outlined ellipse is drawn as two fills: first one grown by the pen thickness in pen
        // colour, then the brush fill shrunk by it on top. For width 100 and thickness 4 that is
        // 104 and then 96, leaving a pen-coloured ring; swapping the order would hide the ring.
        renderer.fillEllipses(points, offset, count, width + pen.getThickness(), height + pen.getThickness(), pen.getColorCode());
        if (brush instanceof GLTextureBrush) {
            renderer.fillEllipses(points, offset, count, width - pen.getThickness(), height - pen.getThickness(), (GLTextureBrush) brush, 0.f);
        } else {
            renderer.fillEllipses(points, offset, count, width - pen.getThickness(), height - pen.getThickness(), brush.getColorCode());
        }
    }

    @Override
    public final void drawEllipse(float cx, float cy, float width, float height, IPen2D pen) {
        // The step gives about two units of outline per segment, since π(width+height)/2
        // approximates the perimeter. For width = height = 40 the step is about 5.73° over roughly
        // 63 segments. A zero width+height makes the step infinite, so the loop is skipped.
        final float deltaAngle = 4.f / ((width + height) * (float) Math.PI) * 360.0f;
        final float rx = width * .5f;
        final float ry = height * .5f;

        float angle = deltaAngle;

        // The path starts at angle 0, (cx+rx, cy). The loop stops before 360°, and the start point
        // is repeated at the end to close the outline.
        final IPathDrawingContext pathContext = beginLine(pen, cx + rx, cy);

        for (; angle < 360.0F; angle += deltaAngle) {
            float radians = (float) ((angle * Math.PI) / 180.0F);

            float x = rx * (float) Math.cos(radians);
            float y = ry * (float) Math.sin(radians);

            // Each sample is appended to the line strip at its offset from the centre.
            pathContext.moveTo(x + cx, y + cy);
        }

        pathContext.moveTo(cx + rx, cy);
        pathContext.end();
    }

    @Override
    public final void drawEllipse(float cx, float cy, float width, float height, IBrush2D brush) {
        coords[0] = cx;
        coords[1] = cy;
        drawEllipses(coords, 0, 2, width, height, brush);
    }

    @Override
    public final void drawEllipses(float[] points, int offset, int count, float width, float height, IBrush2D brush) {
        if (brush instanceof GLTextureBrush) {
            renderer.fillEllipses(points, offset, count, width, height, (GLTextureBrush) brush, 0.f);
        } else {
            renderer.fillEllipses(points, offset, count, width, height, brush.getColorCode());
        }
    }

    @Override
    public final void drawEllipses(float[] points, int offset, int count, float width, float height, IPen2D pen) {
        // count is in floats, so each x,y pair is one ellipse; count 6 draws three separate
        // outline paths.
        final int pCount = count / 2;
        for (int i = 0; i < pCount; i++) {
            final int pointIndex = offset + (i * 2);
            drawEllipse(points[pointIndex], points[pointIndex + 1], width, height, pen);
        }
    }

    @Override
    public final void drawLine(float x1, float y1, float x2, float y2, IPen2D pen) {
        coords[0] = x1;
        coords[1] = y1;
        coords[2] = x2;
        coords[3] = y2;
        // Four floats describe one segment between two points.
        drawLines(coords, 0, 4, pen);
    }

    @Override
    public final void drawLines(float[] points, int offset, int count, IPen2D pen) {
        if (pen instanceof GLTexturedPen) {
            renderer.drawLines(points, offset, count, (GLTexturedPen) pen);
        } else {
            // Any pen that is not textured must be a GLPen, or the cast throws.
            renderer.drawLines(points, offset, count, (GLPen) pen);
        }
    }

    @Override
    public final void drawLinesStrip(float[] points, int offset, int count, IPen2D pen) {
        if (pen instanceof GLTexturedPen) {
            renderer.drawLinesStrip(points, offset, count, (GLTexturedPen) pen);
        } else {
            renderer.drawLinesStrip(points, offset, count, (GLPen) pen);
        }
    }

    @Override
    public final void drawRect(float x1, float y1, float x2, float y2, IPen2D pen) {
        coords[0] = x1;
        coords[1] = y1;
        coords[2] = x2;
        coords[3] = y2;
        // Rectangle outlines go to the renderer with the pen as given, without the type dispatch
        // used for lines.
        renderer.drawRects(coords, 0, 4, pen);
    }

    @Override
    public final void drawRects(float[] points, int offset, int count, IPen2D pen) {
        renderer.drawRects(points, offset, count, pen);
    }

    @Override
    public final void drawSprite(ITexture2D texture, float x, float y, float a) {
        coords[0] = x;
        coords[1] = y;
        // One sprite at a single point; a is passed through unchanged.
        drawSprites(texture, coords, 0, 2, a);
    }

    @Override
    public final void drawSprites(ITexture2D texture, float[] points, int offset, int count, float a) {
        if (texture instanceof GLTextureOES) {
            renderer.drawSprites((GLTextureOES) texture, points, offset, count, a);
        } else {
            // Textures that are not GLTextureOES must be GLTexture, or the cast throws.
            renderer.drawSprites((GLTexture) texture, points, offset, count, a);
        }
    }

    @Override
    public final void drawText(IFont font, float cx, float cy, int color, String text) {
        // Opens a text batch, queues one string and flushes it immediately.
        beginTextDrawing(font, color).drawText(cx, cy, text).end();
    }

    @Override
    public final void drawTexture(ITexture2D texture, float x1, float y1, float x2, float y2, float a) {
        coords[0] = x1;
        coords[1] = y1;
        coords[2] = x2;
        coords[3] = y2;
        drawTexture(texture, coords, 0, 4, a);
    }

    @Override
    public final void drawTexture(ITexture2D texture, float[] points, int offset, int count, float a) {
        if (texture instanceof GLTextureOES) {
            renderer.drawTexture(points, offset, count, (GLTextureOES) texture, a);
        } else {
            renderer.drawTexture(points, offset, count, (GLTexture) texture, a);
        }
    }

    @Override
    public final void drawTrianglesStrip(float[] points, int offset, int count, IBrush2D brush) {
        if (brush instanceof GLTextureBrush) {
            renderer.drawTrianglesStrip(points, offset, count, (GLTextureBrush) brush);
        } else {
            // Plain brushes go to the renderer's IBrush2D overload.
            renderer.drawTrianglesStrip(points, offset, count, brush);
        }
    }

    @Override
    public final void fillRect(float x1, float y1, float x2, float y2, IBrush2D brush) {
        coords[0] = x1;
        coords[1] = y1;
        coords[2] = x2;
        coords[3] = y2;
        if (brush instanceof GLTextureBrush) {
            renderer.fillRects(coords, 0, 4, (GLTextureBrush) brush);
        } else {
            renderer.fillRects(coords, 0, 4, brush);
        }
    }

    @Override
    public final void fillRects(float[] points, int offset, int count, IBrush2D brush) {
        if (brush instanceof GLTextureBrush) {
            renderer.fillRects(points, offset, count, (GLTextureBrush) brush);
        } else {
            renderer.fillRects(points, offset, count, brush);
        }
    }

    @Override
    public final int getViewportHeight() {
        // The cast truncates any fractional part of the renderer's viewport size.
        return (int) renderer.viewportHeight;
    }

    @Override
    public final int getViewportWidth() {
        return (int) renderer.viewportWidth;
    }

    @Override
    public final void restore() {
        renderer.restore();
    }

    @Override
    public final void rotate(float degrees) {
        renderer.rotate(degrees);
    }

    @Override
    public final void save() {
        renderer.save();
    }

    @Override
    public final void scale(float x, float y) {
        renderer.scale(x, y);
    }

    @Override
    public final void setClipRect(float x1, float y1, float x2, float y2) {
        // Coordinates are truncated separately before use.
        final int h = (int) (y2 - y1);
        // GL window coordinates have their origin at the bottom left
        final int y = (int) (renderer.viewportHeight - h - (int) y1);
        final float[] offset = renderer.getTranslation();

        final int orientedRectLeft = (int) x1 + (int) offset[0];
        // The current translation is added on x but subtracted on y, because the GL y axis points
        // up. An offset of (10, 20) on the example above gives left x1+10 and bottom 480.
        final int orientedRectTop = y - (int) offset[1];

        final int orientedRectWidth = (int) (x2 - x1);
        final int orientedRectHeight = h;

        renderer.setClipRect(orientedRectLeft, orientedRectTop, orientedRectWidth, orientedRectHeight);
    }

    @Override
    public final void setTexturePixels(IPixelTexture2D texture, int[] pixels, int offset) {
        // Uploads the whole texture using its own width and height, reading pixels from offset;
        // the texture must be a GLTexture.
        renderer.setTexturePixels((GLTexture) texture, texture.getWidth(), texture.getHeight(), pixels, offset);
    }

    @Override
    public final void setTexturePixels(IPixelTexture2D texture, int x, int y, int width, int height, int[] pixels, int offset) {
        renderer.setTexturePixels((GLTexture) texture, x, y, width, height, pixels, offset);
    }

    @Override
    public final void translate(float dx, float dy) {
        renderer.translate(dx, dy);
    }

    /**
     * Collects strings in texts and their positions in the outer values buffer, two floats per
     * string, and draws them all at once in end.
     */
    public final class TextDrawingContext extends DisposableBase implements ITextDrawingContext {

        private String[] texts;
        private int textCount;

        private GLFont font;
        private int color;

        public TextDrawingContext() {
            this.reset();
        }

        /**
         * A new 64-slot array is allocated, so dispose also drops any array that grew larger.
         */
        private void reset() {
            texts = new String[64];
            textCount = 0;
        }

        private void resizeTexts(int desiredCapacity) {
            final String[] newData = new String[desiredCapacity];
            final int size = textCount;
            if (size > 0) {
                System.arraycopy(this.texts, 0, newData, 0, size);
            }
            this.texts = newData;
        }

        private void ensureTextCapacity(int capacity) {
            final String[] texts = this.texts;
            if (texts.length < capacity) {
                // Doubling always satisfies a request of one more slot: 64 slots grow to 128 when
                // the 65th string arrives.
                final int newCapacity = this.texts.length * 2;
                this.resizeTexts(newCapacity >= capacity ? newCapacity : capacity);
            }
        }

        @Override
        public ITextDrawingContext begin(IFont font, int color) {
            // The font must be a GLFont; the cast throws for any other IFont.
            this.font = (GLFont) font;
            this.color = color;
            return this;
        }

        @Override
        public void dispose() {
            reset();
        }

        @Override
        public ITextDrawingContext drawText(float x, float y, String text) {
            ensureTextCapacity(textCount + 1);
            texts[textCount++] = text;

            coords[0] = x;
            coords[1] = y;
            // Text i's position sits at values[2i] and values[2i+1], which holds only while no
            // path is using the shared buffer.
            values.add(coords, 0, 2);
            return this;
        }

        @Override
        public void end() {
            // The whole arrays are passed, but only the first textCount strings are live.
            renderer.drawText(font, color, texts, values.getItemsArray(), textCount);
            font = null;
            values.clear();
            // References are cleared so queued strings can be collected, and the array is kept for
            // reuse; color is left as it was.
            Arrays.fill(texts, 0, textCount, null);
            textCount = 0;
        }
    }

    /**
     * Builds a vertex list that begins at the start point. end passes the whole list, with this
     * render context, to the drawing context chosen by beginLine or beginTrianglesStrip.
     */
    public final class PathDrawingContext implements IPathDrawingContext {

        /**
         * It is set by the outer begin methods just before begin and is null again after end, so
         * every path must start through one of them.
         */
        public IDrawingContext drawingContext;

        private IPathColor pathColor;
        private IPen2D pen;

        @Override
        public IPathDrawingContext begin(IPathColor pathColor, float startX, float startY) {
            this.pathColor = pathColor;
            this.pen = pathColor instanceof IPen2D ? (IPen2D) pathColor : null;

            coords[0] = startX;
            coords[1] = startY;
            values.add(coords, 0, 2);

            return this;
        }

        @Override
        public void end() {
            // The vertex count is values.size() floats taken from offset 0, which includes the
            // start point added in begin.
            drawingContext.draw(RenderContextGL.this, pathColor, values.getItemsArray(), 0, values.size());
            values.clear();
            drawingContext = null;
        }

        @Override
        public IPathDrawingContext moveTo(float x, float y) {
            coords[0] = x;
            coords[1] = y;
            values.add(coords, 0, 2);
            return this;
        }

        @Override
        public IPathDrawingContext moveToPoints(float[] points, int offset, int count) {
            // Appends count floats from offset, read as x,y pairs.
            values.add(points, offset, count);
            return this;
        }
    }

    /**
     * Instance fields initialise in textual order, so both inner contexts are built before coords
     * and values exist; their constructors touch neither.
     */
    private final PathDrawingContext pathContext = new PathDrawingContext();
    private final TextDrawingContext textContext = new TextDrawingContext();
    /**
     * A four-float scratch array, shared by every single-shape call and both inner contexts, so
     * these calls must not interleave.
     */
    private final float[] coords = new float[4];
    private final FloatValues values = new FloatValues();
}
