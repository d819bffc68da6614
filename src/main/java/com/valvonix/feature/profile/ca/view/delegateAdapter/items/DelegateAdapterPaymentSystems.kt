/*
 * Binds the payment systems row of the profile list. The delegate inflates the shared profile row
 * layout, and the holder reads the item's profile model to decide whether the row can be used.
 * That result drives both a disabling overlay and the root's enabled flag. The click listener, the
 * bold title and a fixed subtitle are then applied on every bind.
 */
package com.valvonix.feature.profile.ca.view.delegateAdapter.items

import android.graphics.Typeface.BOLD
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valvonix.feature.common.ca.domain.model.DocumentConformState
import com.valvonix.feature.profile.R
import com.valvonix.feature.profile.ca.view.delegateAdapter.DelegateAdapter
import com.valvonix.feature.profile.ca.view.delegateAdapter.DelegateAdapterProfileItem.PayloadList
import com.valvonix.hint.view.DialogHintView
import timber.log.Timber

class DelegateAdapterPaymentSystems : DelegateAdapter<PayloadList, PaymentSystemsItem, DelegateAdapterPaymentSystems.ViewModel>(
    PaymentSystemsItem::class.java
) {

    /**
     * Called for rows of type PaymentSystemsItem; the row is inflated unattached so the
     * RecyclerView adds it itself.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewModel(LayoutInflater.from(parent.context).inflate(R.layout.profile_item_recycler, parent, false))
    }

    /**
     * Payloads are ignored, so every partial update rebinds the whole row.
     */
    override fun bindViewHolder(model: PaymentSystemsItem, viewHolder: ViewModel, payloads: List<PayloadList>) {
        viewHolder.bind(model)
    }

    inner class ViewModel(view: View) : RecyclerView.ViewHolder(view) {

        private val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        private val tvSubTitle: TextView = view.findViewById(R.id.tvSubTitle)
        /**
         * Read before the row is attached, so rootView resolves to the inflated row view itself,
         * which then takes the enabled flag and the click listener.
         */
        private val root = view.rootView
        private val viewDisable: View = view.findViewById(R.id.viewDisableItem)

        fun bind(item: PaymentSystemsItem) {
            val model = item.content().profile
            Timber.e("list documentIdentity ${model.attribute?.documentIdentity} from pref uuid = ${DialogHintView.preferenceStorage.getLastUuidVerificationDocument}")
            // The item is available only when email, phone and an accepted or reviewed document are all present
            viewDisable.isVisible =
                (model.attribute?.emailIdentity?.uid.isNullOrEmpty() ||
                        model.attribute?.phoneIdentity?.uid.isNullOrEmpty() ||
                        model.attribute?.documentIdentity?.firstOrNull {
                            // Only the first document in Accepted or Review state is checked. For
                            // documents [Rejected with uid "a", Review with uid ""], that first
                            // match has an empty uid, so the row stays disabled.
                            it.status in listOf(
                                DocumentConformState.Accepted,
                                DocumentConformState.Review
                            )
                        }?.uid.isNullOrEmpty()
                )
            // Negation of the condition for viewDisable above; keep the two expressions in step.
            root.isEnabled =
                !(model.attribute?.emailIdentity?.uid.isNullOrEmpty() ||
                        model.attribute?.phoneIdentity?.uid.isNullOrEmpty() ||
                        model.attribute?.documentIdentity?.firstOrNull {
                            it.status in listOf(
                                DocumentConformState.Accepted,
                                DocumentConformState.Review
                            )
                        }?.uid.isNullOrEmpty()
                )

            item.content().state.setState(tvSubTitle)

            // The listener is attached even when the row is disabled; the enabled flag set above
            // decides whether taps reach it.
            root.setOnClickListener(item.click)

            // A null title becomes an empty string; otherwise the whole title, from 0 to its
            // length, gets a bold span.
            tvTitle.text = item.title?.let { item ->
                SpannableStringBuilder(item).apply {
                    setSpan(
                        StyleSpan(BOLD),
                        0,
                        item.length,
                        SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } ?: ""

            // The subtitle comes from a fixed string resource of the app module, not from the
            // profile model.
            tvSubTitle.text = tvSubTitle.context.getString(com.valvonix.R.string.withdraw_method)
        }
    }
}
