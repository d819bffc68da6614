/*
 * Binds the payment systems row, which shares the profile item layout but shows only a bold
 * subtitle. The row is enabled only when the email and phone identities both have non-empty uids.
 */
package com.valvonix.app.profile.delegateAdapter.items

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valvonix.R
import com.valvonix.app.profile.delegateAdapter.DelegateAdapter
import com.valvonix.app.profile.delegateAdapter.DelegateAdapterProfileItem.PayloadList
import com.valvonix.ext.dpToPx

class DelegateAdapterPaymentSystems :
    DelegateAdapter<PayloadList, PaymentSystemsItem, DelegateAdapterPaymentSystems.ViewModel>(
        PaymentSystemsItem::class.java
    ) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.profile_item_recycler, parent, false)
        return ViewModel(view)
    }

    override fun bindViewHolder(
        model: PaymentSystemsItem,
        viewHolder: ViewModel,
        payloads: List<PayloadList>,
    ) {
        viewHolder.bind(model)
    }


    inner class ViewModel(view: View) : RecyclerView.ViewHolder(view) {

        private val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        private val tvSubTitle: TextView = view.findViewById(R.id.tvSubTitle)
        private val viewDisable = view.findViewById<View>(R.id.viewDisableItem)
        private val root: View = view.rootView

        fun bind(item: PaymentSystemsItem) {

            // Example: when both uids are non-empty, enabled is true, the overlay is gone and the
            // row is enabled. A null attribute or any empty uid gives false, a visible overlay and
            // a disabled root.
            val enabled =
                item.content().attribute?.emailIdentity?.uid?.isNotEmpty() == true
                        && item.content().attribute?.phoneIdentity?.uid
                    ?.isNotEmpty() == true

            viewDisable.visibility = if (enabled) View.GONE else View.VISIBLE
            root.isEnabled = enabled

            root.setOnClickListener(item.click)
            // A bold span covers the whole title, from 0 to its length; a null title leaves the
            // subtitle empty.
            val builder: CharSequence = item.title?.let {
                SpannableStringBuilder(item.title).apply {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        it.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            } ?: ""

            // The title view is hidden, and the title text goes into the subtitle instead.
            tvTitle.visibility = View.GONE
            tvSubTitle.text = builder

            // The subtitle is restyled on every bind: 14sp text, a top margin of 16 passed through
            // dpToPx, and no compound drawables on any side.
            tvSubTitle.textSize = 14f
            // The margin is set only when the params are ConstraintLayout params.
            val p = tvSubTitle.layoutParams as? ConstraintLayout.LayoutParams
            p?.topMargin = 16.dpToPx()
            tvSubTitle.layoutParams = p
            tvSubTitle.setCompoundDrawables(null, null, null, null)
        }
    }

}
