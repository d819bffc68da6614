/*
 * Binds the document row of the profile list. Its subtitle is always the passport-or-ID-card
 * string, while its state and enabled flag follow identity and verification progress. Payloads are
 * ignored.
 */
package com.valvonix.app.profile.delegateAdapter.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvonix.R
import com.valvonix.app.profile.Helper
import com.valvonix.app.profile.delegateAdapter.DelegateAdapter
import com.valvonix.app.profile.delegateAdapter.DelegateAdapterProfileItem.PayloadList
import com.valvonix.data.model.DocumentConformState

class DelegateAdapterDocument :
    DelegateAdapter<PayloadList, DocumentItem, DelegateAdapterDocument.ViewModel>(
        DocumentItem::class.java
    ) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.profile_item_recycler, parent, false)
        return ViewModel(view)
    }

    override fun bindViewHolder(
        model: DocumentItem,
        viewHolder: ViewModel,
        payloads: List<PayloadList>,
    ) {
        // Every bind redraws the row in full, whatever payloads arrive.
        viewHolder.bind(model)
    }


    inner class ViewModel(view: View) : RecyclerView.ViewHolder(view) {

        private val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        private val tvSubTitle: TextView = view.findViewById(R.id.tvSubTitle)
        private val viewDisable = view.findViewById<View>(R.id.viewDisableItem)
        private val root: View = view.rootView

        fun bind(item: DocumentItem) {
            // The row is usable only when the email and phone identities both have a non-empty
            // uid; otherwise it is disabled and shown as PROCRASTINATION. With both uids set,
            // isDocumentVerify decides. Null gives an enabled PROCRASTINATION row. Accepted shows
            // the overlay, disables the row and gives SUCCESS. Rejected, Cancelled or Revoked give
            // REJECT, and any other state gives PROCESSIONS. Example: an email uid that is set
            // with a phone uid of null lands in the outer else branch.
            val state: Helper.StateProfileItem =
                if (item.content().attribute?.emailIdentity?.uid?.isNotEmpty() == true
                    && item.content().attribute?.phoneIdentity?.uid
                        ?.isNotEmpty() == true
                ) {
                    when (item.content().isDocumentVerify) {
                        null -> {
                            viewDisable.visibility = View.GONE
                            root.isEnabled = true
                            Helper.StateProfileItem.PROCRASTINATION
                        }
                        DocumentConformState.Accepted -> {
                            viewDisable.visibility = View.VISIBLE
                            root.isEnabled = false
                            Helper.StateProfileItem.SUCCESS
                        }
                        DocumentConformState.Rejected,
                        DocumentConformState.Cancelled,
                        DocumentConformState.Revoked -> {
                            viewDisable.visibility = View.GONE
                            root.isEnabled = true
                            Helper.StateProfileItem.REJECT
                        }
                        else -> {
                            viewDisable.visibility = View.GONE
                            root.isEnabled = true
                            Helper.StateProfileItem.PROCESSIONS
                        }
                    }
                } else {
                    root.isEnabled = false
                    Helper.StateProfileItem.PROCRASTINATION
                }

            root.setOnClickListener(item.click)
            tvTitle.text = item.title
            tvSubTitle.text = tvSubTitle.context.getString(R.string.passport_or_id_card)
            // The subtitle text is set first, and then the chosen state's setState receives the
            // subtitle view.
            state.setState(tvSubTitle)
        }
    }

}
