/*
 * Lays a chart surface out at a fixed output size so it can be drawn off screen, by preparing a
 * render pass at that size and then measuring and laying out the view to match it exactly.
 */
package com.ixvevio.charting.visuals.rendering;

import android.view.View;

import com.ixvevio.charting.visuals.IxveVioSurface;
import com.ixvevio.core.utility.IxveVioDebugLogger;

public final class IxveVioSurfaceExportUtil {
    public static void prepareSurfaceForExport(IxveVioSurface surface, int outputWidth, int outputHeight) {
        // The pass state is closed when this block ends, and any exception from preparation,
        // measuring or layout is only logged.
        try (RenderPassState renderPassState = new RenderPassState()) {
            RenderSurfaceRenderer.prepareRenderPass(surface, renderPassState, outputWidth, outputHeight);
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(outputWidth, View.MeasureSpec.EXACTLY);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(outputHeight, View.MeasureSpec.EXACTLY);
            surface.measure(widthMeasureSpec, heightMeasureSpec);
            surface.layout(0, 0, outputWidth, outputHeight);
        } catch (Exception e) {
            IxveVioDebugLogger.instance().handleException(e);
        }
    }
}
