/*
 * Draws an XYZ series as bubbles by drawing one circle into a 300×300 canvas texture and stamping
 * that texture at each point through the series drawing manager. The texture is created on the
 * first draw and stored in the asset manager under bubbleTextureId. It is redrawn only when the
 * combined hash of the stroke and fill styles changes. resamplePoints copies the auto-Z-range flag
 * and the Z scale factor into BubbleRenderPassData alongside the resampled coordinates. When the
 * palette provider is a fill palette provider, a path-colour provider cached under
 * paletteTextureId is passed to the drawing manager instead of the plain texture.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.BubbleRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.BubbleHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.DefaultXyzSeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestBubblePointProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IFillPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.core.common.Action1;
import com.ixvevio.core.framework.NotifiableSmartProperty;
import com.ixvevio.core.framework.NotifiableSmartPropertyBoolean;
import com.ixvevio.core.framework.NotifiableSmartPropertyDouble;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.data.numerics.pointresamplers.IPointResamplerFactory;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.ICanvasTexture2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.ResourceId;
import com.ixvevio.drawing.common.SolidBrushStyle;
import com.ixvevio.drawing.utility.AssetManagerUtil;

public class FastBubbleRenderableSeries extends XyzRenderableSeriesBase {

    /**
     * Side length in pixels of the square texture the bubble is drawn into; it is also the
     * rectangle the fill paint is initialised over.
     */
    public static final int MAX_BUBBLE_SIZE_IN_PIXELS = 300;

    /**
     * These two properties invalidate render pass data because resamplePoints copies them into it,
     * whereas the brush style only invalidates the element because it is used at draw time.
     */
    public final NotifiableSmartPropertyBoolean autoZRangeProperty = new NotifiableSmartPropertyBoolean(invalidateRenderPassDataCallback, true);
    public final NotifiableSmartProperty bubbleBrushStyleProperty = new NotifiableSmartProperty<BrushStyle>(invalidateElementCallback, new SolidBrushStyle(Color.WHITE));
    public final NotifiableSmartPropertyDouble zScaleFactorProperty = new NotifiableSmartPropertyDouble(invalidateRenderPassDataCallback, 1d);

    public FastBubbleRenderableSeries() {
        super(new BubbleRenderPassData(), new BubbleHitProvider(), new NearestBubblePointProvider());
        setSeriesInfoProvider(new DefaultXyzSeriesInfoProvider());
    }

    /**
     * Keys under which the bubble texture and the palette path-colour provider stay cached in the
     * asset manager between frames.
     */
    private final ResourceId bubbleTextureId = new ResourceId();
    private final ResourceId paletteTextureId = new ResourceId();

    /**
     * One reused command whose paints drawSeries configures before handing it to
     * drawCanvasTexture.
     */
    private final DrawBubbleCommand bubbleCommand = new DrawBubbleCommand();
    /**
     * Style hash from the last texture redraw; a newly created texture forces a redraw regardless
     * of this value.
     */
    private int lastStyleHash = 0;

    /**
     * Combines the two hashes as hash(stroke) * 31 + hash(brush); int overflow just wraps, which
     * is harmless because the result is only compared for equality with lastStyleHash.
     */
    private static int computeStyleHash(final PenStyle strokeStyle, final BrushStyle bubbleBrushStyle) {
        int hash = strokeStyle.hashCode();
        return hash * 31 + bubbleBrushStyle.hashCode();
    }

    public final boolean getAutoZRange() {
        return autoZRangeProperty.getValue();
    }

    public final BrushStyle getBubbleBrushStyle() {
        return (BrushStyle) bubbleBrushStyleProperty.getValue();
    }

    @Override
    public int getSeriesColor() {
        final BrushStyle bubbleBrushStyle = getBubbleBrushStyle();
        // Falls back to white when no brush style is set, which is the same colour as the property
        // default.
        return bubbleBrushStyle != null ? bubbleBrushStyle.getColor() : Color.WHITE;
    }

    public final double getZScaleFactor() {
        return zScaleFactorProperty.getValue();
    }

    @Override
    public final void drawSeries(final IRenderContext2D renderContext, final IAssetManager2D assetManager, ISeriesRenderPassData passData) {

        final float opacity = getOpacity();
        // A fully transparent series returns before touching the texture cache or the drawing
        // manager.
        if (opacity == 0)
            return;

        final PenStyle strokeStyle = getStrokeStyle();
        final BrushStyle bubbleBrushStyle = getBubbleBrushStyle();

        // Nothing is drawn unless both styles exist and at least one of them is visible; for
        // example, an invisible stroke with a visible fill still draws.
        if (strokeStyle == null || bubbleBrushStyle == null || !(strokeStyle.isVisible() || bubbleBrushStyle.isVisible()))
            return;

        // Reuses a cached texture of the expected size; otherwise it creates one and stores it so
        // that later frames find it.
        ICanvasTexture2D bubbleTexture = AssetManagerUtil.tryGetTextureWithSize(assetManager, bubbleTextureId, MAX_BUBBLE_SIZE_IN_PIXELS, MAX_BUBBLE_SIZE_IN_PIXELS, ICanvasTexture2D.class);
        final boolean isNewTexture = bubbleTexture == null;
        if (isNewTexture) {
            bubbleTexture = assetManager.createCanvasTexture(MAX_BUBBLE_SIZE_IN_PIXELS, MAX_BUBBLE_SIZE_IN_PIXELS);
            assetManager.storeResource(bubbleTextureId, bubbleTexture);
        }

        final int styleHash = computeStyleHash(strokeStyle, bubbleBrushStyle);
        // Re-rendering the bubble into the texture happens only when the styles change or the
        // texture is new, not on every frame.
        if (isNewTexture || lastStyleHash != styleHash) {
            // The fill paint is initialised over the whole texture rectangle (0,0 to 300,300), so
            // the brush geometry maps onto the bubble's bounds.
            final Paint strokePaint = DrawBubbleCommand.getStrokePaint(bubbleCommand);
            strokeStyle.initPaint(strokePaint);

            final Paint fillPaint = DrawBubbleCommand.getFillPaint(bubbleCommand);
            bubbleBrushStyle.initPaint(fillPaint, 0, 0, MAX_BUBBLE_SIZE_IN_PIXELS, MAX_BUBBLE_SIZE_IN_PIXELS);

            // The hash is recorded only after the texture has been drawn with the new styles.
            renderContext.drawCanvasTexture(bubbleTexture, bubbleCommand);
            lastStyleHash = styleHash;
        }

        // Opacity goes to the texture drawing context rather than into the style hash, so a change
        // of opacity alone does not redraw the texture.
        final IDrawingContext bubbleContext = DrawingContextFactory.createTextureContext(opacity);
        final ISeriesDrawingManager drawingManager = getServices().getService(ISeriesDrawingManager.class);
        final TexturePathColor texturePathColor = new TexturePathColor(bubbleTexture);
        // The cast relies on the pass data being the BubbleRenderPassData given to the
        // constructor; any other type throws ClassCastException.
        final BubbleRenderPassData bubbleRenderPassData = (BubbleRenderPassData) passData;

        // beginDraw and endDraw bracket both iteration branches.
        drawingManager.beginDraw(renderContext, bubbleRenderPassData);

        final IPaletteProvider paletteProvider = getPaletteProvider();
        // Only a fill palette provider changes the drawing here; any other kind of palette
        // provider falls through to the plain texture branch.
        if (paletteProvider instanceof IFillPaletteProvider) {

            final IFillPaletteProvider fillPaletteProvider = (IFillPaletteProvider) paletteProvider;

            // The provider is built once from this frame's texture wrapper and then reused from
            // the asset manager on later frames.
            IDynamicPathColorProvider pathColor = AssetManagerUtil.tryGetResource(assetManager, paletteTextureId, IDynamicPathColorProvider.class);
            if (pathColor == null) {
                pathColor = new DefaultTexturePathColorProvider(texturePathColor, renderContext, assetManager, MAX_BUBBLE_SIZE_IN_PIXELS);
                assetManager.storeResource(paletteTextureId, pathColor);
            }

            drawingManager.iterateBubbles(bubbleContext, pathColor, bubbleRenderPassData.xCoords, bubbleRenderPassData.yCoords, bubbleRenderPassData.zCoords, fillPaletteProvider);
        } else {
            drawingManager.iterateBubbles(bubbleContext, texturePathColor, bubbleRenderPassData.xCoords, bubbleRenderPassData.yCoords, bubbleRenderPassData.zCoords);
        }

        drawingManager.endDraw();
    }

    @Override
    public final void resamplePoints(ISeriesRenderPassData passData, final IDataSeries dataSeries, final ResamplingMode mode, final IPointResamplerFactory pointResamplerFactory) {

        // The base class fills the coordinates first; the current Z settings are then written onto
        // the same pass data.
        super.resamplePoints(passData, dataSeries, mode, pointResamplerFactory);
        BubbleRenderPassData bubbleRenderPassData = (BubbleRenderPassData) passData;

        bubbleRenderPassData.autoZRange = getAutoZRange();
        bubbleRenderPassData.zScaleFactor = (float) getZScaleFactor();
    }

    public final void setAutoZRange(final boolean value) {
        autoZRangeProperty.setStrongValue(value);
    }

    public final void setBubbleBrushStyle(final BrushStyle value) {
        bubbleBrushStyleProperty.setStrongValue(value);
    }

    public final void setZScaleFactor(final double value) {
        zScaleFactorProperty.setStrongValue(value);
    }

    /**
     * Draws a filled oval across the whole canvas, then a stroked oval on top of it.
     */
    public static class DrawBubbleCommand implements Action1<Canvas>
    {
        private final Paint strokePaint = new Paint();
        private final Paint fillPaint = new Paint();
        private final RectF bounds = new RectF();

        private DrawBubbleCommand() {}

        public DrawBubbleCommand(int i) {
            this();
        }

        @Override
        public void execute(Canvas value) {

            // Clears every pixel to transparent first, so corners outside the oval do not keep
            // pixels from the previous bubble.
            value.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            final int width = value.getWidth();
            final int height = value.getHeight();

            this.bounds.set(0, 0, width, height);
            value.drawOval(this.bounds, this.fillPaint);

            // The stroke oval is inset by half the stroke width; for example, a width of 4 on a
            // 300×300 canvas gives bounds 2,2 to 298,298, so the centred stroke ends exactly at
            // the canvas edge.
            final float strokePaddingHalf = this.strokePaint.getStrokeWidth() / 2;
            this.bounds.set(0 + strokePaddingHalf, 0 + strokePaddingHalf, width - strokePaddingHalf, height - strokePaddingHalf);
            value.drawOval(this.bounds, this.strokePaint);
        }

        /**
         * Static accessors let drawSeries configure the private paints before the command
         * executes.
         */
        public static Paint getStrokePaint(DrawBubbleCommand region) {
            return region.strokePaint;
        }

        public static Paint getFillPaint(DrawBubbleCommand region) {
            return region.fillPaint;
        }
    }
}
