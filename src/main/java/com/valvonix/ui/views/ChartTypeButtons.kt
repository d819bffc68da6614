/*
 * Builds a horizontal row of three segmented buttons, one for each chart type, and reports which
 * one the user picks. The loop index ties each button to a background, an icon and a Charts
 * constant, so the two drawable arrays, the enum order and the hard-coded count of 3 must stay in
 * step. Each button's tag holds its Charts value, and selectChart uses it to mark exactly one
 * button as selected. The constructor selects no button, so the caller must call selectChart for
 * an initial state.
 */
package com.valvonix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.valvonix.R
import com.valvonix.ext.dpToPx

class ChartTypeButtons @JvmOverloads constructor(context: Context,
                                                 attributeSet: AttributeSet? = null,
                                                 defAttrs: Int = 0)
    : LinearLayout(context, attributeSet, defAttrs) {

    /**
     * Icons by index: 0 is LINE, 1 is CANDLE_STICK, 2 is BARS, following the Charts declaration
     * order.
     */
    private val drawableIds = arrayOf(R.drawable.graph1, R.drawable.graph2, R.drawable.graph3)
    /**
     * Left, center and right shapes, so the first and last buttons get the outer ends of the
     * segmented row.
     */
    private val drawableBackgroundIds = arrayOf(R.drawable.bg_sb_left,
            R.drawable.bg_sb_center, R.drawable.bg_sb_right)

    enum class Charts {
        LINE, CANDLE_STICK, BARS
    }

    /**
     * Starts as a no-op, so selecting before a listener is set only updates the selection state.
     */
    private var typeSelectedListener: (Charts) -> Unit = {}

    init {
        setupParentLayout()
        setupButtons(context)
    }

    private fun setupParentLayout() {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        layoutParams = params
    }

    private fun setupButtons(context: Context) {
        for (i in 0 until 3) {
            val parent = FrameLayout(context)
            val icon = ImageView(context)

            val iconLayoutParams = FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

            // Fixed 50x30dp cell for each button; the icon sits centered inside it.
            val params = LayoutParams(50.dpToPx(), 30.dpToPx())
            parent.background = ContextCompat.getDrawable(context, drawableBackgroundIds[i])
            icon.setImageResource(drawableIds[i])

            // Neighbouring buttons overlap by 1dp so their borders merge
            if (i != 0)
                params.setMargins(-(1.dpToPx()), 0.dpToPx(), 0.dpToPx(), 0.dpToPx())

            // Indexing values() by i means reordering the enum changes which icon maps to which
            // type.
            val type = Charts.values()[i]

            iconLayoutParams.gravity = Gravity.CENTER
            params.gravity = Gravity.CENTER

            parent.layoutParams = params
            icon.layoutParams = iconLayoutParams

            parent.setOnClickListener {
                selectChart(type)
            }
            // selectChart compares children by this tag, so each child of this layout needs a
            // Charts tag to be selectable.
            parent.tag = type

            parent.addView(icon)
            addView(parent)
        }
    }

    /**
     * Also callable from code; the listener fires on every call, even if the chart was already
     * selected.
     */
    fun selectChart(chart: Charts) {
        for (view in children) {
            // Only the child whose tag equals chart ends up selected; all the others are cleared.
            view.isSelected = view.tag == chart
        }
        typeSelectedListener(chart)
    }

    fun setTypeSelectedListener(listener: (Charts) -> Unit) {
        typeSelectedListener = listener
    }

}
