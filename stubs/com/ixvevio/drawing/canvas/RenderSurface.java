// Stands in for the IxveVio charting library (com/ixvevio stays out of the build: its core, native renderer and licence code are not in the tree).
package com.ixvevio.drawing.canvas;

import android.content.Context;
import android.view.View;

/** The Canvas back end's drawing view; the surface draws through it only when licensed. */
public class RenderSurface extends View {
    public RenderSurface(Context context) {
        super(context);
    }
}
