/*
 * Animates a chart reveal on a SurfaceView. A worker thread sweeps a dashed vertical line from
 * left to right across a bitmap made from a styled drawable. Everything right of the line is
 * painted white, and the line carries a label whose value comes from the chart's height at that
 * column. run() advances indexAnim each frame and calls updateHolderCanvas(), which locks the
 * surface and hands the canvas to mDrawSchedule(). surfaceCreated, surfaceDestroyed and
 * mSetCurrentStepPercent start and stop the worker under the instance lock.
 */
package com.example.greetingonboarding.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.valvonix.core.util.ext.decimal
import com.valvonix.core.util.ext.dpToPx
import com.example.greetingonboarding.R
import kotlin.math.abs

class ScheduleWithStepAnim @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyle: Int = 0, defStyleRes: Int = 0
) : SurfaceView(context, attrs, defStyle, defStyleRes), SurfaceHolder.Callback, Runnable {

    /**
     * Below frameFrequency (30) the divisor in run() is 1, so the whole width shows in one frame.
     */
    var animTimeMs = 1000
    /**
     * Read as a percent of the bitmap width where the sweep halts; when it is null the sweep runs
     * to the full width.
     */
    var currentStepPercent: Int? = 13
    private var bitmap: Bitmap? = null
    private val pain = Paint().apply { color = Color.BLACK }
    private val painWhite = Paint().apply { color = Color.WHITE }
    private val dashedPaint = Paint().apply {
        style = Paint.Style.STROKE; strokeWidth = dpToPx(1.5).toFloat()
        pathEffect = DashPathEffect(
            floatArrayOf(dpToPx(10).toFloat(), dpToPx(6).toFloat()),
            0f
        )
    }
    private val paintTxt = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        textSize = resources.getDimension(R.dimen.txt_size_16)
    }
    private var bitmapSource: Drawable? = null
    private val frameFrequency = 30L
    private var thread: Thread? = null
    /**
     * Range mapped onto the chart height: the top row gives -95 + 1109 = 1014, and lower rows give
     * proportionally less.
     */
    private val priceMinMax = (-95f to 1014f)
    var dPriceStr: String = ""

    private fun getDrawable(width: Int, height: Int): Bitmap? {
        return ContextCompat
            .getDrawable(context, R.drawable.oval_rect_black)?.toBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            )
    }

    init {
        holder.addCallback(this)
        setZOrderOnTop(true)
        holder.setFormat(PixelFormat.TRANSLUCENT)

        // Index 1 sets animTimeMs and index 2 names the chart drawable. A missing or zero resource
        // id throws a RuntimeException that is swallowed, leaving bitmapSource null so nothing is
        // drawn.
        val cArray = context.theme
            .obtainStyledAttributes(attrs, R.styleable.scheduleAnim, defStyle, defStyleRes)
        animTimeMs = cArray.getInteger(1, 1000)

        try {
            bitmapSource =
                ContextCompat.getDrawable(context, cArray.getResourceId(2, 0))
        } catch (e: RuntimeException) {
        }
    }

    /**
     * X position of the line in bitmap pixels, written by the worker. It is never reset, so a
     * restarted worker continues from the last position.
     */
    @Volatile
    var indexAnim = 0
    private var yOld = 0

    @Synchronized
    fun mSetCurrentStepPercent(value: Int?) {
        // The interrupt ends the old loop at its next sleep, and because thread is then null a new
        // worker is started.
        surfaceDestroyed(holder)
        surfaceCreated(holder)
        currentStepPercent = value
    }

    override fun run() {
        // With a view width of 0 the previous bitmap, if any, is kept.
        if (0 < width) bitmap = bitmapSource?.toBitmap(width, dpToPx(200), Bitmap.Config.ARGB_8888)
        try {
            while (true) {
                updateHolderCanvas()
                Thread.sleep(frameFrequency)
                // Integer math: width 900 with animTimeMs 1000 gives 1000/30 = 33 frames and
                // 900/33 = 27 px per frame.
                indexAnim += ((bitmap?.width ?: 0) / (animTimeMs / frameFrequency).coerceAtLeast(1)).toInt()
                // Stop once the line has passed the current step percent of the chart width
                bitmap?.apply {
                    (currentStepPercent?.let { indexAnim > Utils.percent(width, it) } ?: false)
                        .let { if (it) this else null }
                        ?.let {
                            // With currentStepPercent 13 and width 900 the limit is 117.0, so the
                            // line stops at 135 after five steps; one more frame is drawn there
                            // before the exception ends the loop.
                            updateHolderCanvas()
                            throw InterruptedException("Stop anim")
                        }
                }
                bitmap?.apply {
                    (indexAnim > width).let { if (it) this else null }?.let {
                        indexAnim = it.width
                        updateHolderCanvas()
                        throw InterruptedException("Stop anim")
                    }
                }

            }
        } catch (e: InterruptedException) {
        }
    }

    private fun updateHolderCanvas() {
        holder.lockCanvas()?.let { canvas ->
            mDrawSchedule(canvas)
            holder.unlockCanvasAndPost(canvas)
        }
    }

    /**
     * Inside the apply block, width and height refer to the bitmap, not the view.
     */
    private fun mDrawSchedule(canvas: Canvas) {
        bitmap?.apply {
            canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), painWhite)
            canvas.drawBitmap(this, 0f, 0f, pain)

            val sizeTxt = paintTxt.textSize
            val padding = dpToPx(5).toFloat()
            // Pixel column at the current position, used to find the top of the chart line
            val arrayH = IntArray(height)
            try {
                // When indexAnim equals the bitmap width this call throws, the array stays
                // transparent, and y becomes -1.
                getPixels(arrayH, 0, 1, indexAnim, 0, 1, height)
            } catch (e: IllegalArgumentException) {
            }
            val y = arrayH.indexOfFirst { Color.alpha(it) != 0 }

            dPriceStr =
                if (indexAnim < width - dpToPx(1)) priceMinMax.let {
                    // Height 600 and y 150 give percentOf(0 to 600, 450) = 75, then -95 + 1109 ×
                    // 0.75 = 736.75.
                    val current = it.first + Utils.percent(it, Utils.percentOf(0 to height, height - y))
                    decimal(current, 2)
                } else dPriceStr

            val wTxt = paintTxt.measureText(dPriceStr)
            // Near the right edge wArrow is 10dp and the label sits left of the line. Otherwise it
            // is -(2·padding + wTxt), which puts the backdrop at indexAnim + padding and the text
            // at indexAnim + 2·padding.
            val wArrow = if (indexAnim > canvas.width - ((wTxt + padding * 4))) {
                dpToPx(10).toFloat()
            } else -(padding + padding + wTxt)

            // The label moves only for jumps over 10dp and only when y clears the text size, so
            // jitter and the -1 row keep the previous height.
            if (abs(yOld - y) > dpToPx(10) && y > sizeTxt) yOld = y
            canvas.drawRect(indexAnim.toFloat(), 0f, width.toFloat(), height.toFloat(), painWhite)
            canvas.drawLine(
                indexAnim.toFloat(),
                dpToPx(10).toFloat(),
                indexAnim.toFloat(),
                canvas.height - dpToPx(10).toFloat(),
                dashedPaint
            )

            getDrawable((wTxt + padding * 2).toInt(), (sizeTxt + padding * 2).toInt())
                ?.let { bitmap ->
                    canvas.drawBitmap(
                        bitmap,
                        indexAnim - wTxt - padding - wArrow,
                        yOld - sizeTxt / 2 - padding,
                        painWhite
                    )
                }

            canvas.drawText(
                dPriceStr,
                indexAnim - wTxt - wArrow,
                yOld + padding,
                paintTxt
            )
        }
    }

    @Synchronized
    override fun surfaceCreated(holder: SurfaceHolder) {
        // A running thread is kept (mSetCurrentStepPercent may start one before the surface exists);
        // otherwise a fresh one starts, as a Thread can be started only once.
        thread = thread?.takeIf { it.isAlive } ?: Thread(this, "ScheduleAnim").apply { start() }
    }

    @Synchronized
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        thread?.interrupt()
        thread = null
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
}
