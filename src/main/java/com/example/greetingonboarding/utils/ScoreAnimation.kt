/*
 * Counts a number, shown through the income_with_currency string, from score toward newScore on a
 * SurfaceView, one step per frame on a worker thread. retryAnim stops the running worker and
 * stores a new target, duration and end callback. It then starts a new worker through
 * surfaceCreated, which wraps run() so the callback fires after the loop exits. onMeasure sizes
 * the view to the text of the current score.
 */
package com.example.greetingonboarding.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.annotation.ColorInt
import com.valvonix.core.util.ext.dpToPx
import com.example.greetingonboarding.R
import kotlin.math.abs

class ScoreAnimation @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyle: Int = 0, defStyleRes: Int = 0
) : SurfaceView(context, attrs, defStyle, defStyleRes), SurfaceHolder.Callback, Runnable {

    private var thread: Thread? = null
    private val paintTxt = Paint().apply {
        color = Color.BLACK
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        textSize = resources.getDimension(R.dimen.txt_size_18)
    }

    private val padding = dpToPx(5)
    private var frameFrequency = 30L
    private var timeAnim  = 1000
    private var score = 0
    private var newScore = 0
    /**
     * The value set in init is replaced at the start of each run().
     */
    private var dScore = 0
    private var callEndAnim: (() -> Unit)? = null

    init {
        setZOrderOnTop(true)
        holder.setFormat(PixelFormat.TRANSLUCENT)
        isFocusable = true
        holder.addCallback(this)

        // Index 0 sets the text colour, 3 the starting score, 2 the target and 1 the frame delay
        // in ms; timeAnim is not read from attributes.
        val cArray = context.theme.obtainStyledAttributes(
                attrs, R.styleable.scoreAnim, defStyle, defStyleRes)
        paintTxt.color = cArray.getColor(0, Color.BLACK)
        score = cArray.getInteger(3, 0)
        newScore = cArray.getInteger(2, 0)
        frameFrequency = cArray.getInteger(1, frameFrequency.toInt()).toLong()

        dScore = 10
    }

    fun setTestColor(@ColorInt color: Int) {
        paintTxt.color = color
    }

    @Synchronized
    fun retryAnim(newScore: Int? = null, time: Int? = null, callAnim: (() -> Unit)? = null) {
        // Because the old worker is interrupted first, the new one counts from whatever score the
        // old one reached.
        surfaceDestroyed(holder)
        newScore?.let { this.newScore = it }
        time?.let { timeAnim = it }
        callAnim?.let { callEndAnim = it }
        surfaceCreated(holder)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize =  MeasureSpec.getSize(heightMeasureSpec)
        val text = context.getString(R.string.income_with_currency,score.toString())

        // Padding is added on both sides even for an exact width; the height is one text line from
        // ascent to descent.
        val wdt = if (widthMode == MeasureSpec.EXACTLY) widthSize else paintTxt.measureText(text).toInt()
        val hgt = if (heightMode == MeasureSpec.EXACTLY) heightSize else (paintTxt.descent() - paintTxt.ascent()).toInt()

        setMeasuredDimension((wdt + padding * 2), hgt)
    }

    override fun run() {
        // At least one point per frame so the animation always reaches newScore
        dScore = (abs(newScore - score) / (timeAnim / frameFrequency).coerceAtLeast(1)).toInt().coerceAtLeast(1)
        try {
            while (true) {
            val canvas: Canvas? = holder.lockCanvas()
                canvas?.apply {
                    drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    // The last step is clamped so the score never passes newScore in either
                    // direction.
                    score = if (newScore > score) {
                        val result = score + dScore
                        if (result < newScore) result else newScore
                    } else if (newScore < score) {
                        val result = score - dScore
                        if(result > newScore) result else newScore
                    } else score

                    val text = context.getString(R.string.income_with_currency,score.toString())

                    val wTxt = paintTxt.measureText(text)
                    drawText(
                        text,
                        padding.toFloat(),
                        (height/2 + paintTxt.textSize/2) ,
                        paintTxt
                    )

                    holder.unlockCanvasAndPost(this)
                    setMeasuredDimension((wTxt + padding * 2).toInt(), this@ScoreAnimation.height)
                }
                // Reaching the target exits through the same exception an interrupt causes, so
                // both paths return normally. If lockCanvas returned null, the score is not
                // stepped and the loop waits another frame.
                if( newScore == score) throw InterruptedException("Stop thread") else Thread.sleep(frameFrequency)
            }
        } catch (e: InterruptedException) {}
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        thread?.interrupt()
        thread = null
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // A new worker takes the pending callback, so it runs once per retryAnim and a stopping
        // worker never runs a later one. It runs on the worker thread, after completion or interruption.
        thread = thread?.takeIf { it.isAlive } ?: callEndAnim.also { callEndAnim = null }
            .let { endAnim -> Thread({ run(); endAnim?.invoke() }, "ScoreAnimationThread") }.apply { start() }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
}
