/*
 * Reveals an image from left to right: a background thread redraws the centred bitmap and covers
 * the part not yet shown with a white rectangle that shrinks by 10 pixels each frame. setDrawable
 * and surfaceCreated restart the reveal, onMeasure sizes the view and re-renders the bitmap to
 * fit, and surfaceDestroyed stops the thread by interrupting it. The bitmap and indexAnim are
 * shared between the caller's thread and the drawing thread.
 */
package com.example.greetingonboarding.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View.MeasureSpec
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.example.greetingonboarding.R
import kotlin.math.abs
import kotlin.math.ceil

class ScheduleAnim @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : SurfaceView(context, attrs, defStyleAttr, defStyleRes), SurfaceHolder.Callback, Runnable {

    private val pain = Paint().apply { color = 0xff000000.toInt() }
    private val painWhite = Paint().apply { color = 0xffffffff.toInt() }
    private var thread: Thread? = null
    private var bitmap: Bitmap? = null
    private var drawable : Drawable? = null

    /**
     * Revealed width in pixels; reset by setDrawable and advanced by the drawing thread, hence
     * volatile.
     */
    @Volatile
    var indexAnim = 0
    var animTimeMs: Int = 1000

    private var drawableLoad: Drawable? = null

    /**
     * Attribute dimension in pixels; -1 means unset, so measuring falls back to the bitmap width.
     */
    private val maxWidth: Float

    // Replaces the image and restarts the reveal animation from the left edge
    @Synchronized
    fun setDrawable(drw: Drawable) {
        // Rendered at intrinsic size until onMeasure re-renders it at the measured size.
        bitmap = drw.toBitmap(drw.intrinsicWidth, drw.intrinsicHeight, Bitmap.Config.ARGB_8888)
        indexAnim = 0
        surfaceCreated(holder)
        drawable = drw
    }

    init {
        setZOrderOnTop(true)
        holder.setFormat(PixelFormat.TRANSLUCENT)
        context.theme.obtainStyledAttributes(attrs, R.styleable.scheduleAnim, defStyleAttr, defStyleRes).apply {
            animTimeMs = getInteger(R.styleable.scheduleAnim_duration, 1000)
            drawableLoad = getResourceId(R.styleable.scheduleAnim_drawableLoad, 0)
                .takeIf { it != 0 }?.let { ContextCompat.getDrawable(context, it) }
            maxWidth = getDimension(R.styleable.scheduleAnim_maxWidth, -1f)
        }
        holder.addCallback(this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val (modeWidth, phoneWidth) = MeasureSpec.getMode(widthMeasureSpec) to MeasureSpec.getSize(widthMeasureSpec)
        val (modeHeight, phoneHeight) = MeasureSpec.getMode(heightMeasureSpec) to MeasureSpec.getSize(heightMeasureSpec)

        // Width comes from an exact spec first, then maxWidth, then the bitmap; height has no
        // maxWidth step, so a wrap_content width with maxWidth 300px measures 300.
        var width = phoneWidth.takeIf { modeWidth == MeasureSpec.EXACTLY }
            ?: maxWidth.takeIf { it > -1f }?.toInt() ?: bitmap?.width
        var height = phoneHeight.takeIf { modeHeight == MeasureSpec.EXACTLY }
            ?: bitmap?.height

        if (height != null && width != null) {
            // Any RuntimeException from rendering, such as a zero size, leaves bitmap null so
            // nothing is drawn until another drawable is set.
            bitmap =
                try { (drawable ?: drawableLoad)?.toBitmap(width, height, Bitmap.Config.ARGB_8888) }
                catch (e: RuntimeException) { null }
            setMeasuredDimension(width, height)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun run() {
        try {
            while (true) {
                val canvas = holder.lockCanvas()
                if (canvas != null) {
                    mDrawSchedule(canvas)
                    holder.unlockCanvasAndPost(canvas)
                }
                // animTimeMs is split into 60 steps, so 1000 sleeps ceil(16.67) = 17 ms; the
                // reveal itself takes about width/10 frames, e.g. 30 frames for a 300-pixel
                // bitmap.
                Thread.sleep(ceil(animTimeMs.toDouble() / 60).toLong())
                indexAnim += 10
                bitmap?.also {
                    if (indexAnim > it.width) {
                        indexAnim = it.width
                        // Throwing reuses the interrupt exit path to end the loop once the reveal
                        // passes the bitmap's right edge.
                        throw InterruptedException("Stop anim")
                    }
                }
            }
        } catch (ignored: InterruptedException) { }
    }

    private fun mDrawSchedule(canvas: Canvas) {
        bitmap?.also {
            // CLEAR wipes the previous frame to transparency, which shows through the translucent
            // on-top surface.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            // Integer division centres the bitmap: a 400-pixel view and a 300-pixel bitmap give
            // left 50.
            val left = (abs(width - it.width) / 2).toFloat()
            canvas.drawBitmap(it, left, 0f, pain)
            if(indexAnim < it.width)
                canvas.drawRect(left + indexAnim, 0f, left + it.width, it.height.toFloat(), painWhite)

        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The old thread exits at its next sleep, and nulling the field makes the block below
        // build and start a new thread.
        thread?.interrupt()
        thread = null
        thread = synchronized (this) {
            thread ?: Thread(this, "ScheduleAnim")
        }
        thread?.start()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        thread?.interrupt()
        thread = null
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) { }
}
