/*
 * Builds a list-adapter delegate that shows a ProfileUIModel as a phone-verification row, in
 * either a pending state or a confirmed state. The click listeners are set once when the row is
 * created and read the bound item only when tapped, so they pass on whichever model the row
 * currently shows. Each bind sets the status text, its leading icon, which buttons are visible and
 * the phone number.
 */
package com.valvonix.ui.delegates

import androidx.core.content.ContextCompat
import com.valvonix.R
import com.valvonix.data.Verification
import com.valvonix.data.model.ProfileUIModel
import com.valvonix.ext.gone
import com.valvonix.ext.toggleVisibility
import com.valvonix.ext.visible
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import kotlinx.android.synthetic.main.item_verification_phone.view.*

fun phoneVerificationDelegate(
    verify: (ProfileUIModel) -> Unit,
    change: (ProfileUIModel) -> Unit
) = adapterDelegateLayoutContainer<ProfileUIModel, Any>(
    R.layout.item_verification_phone
) {

    itemView.btnVerify.setOnClickListener { verify(item) }

    itemView.btnChangeNumber.setOnClickListener { change(item) }

    bind {
        // Only the ORDER type counts as verification in progress. Every other type falls through
        // to the confirmed layout.
        if (item.type == Verification.Type.ORDER) {
            itemView.tvVerification.setText(R.string.phone_verification_in_progress)
            itemView.tvVerification.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(context, R.drawable.ic_verification_process), null, null, null
            )
            itemView.btnVerify.visible()
            // The change-number button stays visible only when forceChangeEnabled is true.
            itemView.btnChangeNumber.toggleVisibility(item.forceChangeEnabled)
        } else {
            itemView.tvVerification.setText(R.string.your_phone_confirmed)
            itemView.tvVerification.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(context, R.drawable.ic_verification_check), null, null, null
            )
            itemView.btnVerify.gone()
            itemView.btnChangeNumber.apply {
                visible()
                if (item.isPhoneVerify) {
                    background = getDrawable(R.drawable.bg_button)
                    setTextColor(getColor(R.color.white))
                }
            }
        }

        // The number is set after both branches, so each state shows it.
        itemView.tvPhoneNumber.text = item.number
    }
}
