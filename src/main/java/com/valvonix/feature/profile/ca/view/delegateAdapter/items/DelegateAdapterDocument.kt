/*
 * Binds a document row in the profile list. The row's enabled state and the subtitle's status
 * style come from the profile content. An empty email uid disables the row. Otherwise the document
 * verification state sets the status and the overlay, and after that an empty phone uid disables
 * the row again. The title and click listener come from the item, and the subtitle text is fixed.
 * Payloads are ignored, so every bind redraws the whole row.
 */
package com.valvonix.feature.profile.ca.view.delegateAdapter.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.valvonix.feature.common.ca.domain.model.DocumentConformState
import com.valvonix.feature.common.ca.domain.model.Helper.StateProfileItem
import com.valvonix.feature.profile.R
import com.valvonix.feature.profile.ca.view.delegateAdapter.DelegateAdapter
import com.valvonix.feature.profile.ca.view.delegateAdapter.DelegateAdapterProfileItem

class DelegateAdapterDocument :
    DelegateAdapter<DelegateAdapterProfileItem.PayloadList, DocumentItem, DelegateAdapterDocument.ViewModel>(DocumentItem::class.java) {

    inner class ViewModel(view: View) : RecyclerView.ViewHolder(view) {
        private val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        private val tvSubTitle: TextView = view.findViewById(R.id.tvSubTitle)
        private val viewDisable: View = view.findViewById(R.id.viewDisableItem)
        /**
         * When the holder is built, the inflated view has no parent yet, so rootView is the item
         * view itself.
         */
        private val root = view.rootView

        fun bind(item: DocumentItem) {
            // This stays PROCRASTINATION when the email uid is empty, because that branch never
            // changes it.
            var helperState: StateProfileItem = StateProfileItem.PROCRASTINATION
            item.content().apply {
                // check email profile
                if (attribute?.emailIdentity?.uid.isNullOrEmpty()) {
                    // Without an email identity the overlay shows, the row is disabled, and the
                    // document state is not checked at all.
                    viewDisable.isVisible = true
                    root.isEnabled = false
                } else {
                    // check document verify
                    when (this.isDocumentVerify()) {
                        // An accepted document keeps the row disabled behind the overlay and shows
                        // a success status.
                        DocumentConformState.Accepted -> {
                            helperState = StateProfileItem.SUCCESS
                            viewDisable.isVisible = true
                            root.isEnabled = false
                        }
                        DocumentConformState.Rejected,
                        DocumentConformState.Revoked,
                        DocumentConformState.Cancelled -> {
                            helperState = StateProfileItem.REJECT
                            viewDisable.isVisible = false
                            root.isEnabled = true
                        }
                        // With no verification state yet, the status is PROCRASTINATION and the
                        // row stays enabled.
                        null -> {
                            helperState = StateProfileItem.PROCRASTINATION
                            viewDisable.isVisible = false
                            root.isEnabled = true
                        }
                        else -> {
                            // Any state not listed above shows as PROCESSIONS, and the row stays
                            // enabled.
                            helperState = StateProfileItem.PROCESSIONS
                            viewDisable.isVisible = false
                            root.isEnabled = true
                        }
                    }
                    // check mobile uid
                    if (this.attribute?.phoneIdentity?.uid.isNullOrEmpty()) {
                        // This overrides the enable result above but keeps the status. For
                        // example, a Rejected document without a phone uid shows REJECT on a
                        // disabled row.
                        viewDisable.isVisible = true
                        root.isEnabled = false
                    }
                }
            }

            root.setOnClickListener(item.click)
            tvTitle.text = item.title
            tvSubTitle.text = tvSubTitle.context.getString(com.valvonix.R.string.passport_or_id_card)
            // The status style is applied after the subtitle text is set.
            helperState.setState(tvSubTitle)
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.profile_item_recycler, parent, false)
            .run { ViewModel(this) }

    override fun bindViewHolder(
        model: DocumentItem,
        viewHolder: ViewModel,
        payloads: List<DelegateAdapterProfileItem.PayloadList>
    ) {
        // The payloads are not read.
        viewHolder.bind(model)
    }
}
