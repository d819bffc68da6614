/*
 * Adds spacing around the items of a horizontal RecyclerView. Each item gets 2.5dp above and
 * below, and 2.5dp on its inner sides. The first and last items get 20dp on their outer side
 * instead, with left and right swapped when the language resource is "fa".
 */
package com.valvonix.ui.views

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvonix.R
import com.valvonix.core.util.ext.dpToPx

class HorizontalSnapPaddingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private var padding = 2.5
    private var firstLastPadding = 20.0
    private val isRtl = context.getString(R.string.language) == "fa"

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        val itemPosition: Int = parent.getChildAdapterPosition(view)
        // An item with no adapter position gets no offsets.
        if (itemPosition == RecyclerView.NO_POSITION) {
            return
        }
        outRect.top = dpToPx(padding)
        outRect.bottom = dpToPx(padding)
        // With 5 items laid out left to right, item 0 gets 20dp on the left, items 1 to 3 get
        // 2.5dp on each side, and item 4 gets 20dp on the right.
        when (itemPosition) {
            0 -> {
                outRect.left = dpToPx(if (isRtl) padding else firstLastPadding)
                outRect.right = dpToPx(if (isRtl) firstLastPadding else padding)
            }
            in 1 until (state.itemCount - 1) -> {
                outRect.left = dpToPx(padding)
                outRect.right = dpToPx(padding)
            }
            state.itemCount - 1 -> {
                outRect.left = dpToPx(if (isRtl) firstLastPadding else padding)
                outRect.right = dpToPx(if (isRtl) padding else firstLastPadding)
            }
        }
    }
}
