package com.valvonix.ui.adapters.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

/**
 * Base [RecyclerView] adapter built from [AdapterDelegate]s
 * in the declarative way using builder.
 *
 */
class BaseAdapterDelegateIds constructor(delegatesManager: AdapterDelegatesManager<List<Any>>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var delegatesManager = AdapterDelegatesManager<List<Any>>()

    /**
     * Items for adapter are used to find in which position add to the view from the delegates
     * which list item type related to the position.
     */
    var collection: List<Any> = listOf()
        set(items) {
            field = items
            // Every assignment, even of the same list, triggers a full rebind of all rows, since
            // no diff is computed.
            notifyDataSetChanged()
        }

    /**
     * @return viewType of the current item with specified list and position
     */
    override fun getItemViewType(position: Int): Int {
        return delegatesManager.getItemViewType(collection, position)
    }

    /**
     * @return the view holder for the current view type
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }

    /**
     * Bind view to the related item of the list related to the position
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(collection, position, holder)
    }

    /**
     * @return number of items in the list determines how many views are needed to be displayed
     */
    override fun getItemCount(): Int {
        return collection.size
    }

    /**
     * The id is the row's index, so it follows the position rather than the item: after an insert
     * or removal, the same id refers to a different item.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class Builder private constructor() {
        private val delegates = arrayListOf<AdapterDelegate<List<Any>>>()

        constructor(init: Builder.() -> Unit) : this() {
            // The init block runs in the constructor, so all delegate calls are made before build
            // can be called.
            init()
        }

        fun delegate(init: Builder.() -> AdapterDelegate<List<Any>>): Builder = apply {
            delegates.add(init())
        }

        fun build(): BaseAdapterDelegateIds {
            // An adapter with no delegates could not provide a view type for any item, so building
            // one fails at once.
            if (delegates.isEmpty()) {
                throw IllegalArgumentException("Register at least one adapter")
            }

            val initialManager = AdapterDelegatesManager<List<Any>>()
            delegates.forEach {
                initialManager.addDelegate(it)
            }

            return BaseAdapterDelegateIds(initialManager).apply {
                delegates.forEach {
                    // Delegates are registered on the adapter's own manager in the order they were
                    // declared.
                    this.delegatesManager.addDelegate(it)
                }
            }
        }

    }

    companion object {

        fun create(init: Builder.() -> Unit): BaseAdapterDelegateIds {
            return  Builder(init).build()
        }

    }

}
