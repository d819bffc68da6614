/*
 * Sends each profile row to a registered delegate chosen by the row's exact model class. The
 * delegate's SparseArray key serves as the RecyclerView view type. The Builder assigns keys 0, 1,
 * 2 in add order, so view types follow registration order. Holder creation, binding and the
 * recycle and attach callbacks all look up the delegate by that key. DiffCallback feeds each
 * item's payload into the bind call.
 */
package com.valvonix.app.profile.delegateAdapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class ProfileListAdapter internal constructor(private val delegates: SparseArray<DelegateAdapter<DelegateAdapterProfileItem.PayloadList, DelegateAdapterProfileItem, RecyclerView.ViewHolder>>) :
    ListAdapter<DelegateAdapterProfileItem, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * holder.itemViewType is the key chosen when the holder was created, so the delegate that made
     * the holder gets the event before the base handling runs.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        delegates[holder.itemViewType].onViewRecycled(holder)
        super.onViewRecycled(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        delegates[holder.itemViewType].onViewDetachedFromWindow(holder)
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        delegates[holder.itemViewType].onViewAttachedToWindow(holder)
        super.onViewAttachedToWindow(holder)
    }

    // The view type is the key of the delegate whose model class matches the item's class
    override fun getItemViewType(position: Int): Int {
        // Keys are walked in ascending order and classes must match exactly, so a subclass of a
        // model class finds no delegate. When two delegates share a class, the one added first
        // wins. Example: with Email added as 0 and Document as 1, a DocumentItem row yields 1.
        for (i in 0 until delegates.size()) {
            if (delegates[i].modelClass == getItem(position).javaClass) {
                return delegates.keyAt(i)
            }
        }
        throw NullPointerException("Can not get viewType for position $position")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        delegates[viewType]
            .createViewHolder(parent)

    /**
     * Binding without payloads passes an empty list, so delegates never get a null payload list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        onBindViewHolder(holder, position, arrayListOf())

    /**
     * Each payload is cast to PayloadList; here payloads come from getChangePayload below.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) =
        delegates[getItemViewType(position)]
            .let { it ?: throw NullPointerException("Can not find adapter for position $position") }
            .bindViewHolder(
                getItem(position),
                holder,
                payloads.map { it as DelegateAdapterProfileItem.PayloadList }
            )

    /**
     * Both checks use equals, so an item that is not equal is handled as a removal plus an
     * insertion rather than as a change.
     */
    class DiffCallback : DiffUtil.ItemCallback<DelegateAdapterProfileItem>() {
        override fun areItemsTheSame(
            oldItem: DelegateAdapterProfileItem,
            newItem: DelegateAdapterProfileItem
        ) =
            (oldItem == newItem)

        override fun areContentsTheSame(
            oldItem: DelegateAdapterProfileItem,
            newItem: DelegateAdapterProfileItem
        ) = oldItem.equals(newItem)

        override fun getChangePayload(
            oldItem: DelegateAdapterProfileItem,
            newItem: DelegateAdapterProfileItem
        ): Any? {
            return oldItem.payload(newItem)
        }
    }

    internal class Builder {
        private var count = 0
        private val delegates = SparseArray<DelegateAdapter<DelegateAdapterProfileItem.PayloadList, DelegateAdapterProfileItem, RecyclerView.ViewHolder>>()

        /**
         * The cast is unchecked; the key is the current count, which then grows by one.
         */
        fun add(delegateAdapter: DelegateAdapter<in DelegateAdapterProfileItem.PayloadList, DelegateAdapterProfileItem, in RecyclerView.ViewHolder>): Builder {
            delegates.put(
                count++,
                delegateAdapter as DelegateAdapter<DelegateAdapterProfileItem.PayloadList, DelegateAdapterProfileItem, RecyclerView.ViewHolder>
            )
            return this
        }

        fun build(): ProfileListAdapter {
            if (count == 0) {
                throw IllegalArgumentException("Register at least one adapter")
            }
            return ProfileListAdapter(delegates)
        }
    }
}
