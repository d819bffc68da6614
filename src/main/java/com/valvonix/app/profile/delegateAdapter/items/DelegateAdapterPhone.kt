/*
 * Renders a PhoneItem as a profile row: createViewHolder inflates profile_item_recycler into a
 * ViewModel holder, and bindViewHolder passes the item to its bind, which decides availability,
 * toggles a cover view and the row's enabled state, and fills in the title and number.
 */
package com.valvonix.app.profile.delegateAdapter.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valvonix.R
import com.valvonix.app.profile.delegateAdapter.DelegateAdapter
import com.valvonix.app.profile.delegateAdapter.DelegateAdapterProfileItem
import com.valvonix.data.Verification

class DelegateAdapterPhone : DelegateAdapter<DelegateAdapterProfileItem.PayloadList, PhoneItem, DelegateAdapterPhone.ViewModel>(PhoneItem::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            ViewModel(LayoutInflater.from(parent.context).inflate(R.layout.profile_item_recycler, parent, false))

    override fun bindViewHolder(model: PhoneItem, viewHolder: ViewModel, payloads: List<DelegateAdapterProfileItem.PayloadList>) {
        viewHolder.bind(model)
    }

    inner class ViewModel(view: View) : RecyclerView.ViewHolder(view) {
        private val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        private val tvSubTitle: TextView = view.findViewById(R.id.tvSubTitle)
        private val viewDisable: View = view.findViewById(R.id.viewDisableItem)
        private val root = view.rootView

        fun bind(item: PhoneItem) {
            // The phone can only be edited once an e-mail is set and the profile is verified by identity
            val phoneAvailable = !item.content().profile.email.isNullOrEmpty() && item.content().profile.type == Verification.Type.IDENTITY
            // For example, an e-mail that is set plus type IDENTITY gives true, so the cover is
            // hidden and the row enabled; an empty e-mail gives false and the cover shows.
            viewDisable.visibility = if (phoneAvailable) View.GONE else View.VISIBLE
            root.isEnabled = phoneAvailable
            // The flag is written onto the listener before it is installed, so a later click
            // reports the value from the latest bind.
            root.setOnClickListener(item.click.also { it.phoneAvailable = phoneAvailable })

            tvTitle.text = item.title
            // The ordered phone number wins over the identity one; if both are null the subtitle
            // shows no text.
            tvSubTitle.text = item.content().profile.attribute?.phoneOrder?.number
                    ?: item.content().profile.attribute?.phoneIdentity?.number
            item.content().state.setState(tvSubTitle)
        }
    }
}
