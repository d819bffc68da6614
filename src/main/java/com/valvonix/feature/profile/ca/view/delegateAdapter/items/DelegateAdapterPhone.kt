/*
 * Binds the phone row of the profile list. The holder derives one enabled flag from the profile
 * and shows it through the overlay and the root's enabled state. It also passes the flag to the
 * click handler, then fills in the title and the phone number.
 */
package com.valvonix.feature.profile.ca.view.delegateAdapter.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valvonix.feature.common.ca.domain.model.Verification
import com.valvonix.feature.profile.R
import com.valvonix.feature.profile.ca.view.delegateAdapter.DelegateAdapter
import com.valvonix.feature.profile.ca.view.delegateAdapter.DelegateAdapterProfileItem.PayloadList

class DelegateAdapterPhone : DelegateAdapter<PayloadList, PhoneItem, DelegateAdapterPhone.ViewModel>(
    PhoneItem::class.java
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewModel(LayoutInflater.from(parent.context).inflate(R.layout.profile_item_recycler, parent, false))
    }

    override fun bindViewHolder(model: PhoneItem, viewHolder: ViewModel, payloads: List<PayloadList>) {
        viewHolder.bind(model)
    }

    inner class ViewModel(view: View) : RecyclerView.ViewHolder(view) {

        private val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        private val tvSubTitle: TextView = view.findViewById(R.id.tvSubTitle)
        private val root = view.rootView
        private val viewDisable: View = view.findViewById(R.id.viewDisableItem)

        fun bind(item: PhoneItem) {

            val model = item.content().profile
            // Enabled only with a non-empty email and the IDENTITY verification type; an email
            // such as "a@b" paired with any other type still disables the row.
            val enabledButton = !model.email.isNullOrEmpty() && model.type == Verification.Type.IDENTITY

            viewDisable.isVisible = !enabledButton
            root.isEnabled = enabledButton

            // The click handler receives the same flag before it is attached, and it is attached
            // whether or not the row is enabled.
            item.click.phoneAvailable = enabledButton
            root.setOnClickListener(item.click)
            tvTitle.text = item.title
            // Prefers the phone identity number and falls back to the phone order number; with
            // neither, the subtitle is set to null.
            tvSubTitle.text = item.content().profile.attribute?.phoneIdentity?.number
                ?: item.content().profile.attribute?.phoneOrder?.number

            item.content().state.setState(tvSubTitle)

        }
    }
}
