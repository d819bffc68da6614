/*
 * Base for one kind of row in a RecyclerView. The row is matched by modelClass, creates its own
 * holder and binds a model with typed payloads, and it can hook into recycle and attach events if
 * it needs to.
 */
package com.valvonix.feature.profile.ca.view.delegateAdapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class DelegateAdapter<in P, M, in VH : RecyclerView.ViewHolder>(val modelClass: Class<out M>) {
    abstract fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    abstract fun bindViewHolder(model: M, viewHolder: VH, payloads: List<P>)
    open fun onViewRecycled(viewHolder: VH) {}
    open fun onViewAttachedToWindow(viewHolder: VH) {}
    open fun onViewDetachedFromWindow(viewHolder: VH) {}
}
