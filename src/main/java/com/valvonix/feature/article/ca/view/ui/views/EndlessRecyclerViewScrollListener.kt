/*
 * Asks a subclass to load more data once scrolling brings the last visible item within a threshold
 * of the list end. A constructor stores the layout manager and, for grid managers, scales the
 * threshold by span count. onScrolled reads the last visible position in the way that manager
 * allows and calls onLoadMore, which can fire on every scroll callback while the condition holds.
 */
package com.valvonix.feature.article.ca.view.ui.views

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class EndlessRecyclerViewScrollListener : RecyclerView.OnScrollListener {
    /**
     * Number of items before the end at which loading starts.
     */
    private var visibleThreshold = 5

    internal lateinit var mLayoutManager: RecyclerView.LayoutManager


    constructor(layoutManager: GridLayoutManager) {
        mLayoutManager = layoutManager
        // With 3 spans the threshold becomes 15, about five rows.
        visibleThreshold *= layoutManager.spanCount
    }

    constructor(layoutManager: LinearLayoutManager) {
        mLayoutManager = layoutManager
    }

    constructor(layoutManager: StaggeredGridLayoutManager) {
        mLayoutManager = layoutManager
        visibleThreshold *= layoutManager.spanCount
    }

    /**
     * Returns the largest entry; an empty array gives 0.
     */
    fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }

    abstract fun onLoadMore()

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = mLayoutManager.itemCount

        var lastVisibleItemPosition = 0
        when (mLayoutManager) {
            is StaggeredGridLayoutManager -> {
                val lastVisibleItemPositions =
                    (mLayoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(null)
                lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions)
            }
            is GridLayoutManager -> {
                lastVisibleItemPosition =
                    (mLayoutManager as GridLayoutManager).findLastVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                lastVisibleItemPosition =
                    (mLayoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            }
        }

        // With 20 items and threshold 5, a last visible position of 15 gives 20, which is not
        // above 20; at 16 loading starts. An empty list triggers it at once.
        if (lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            onLoadMore()
        }
    }
}
