/*
 * Builds a horizontal row of three tappable segments, one per chart type, and reports which one
 * the user picks. On construction it lays itself out, then creates each segment as a FrameLayout
 * holding a centered icon, taking the background and icon from two parallel arrays at the same
 * index. Each segment is tagged with the Charts constant at that index. Tapping a segment, or
 * calling selectChart directly, marks only the matching segment as selected and then invokes the
 * stored listener.
 */
package com.valvonix.quotes.presentation.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.valvonix.core.util.ext.dpToPx
import com.valvonix.quotes.R

class ChartTypeButtons @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class Charts {
        LINE,
        CANDLE_STICK,
        BARS
    }

    /**
     * Index i here pairs with drawableBackgroundIds[i] and Charts.values()[i], and setupButtons
     * reads indices 0 to 2, so all three must keep the same length and order.
     */
    private val drawableIds = arrayOf(
        R.drawable.graph1,
        R.drawable.graph2,
        R.drawable.graph3
    )

    private val drawableBackgroundIds = arrayOf(
        R.drawable.bg_sb_left,
        R.drawable.bg_sb_center,
        R.drawable.bg_sb_right
    )

    /**
     * Defaults to a no-op so selectChart works before any listener is set.
     */
    private var typeSelectedListener: (Charts) -> Unit = {}

    init {
        setupParentLayout()
        setupButtons(context)
    }

    private fun setupParentLayout() {
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        layoutParams = params
    }

    private fun setupButtons(context: Context) {
        repeat(3) { i ->
            val layout = FrameLayout(context)
            val imageView = ImageView(context)
            val params = LinearLayout.LayoutParams(dpToPx(50), dpToPx(30))
            val imageParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )

            layout.background = ContextCompat.getDrawable(context, drawableBackgroundIds[i])
            imageView.setImageResource(drawableIds[i])
            // Every segment after the first gets a negative left margin of 1dp, so it overlaps the
            // previous segment's edge by that much.
            if (i != 0) params.setMargins(-dpToPx(1), dpToPx(0), dpToPx(0), dpToPx(0))

            // see enum order
            val chart = Charts.values()[i]
            imageParams.gravity = Gravity.CENTER
            params.gravity = Gravity.CENTER
            layout.layoutParams = params
            imageView.layoutParams = imageParams
            layout.setOnClickListener { selectChart(chart) }
            layout.tag = chart

            layout.addView(imageView)
            addView(layout)
        }
    }

    fun selectChart(chart: Charts) {
        // Matches by the tag set in setupButtons, so only the child tagged with chart ends up
        // selected. The listener fires even when that chart was already selected.
        children.forEach { view -> view.isSelected = view.tag == chart }
        typeSelectedListener(chart)
    }

    fun setTypeSelectedListener(listener: (Charts) -> Unit) {
        typeSelectedListener = listener
    }
}
