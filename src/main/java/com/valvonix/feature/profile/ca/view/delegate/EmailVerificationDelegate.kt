/*
 * Builds a list adapter delegate that shows a ProfileUIModel as an email verification row in a
 * list of Any items, and sends taps on its two buttons to the verify and change callbacks passed
 * in. Click listeners are attached once when a view holder is created, while the bind block runs
 * on every bind and chooses the status text, icon and button states from item.type. Only ORDER is
 * shown as pending; every other type is shown as confirmed.
 */
package com.valvonix.feature.profile.ca.view.delegate

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valvonix.core.util.ext.gone
import com.valvonix.core.util.ext.toggleVisibility
import com.valvonix.core.util.ext.visible
import com.valvonix.feature.common.ca.domain.model.ProfileUIModel
import com.valvonix.feature.common.ca.domain.model.Verification
import com.valvonix.feature.profile.R
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

internal fun emailVerificationDelegate(
    verify: (ProfileUIModel) -> Unit,
    change: (ProfileUIModel) -> Unit
) = adapterDelegateLayoutContainer<ProfileUIModel, Any>(R.layout.item_verification_email) {
    // The listener reads item when tapped, not when attached, so a recycled holder passes the
    // model it is bound to at that moment.
    itemView.findViewById<View>(R.id.btnVerify).setOnClickListener { verify(item) }
    itemView.findViewById<View>(R.id.btnChangeEmail).setOnClickListener { change(item) }

    bind {
        when (item.type) {
            Verification.Type.ORDER -> {
                itemView.findViewById<TextView>(R.id.tvVerification).setText(com.valvonix.R.string.on_checking_email)
                // The icon goes in the start slot at its intrinsic size, so it leads the text: on
                // the left in left-to-right layouts, on the right in right-to-left ones.
                itemView.findViewById<TextView>(R.id.tvVerification).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, com.valvonix.R.drawable.ic_verification_process), null, null, null
                )
                itemView.findViewById<View>(R.id.btnVerify).visible()
                itemView.findViewById<View>(R.id.btnChangeEmail).toggleVisibility(item.forceChangeEnabled)
            }
            else -> {
                itemView.findViewById<TextView>(R.id.tvVerification).setText(com.valvonix.R.string.your_email_confirmed)
                itemView.findViewById<TextView>(R.id.tvVerification).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, com.valvonix.R.drawable.ic_verification_check), null, null, null
                )
                itemView.findViewById<TextView>(R.id.btnVerify).gone()
                itemView.findViewById<TextView>(R.id.btnChangeEmail).apply {
                    visible()
                    if (item.isEmailVerify) {
                        setBackgroundDrawable(getDrawable(com.valvonix.R.drawable.bg_button))
                        setTextColor(getColor(com.valvonix.R.color.white))
                    }
                }
            }
        }
        // This is set after the when, so the email appears for every type.
        itemView.findViewById<TextView>(R.id.tvEmail).text = item.email
    }
}
