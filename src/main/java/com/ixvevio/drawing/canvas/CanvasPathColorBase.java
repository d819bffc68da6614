/*
 * Gives each Canvas brush and pen exactly one Paint, created in the constructor and reused for all
 * of its draws, while disposal behaviour comes from DisposableBase.
 */
package com.ixvevio.drawing.canvas;

import android.graphics.Paint;

import com.ixvevio.core.framework.DisposableBase;

abstract class CanvasPathColorBase extends DisposableBase
{
    public final Paint paint;
    public CanvasPathColorBase()
    {
        this.paint = new Paint();
    }
}
