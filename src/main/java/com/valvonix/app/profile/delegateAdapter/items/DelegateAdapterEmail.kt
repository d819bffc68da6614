/*
 * Binds the email row. The overlay is hidden, the subtitle shows the profile's email, and the
 * content's own state is applied to the subtitle. Payloads are ignored, so each bind redraws the
 * whole row.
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

class DelegateAdapterEmail :
    DelegateAdapter<DelegateAdapterEmail.EmailPayload, EmailItem, DelegateAdapterEmail.ViewModel>(
        EmailItem::class.java
    ) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.profile_item_recycler, parent, false)
        return ViewModel(view)
    }

    override fun bindViewHolder(
        model: EmailItem,
        viewHolder: ViewModel,
        payloads: List<EmailPayload>,
    ) {
        viewHolder.bind(model)
    }


    inner class ViewModel(view: View) : RecyclerView.ViewHolder(view) {

        private val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        private val tvSubTitle: TextView = view.findViewById(R.id.tvSubTitle)
        private val viewDisable = view.findViewById<View>(R.id.viewDisableItem)
        private val root: View = view.rootView

        fun bind(item: EmailItem) {
            // For this row the overlay is always hidden, whatever the identity state.
            viewDisable.visibility = View.GONE
            root.setOnClickListener(item.click)
            tvTitle.text = item.title
            tvSubTitle.text = item.content().profile.email
            // The state comes from the item content instead of being worked out here, unlike in
            // the document and payment rows.
            item.content().state.setState(tvSubTitle)
        }
    }

    sealed class EmailPayload : DelegateAdapterProfileItem.PayloadList {
        object UpdateStatus
    }

}
