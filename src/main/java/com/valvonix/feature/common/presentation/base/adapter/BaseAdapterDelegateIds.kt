/*
 * Works as a delegate-driven RecyclerView adapter like BaseAdapterDelegate, but its manager is a
 * public, reassignable property and each row reports an item id. create runs the caller's block on
 * a Builder that collects delegates, and build registers them on a manager given to the adapter.
 * Setting collection swaps the data and refreshes all rows. Every type lookup, holder creation and
 * bind then goes through delegatesManager with that list.
 */
package com.valvonix.feature.common.presentation.base.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

class BaseAdapterDelegateIds(delegatesManager: AdapterDelegatesManager<List<Any>> = AdapterDelegatesManager()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Because this is a public var, a caller can replace the manager; the view types of later
     * layout passes are resolved against whichever manager is set at that time.
     */
    var delegatesManager: AdapterDelegatesManager<List<Any>> = delegatesManager

    var collection: List<Any> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    companion object {
        fun create(init: Builder.() -> Unit): BaseAdapterDelegateIds = Builder(init).build()
    }

    class Builder private constructor() {
        private val delegates = ArrayList<AdapterDelegate<List<Any>>>()

        /**
         * The configuration block runs as soon as the builder exists, so every delegate call
         * inside create has already been recorded before build runs.
         */
        constructor(init: Builder.() -> Unit) : this() {
            init()
        }

        fun delegate(init: Builder.() -> AdapterDelegate<List<Any>>) = apply {
            delegates.add(init())
        }

        fun build(): BaseAdapterDelegateIds {
            if (delegates.isEmpty()) {
                throw IllegalArgumentException("Register at least one adapter")
            }

            val delegatesManager = AdapterDelegatesManager<List<Any>>()
            delegates.forEach {
                delegatesManager.addDelegate(it)
            }

            return BaseAdapterDelegateIds(delegatesManager).also { adapter ->
                delegates.forEach {
                    adapter.delegatesManager.addDelegate(it)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return delegatesManager.getItemViewType(collection, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(collection, position, holder)
    }

    override fun getItemCount(): Int {
        return collection.size
    }

    /**
     * The id is only the index. For example, row 3 has id 3 whatever item sits there, so after a
     * new list is assigned, ids follow positions rather than items.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
