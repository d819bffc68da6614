/*
 * Shows a time as HH:MM in a horizontal row of five TextViews, built once at construction with the
 * colon in the middle child. Both setDate overloads pad hours and minutes to two characters and
 * write one character into each digit child. They rely on the child order that initView creates,
 * and they start a transition before changing the text so the change is animated.
 */
package com.valvonix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.transition.TransitionManager
import com.valvonix.R
import com.valvonix.core.util.ext.dpToPx
import com.transitionseverywhere.ChangeText
import java.util.Calendar
import java.util.Date

class Countdown @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var hours = "  "


    private var minutes = "  "

    init {
        initView(context)
    }

    /**
     * Adds children in index order 0 to 4. Index 2 is the colon, sized to wrap its content with no
     * background; the other four are 35dp-wide digit boxes with the timer background.
     */
    private fun initView(context: Context) {
        var numberTextView: TextView
        var params: LayoutParams
        for (i in 0..4) {
            numberTextView = TextView(context)
            params = LayoutParams(dpToPx(35), ViewGroup.LayoutParams.WRAP_CONTENT)
            if (i == 2) {
                numberTextView.text = ":"
                params =
                    LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                params.setMargins(dpToPx(1), dpToPx(4), dpToPx(1), dpToPx(7))
            } else {
                numberTextView.background = ContextCompat.getDrawable(context, R.drawable.bg_timer)
                numberTextView.text = " "
                params.setMargins(dpToPx(1), dpToPx(7), dpToPx(1), dpToPx(7))
                numberTextView.setPadding(dpToPx(8), dpToPx(4), dpToPx(8), dpToPx(4))
            }
            numberTextView.setTextAppearance(context, R.style.Text_H2_Medium_W)
            numberTextView.gravity = Gravity.CENTER
            params.gravity = Gravity.CENTER
            numberTextView.layoutParams = params
            addView(numberTextView)
        }
    }

    /**
     * Uses the 24-hour hour and the minute, so 7:05 becomes "07" and "05" and shows as 0, 7, :, 0,
     * 5.
     */
    fun setDate(date: Date) {
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = date
        val newHours = formatTime(calendar.get(Calendar.HOUR_OF_DAY).toString())
        val newMinutes = formatTime(calendar.get(Calendar.MINUTE).toString())
        animateChangeText()
        (getChildAt(0) as TextView).text = newHours[0].toString()
        (getChildAt(1) as TextView).text = newHours[1].toString()
        (getChildAt(2) as TextView).text = ":"
        (getChildAt(3) as TextView).text = newMinutes[0].toString()
        (getChildAt(4) as TextView).text = newMinutes[1].toString()
    }

    /**
     * Each string must have one or two characters: a single character gets a leading zero, and
     * only the first two characters are shown.
     */
    fun setDate(hours_: String, minutes_: String) {
        val newHours = formatTime(hours_)
        val newMinutes = formatTime(minutes_)
        animateChangeText()
        (getChildAt(0) as TextView).text = newHours[0].toString()
        (getChildAt(1) as TextView).text = newHours[1].toString()
        (getChildAt(2) as TextView).text = ":"
        (getChildAt(3) as TextView).text = newMinutes[0].toString()
        (getChildAt(4) as TextView).text = newMinutes[1].toString()
    }

    /**
     * For example, "5" becomes "05", while "12" passes through unchanged.
     */
    private fun formatTime(time: String): String {
        var text = time
        if (text.length < 2) {
            text = "0$time"
        }
        return text
    }

    /**
     * Must run before the texts change, because the transition records this layout's current state
     * and animates to the values set afterwards.
     */
    private fun animateChangeText() {
        TransitionManager.beginDelayedTransition(this, ChangeText().setChangeBehavior(3))
    }
}
