/*
 * Wraps a RecyclerView adapter around an AdapterDelegatesManager, so each item in a mixed list is
 * drawn by whichever registered delegate accepts it. Callers go through create. Its lambda runs on
 * a Builder and registers delegates with delegate, and build passes them to the adapter. After
 * that, assigning collection replaces the data. View types, holder creation and binding are then
 * forwarded to the manager with the current list.
 */
package com.valvonix.feature.common.presentation.base.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

class BaseAdapterDelegate(
    delegatesManager: AdapterDelegatesManager<List<Any>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var delegatesManager = AdapterDelegatesManager<List<Any>>()

    /**
     * Assigning a new list redraws every row through notifyDataSetChanged, with no diffing or
     * per-item animation.
     */
    var collection: List<Any> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The manager picks the first registered delegate whose check accepts the item, so the order
     * of delegate calls decides which one wins.
     */
    override fun getItemViewType(position: Int): Int =
        delegatesManager.getItemViewType(collection, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegatesManager.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(collection, position, holder)
    }

    override fun getItemCount(): Int = collection.size

    companion object {
        fun create(init: Builder.() -> Unit): BaseAdapterDelegate = Builder(init).build()
    }

    class Builder private constructor() {

        private val delegates = ArrayList<AdapterDelegate<List<Any>>>()

        constructor(init: Builder.() -> Unit) : this() {
            init()
        }

        fun delegate(init: Builder.() -> AdapterDelegate<List<Any>>) = apply {
            delegates.add(init())
        }

        fun build(): BaseAdapterDelegate {
            // Fails fast with IllegalArgumentException, because with no delegates no item could be
            // matched to a view type.
            if (delegates.isEmpty()) {
                throw IllegalArgumentException("Register at least one adapter")
            }

            val delegatesManager = AdapterDelegatesManager<List<Any>>()
            delegates.forEach {
                delegatesManager.addDelegate(it)
            }

            // The adapter keeps its own manager, so the delegates are registered on it as well
            return BaseAdapterDelegate(delegatesManager).also { adapter ->
                delegates.forEach {
                    adapter.delegatesManager.addDelegate(it)
                }
            }
        }
    }
}
