/*
 * Binds an email row in the profile list. The title and click listener come from the item, and the
 * subtitle text and status come from its content. The overlay is always hidden, and payloads are
 * ignored, so every bind redraws the whole row.
 */
package com.valvonix.feature.profile.ca.view.delegateAdapter.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.valvonix.feature.profile.R
import com.valvonix.feature.profile.ca.view.delegateAdapter.DelegateAdapter
import com.valvonix.feature.profile.ca.view.delegateAdapter.DelegateAdapterProfileItem

class DelegateAdapterEmail :
    DelegateAdapter<DelegateAdapterEmail.EmailPayload, EmailItem, DelegateAdapterEmail.ViewModel>(EmailItem::class.java)  {

    inner class ViewModel(view: View) : RecyclerView.ViewHolder(view) {
        private val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        private val tvSubTitle: TextView = view.findViewById(R.id.tvSubTitle)
        private val viewDisable: View = view.findViewById(R.id.viewDisableItem)
        private val root = view.rootView

        fun bind(item: EmailItem) {
            item.content().apply {
                // This delegate never shows the overlay and never changes whether the row is
                // enabled.
                viewDisable.isVisible = false
                root.setOnClickListener(item.click)
                tvTitle.text = item.title
                // The subtitle shows the profile's email, and the content's state sets its style.
                tvSubTitle.text = profile.email
                state.setState(tvSubTitle)
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.profile_item_recycler, parent, false)
            .run { ViewModel(this) }

    override fun bindViewHolder(
        model: EmailItem,
        viewHolder: ViewModel,
        payloads: List<EmailPayload>
    ) {
        // The payload list is accepted but not read.
        viewHolder.bind(model)
    }

    /**
     * The payload type this delegate declares for its payload list.
     */
    sealed class EmailPayload : DelegateAdapterProfileItem.PayloadList {
        object UpdateStatus
    }
}
