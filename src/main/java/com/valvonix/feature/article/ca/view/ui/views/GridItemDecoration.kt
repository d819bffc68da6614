/*
 * Sets spacing around grid items. Full-width items get equal side space, while other items get the
 * larger space on one side, mirrored when isRtl is set. Row ends are found by summing span sizes,
 * and the edges of the list get extra top or bottom space.
 */
package com.valvonix.feature.article.ca.view.ui.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration(
    private val space: Int,
    private val spaceBig: Int,
    private val NUMBER_OF_COLUMNS: Int,
    private val isRtl: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Passing state.itemCount minus one makes itemCount below the last index, e.g. 9 for ten
        // items.
        addSpaceToView(
            outRect,
            parent.getChildAdapterPosition(view),
            parent,
            state.itemCount.minus(1)
        )
    }

    private fun addSpaceToView(
        outRect: Rect?,
        position: Int?,
        parent: RecyclerView?,
        itemCount: Int
    ) {
        if (position == null || parent == null) return

        // Any layout manager other than GridLayoutManager fails this cast.
        val gridLayoutManager = (parent.layoutManager as GridLayoutManager)
        val spanSize = gridLayoutManager.spanSizeLookup.getSpanSize(position)

        if (spanSize == NUMBER_OF_COLUMNS) {
            outRect?.right = if (isRtl) spaceBig else space
            outRect?.left = if (isRtl) spaceBig else space
            outRect?.top = space
        } else {
            // total spans taken up to and including this item
            val currentPosition = (0..position).sumOf {
                gridLayoutManager.spanSizeLookup.getSpanSize(it)
            }
            if (currentPosition % NUMBER_OF_COLUMNS == 0) {
                outRect?.right = if (isRtl) space else spaceBig
                outRect?.left = if (isRtl) spaceBig else space
                outRect?.top = space
            } else {
                if (isRtl) {
                    outRect?.right = spaceBig
                } else {
                    outRect?.left = spaceBig
                }
                outRect?.top = space
            }
            // Since itemCount is the last index, this matches the second-to-last item.
            if (position == itemCount - 1) {
                if (position % 5 != 4)
                    outRect?.bottom = spaceBig
            }
        }

        // Overrides the top set above for the first item.
        if (position == 0) {
            outRect?.top = spaceBig
        }

        // Matches the last item, whether or not it spans the full width.
        if (position == itemCount) {
            outRect?.bottom = spaceBig
        }
    }
}
