/*
 * Renders onboarding items by routing each item to a registered delegate adapter, picked by the
 * item's exact runtime class. The Builder gives each delegate a view-type key in registration
 * order. getItemViewType maps an item to that key. Holder creation, binding and the recycle,
 * attach and detach callbacks all look the delegate up again by that key. Diffing compares class
 * and id for identity and content for changes, and it asks the old item for the payload.
 */
package com.example.greetingonboarding.delegate

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.valvonix.feature.profile.ca.view.delegateAdapter.DelegateAdapter
import com.example.greetingonboarding.delegate.DelegateAdapterOnBoardingItem.PayloadList

class OnBoardingListAdapter(
    private val delegates: SparseArray<DelegateAdapter<PayloadList, DelegateAdapterOnBoardingItem, ViewHolder>>,

    ) :
    ListAdapter<DelegateAdapterOnBoardingItem, ViewHolder>(
        DiffCallback()
    ) {

    /**
     * Add order fixes the view-type numbers: the first delegate added gets 0, the second gets 1.
     */
    class Builder {
        private val delegates =
            SparseArray<DelegateAdapter<PayloadList, DelegateAdapterOnBoardingItem, ViewHolder>>()

        private var count = 0


        fun add(delegateAdapter: DelegateAdapter<in PayloadList, DelegateAdapterOnBoardingItem, in ViewHolder>): Builder {
            // The cast lets delegates declared with a supertype of PayloadList or ViewHolder share
            // one typed array.
            @Suppress("UNCHECKED_CAST")
            delegates.put(
                count++,
                delegateAdapter as DelegateAdapter<PayloadList, DelegateAdapterOnBoardingItem, ViewHolder>
            )
            return this
        }

        fun build(): OnBoardingListAdapter {
            // With no delegates, getItemViewType could never match an item, so an empty build
            // fails here.
            require(count != 0) { "Register at least one adapter" }
            return OnBoardingListAdapter(delegates)
        }
    }

    override fun submitList(list: List<DelegateAdapterOnBoardingItem>?) {
        val collection: List<DelegateAdapterOnBoardingItem>?

        // An equal list is copied so that the adapter still runs a diff for it
        if (list == currentList) {

            if (list != null) {
                collection = list.toList()
            } else {
                collection = null
            }
        } else {
            collection = list
        }
        super.submitList(collection)
    }


    override fun onViewRecycled(holder: ViewHolder) {
        delegates[holder.itemViewType].onViewRecycled(holder)
        super.onViewRecycled(holder)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        delegates[holder.itemViewType].onViewDetachedFromWindow(holder)
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        delegates[holder.itemViewType].onViewAttachedToWindow(holder)
        super.onViewAttachedToWindow(holder)
    }

    /**
     * Scans keys in order and returns the first whose modelClass equals the item's class exactly,
     * so a subclass of a registered model ends in the exception below.
     */
    override fun getItemViewType(position: Int): Int {
        for (i in 0 until delegates.size()) {
            if (delegates[i].modelClass == getItem(position).javaClass) return delegates.keyAt(i)
        }
        throw NullPointerException("Can not get viewType for position $position")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        delegates[viewType].createViewHolder(parent)

    /**
     * An empty payload list lets full and partial binds share one path.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Each payload is cast to PayloadList, as getChangePayload produces; any other payload
        // type raises ClassCastException.
        delegates[getItemViewType(position)]?.bindViewHolder(
            getItem(position),
            holder,
            payloads.map { it as PayloadList }
        )
            ?: throw NullPointerException("Can not find adapter for position $position")
    }

    private class DiffCallback : DiffUtil.ItemCallback<DelegateAdapterOnBoardingItem>() {
        /**
         * Equal ids on different item classes never count as the same row.
         */
        override fun areItemsTheSame(oldItem: DelegateAdapterOnBoardingItem, newItem: DelegateAdapterOnBoardingItem): Boolean =
            oldItem::class == newItem::class && oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: DelegateAdapterOnBoardingItem,
            newItem: DelegateAdapterOnBoardingItem
        ): Boolean = oldItem.content == newItem.content

        override fun getChangePayload(
            oldItem: DelegateAdapterOnBoardingItem,
            newItem: DelegateAdapterOnBoardingItem
        ): Any = oldItem.payload(newItem)
    }
}
