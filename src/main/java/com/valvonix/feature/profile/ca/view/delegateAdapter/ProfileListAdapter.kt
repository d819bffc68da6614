/*
 * Routes a list of profile items to registered delegates by their exact model class. The view type
 * is the delegate's key in the SparseArray. The Builder hands out these keys as 0, 1, 2 and so on,
 * in the order delegates are added. That view type picks the delegate for creating, binding,
 * recycling and attach or detach callbacks. ListAdapter diffs the list with DiffCallback, and the
 * payloads it produces reach the delegates as PayloadList values.
 */
package com.valvonix.feature.profile.ca.view.delegateAdapter

import android.util.SparseArray
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class ProfileListAdapter(
    private val delegates: SparseArray<DelegateAdapter<
            DelegateAdapterProfileItem.PayloadList,
            DelegateAdapterProfileItem,
            ViewHolder>>,
) : ListAdapter<DelegateAdapterProfileItem, ViewHolder>(DiffCallback()) {
    /**
     * Scans the delegates in key order and returns the first one whose modelClass equals the
     * item's runtime class exactly, so a subclass does not match its parent's delegate. For
     * example, after add(document) and add(email), an EmailItem gets view type 1.
     */
    override fun getItemViewType(position: Int): Int {
        for (i in 0..delegates.size().minus(1)) {
            if (delegates[i].modelClass == getItem(position).javaClass) {
                return delegates.keyAt(i)
            }
        }
        // No registered delegate matches this item's class.
        throw NullPointerException("Can not get viewType for position $position")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return delegates[viewType].createViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        val adapter = delegates[getItemViewType(position)]
            ?: throw NullPointerException("Can not find adapter for position $position")
        // Every payload is cast to PayloadList, so any other payload object fails here with a
        // ClassCastException.
        adapter.bindViewHolder(
            getItem(position),
            holder,
            payloads.map { it as DelegateAdapterProfileItem.PayloadList }
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binds without payloads go through the payload overload with an empty list, so each
        // delegate has a single bind path.
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // The delegate is called before super, using the view type the holder was created with.
        delegates[holder.itemViewType].onViewRecycled(holder)
        super.onViewRecycled(holder)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        delegates[holder.itemViewType].onViewAttachedToWindow(holder)
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        delegates[holder.itemViewType].onViewDetachedFromWindow(holder)
        super.onViewDetachedFromWindow(holder)
    }

    class DiffCallback : DiffUtil.ItemCallback<DelegateAdapterProfileItem>() {
        /**
         * Both checks use equals, so an item counts as the same item only when it is fully equal.
         */
        override fun areItemsTheSame(
            oldItem: DelegateAdapterProfileItem,
            newItem: DelegateAdapterProfileItem
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: DelegateAdapterProfileItem,
            newItem: DelegateAdapterProfileItem
        ): Boolean = oldItem == newItem

        /**
         * The old item builds the payload from the new item, and PayloadList.None is the default.
         */
        override fun getChangePayload(
            oldItem: DelegateAdapterProfileItem,
            newItem: DelegateAdapterProfileItem
        ): Any? = oldItem.payload(newItem)
    }

    class Builder {
        private val delegates = SparseArray<DelegateAdapter<
                DelegateAdapterProfileItem.PayloadList,
                DelegateAdapterProfileItem,
                ViewHolder>>()
        /**
         * Next free key, and also the number of delegates added so far.
         */
        private var count: Int = 0

        fun add(delegateAdapter: DelegateAdapter<
                in DelegateAdapterProfileItem.PayloadList,
                DelegateAdapterProfileItem,
                in ViewHolder>): Builder {
            // Each call takes a new key, so adding the same delegate twice gives it two keys, but
            // getItemViewType only ever returns the lower one.
            delegates.put(count, delegateAdapter)
            count += 1
            return this
        }

        fun build(): ProfileListAdapter {
            // An adapter with no delegates could not give a view type to any item.
            if (count == 0) {
                throw IllegalArgumentException("Register at least one adapter")
            }
            return ProfileListAdapter(delegates)
        }
    }
}
