/*
 * Base for one row type of the profile list: it names the model class it handles, creates a
 * holder, binds a model with change payloads, and may react to recycling and attach events.
 */
package com.valvonix.app.profile.delegateAdapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class DelegateAdapter<P, M, VH : RecyclerView.ViewHolder> constructor(val modelClass: Class<out M>){

    abstract fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun bindViewHolder(
        model: @JvmSuppressWildcards M,
        viewHolder: VH,
        payloads: List<P>
    )

    open fun onViewRecycled(viewHolder: VH) {}
    open fun onViewDetachedFromWindow(viewHolder: VH) {}
    open fun onViewAttachedToWindow(viewHolder: VH) {}
}
