/*
 * Base for one view type's adapter logic: modelClass records the model type it serves, and the
 * recycle and attach hooks default to doing nothing.
 */
package com.valvonix.domain.base.presentation

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class DelegateAdapter<P, M, VH : RecyclerView.ViewHolder>(
    val modelClass: Class<out M>
) {

    open fun onViewRecycled(viewHolder: VH) {
    }

    open fun onViewAttachedToWindow(viewHolder: VH) {
    }

    open fun onViewDetachedFromWindow(viewHolder: VH) {
    }

    abstract fun bindViewHolder(model: M, viewHolder: VH, payloads: List<P>)

    /**
     * This returns RecyclerView.ViewHolder, not VH, so the result is not typed as the holder that
     * bindViewHolder and the hooks take.
     */
    abstract fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

}
