/*
 * Fills the surface with white plus a pale blue overlay whose alpha pulses up and down, redrawn on
 * a background thread. The surface callbacks own that thread: surfaceCreated starts it and
 * surfaceDestroyed interrupts it, which ends run at its next sleep. The frame delay comes from a
 * styled attribute read once at construction.
 */
package com.example.greetingonboarding.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.example.greetingonboarding.R

class CellBackgroundAnimation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : SurfaceView(context, attrs, defStyle, defStyleRes), SurfaceHolder.Callback, Runnable  {

    private var thread: Thread? = null
    private val paint = Paint()
    /**
     * Milliseconds slept between frames; the styled attribute overrides the default of 30.
     */
    var frameFrequency: Long = 30
    var drawable : Drawable? = null

    init {
        holder.setFormat(PixelFormat.TRANSLUCENT)
        isFocusable = true
        holder.addCallback(this)
        context.theme.obtainStyledAttributes(attrs, R.styleable.backgroundAnim, defStyle, defStyleRes).apply {
            frameFrequency = getInteger(R.styleable.backgroundAnim_frameFrequency, frameFrequency.toInt()).toLong()
        }
    }

    override fun run() {
        try {
            var canvas: Canvas?
            // second is the overlay alpha; first < second means it is rising, first > second falling
            var a = 0 to 1
            while (true) {
                canvas = holder.lockCanvas()
                if(canvas != null) {
                    canvas.drawColor(Color.WHITE)
                    // Alpha is clamped because the pair overshoots both ends: rising from 1 in
                    // steps of 20 reaches 241 and then 261, which is drawn as 255.
                    canvas.drawColor(
                        Color.argb(if(a.second <= 0) 0 else if (a.second >= 255) 255 else a.second, 240, 247, 255)
                    )
                    holder.unlockCanvasAndPost(canvas)
                }
                // At the top the pair becomes 255 to 254 so it starts falling; 254, 234, down to
                // 14 and then -6 is drawn as 0, after which 0 to 1 starts the rise again.
                a = when {
                    a.second >= 255 -> {
                        255 to 254
                    }
                    a.second <= 0 -> {
                        0 to 1
                    }
                    a.first < a.second -> {
                        (a.first + 20) to (a.second + 20)
                    }
                    a.first > a.second -> {
                        (a.first - 20) to (a.second - 20)
                    }
                    else -> {
                        0 to 1
                    }
                }
                // An interrupt from surfaceDestroyed ends the loop here even if it arrived during
                // drawing, because sleep throws when the interrupt flag is already set.
                Thread.sleep(frameFrequency)
            }
        }catch (e: InterruptedException){
            return
        }
    }

    @Synchronized
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Clearing the reference lets the next surfaceCreated build a new thread, since a finished
        // Thread cannot be started again.
        thread?.interrupt()
        thread = null
    }

    @Synchronized
    override fun surfaceCreated(holder: SurfaceHolder) {
        if(thread == null) thread = Thread(this, "CellBackgroundAnimationThread")
        thread?.start()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }
}
