/*
 * Renders a profile row showing the email and its verification status. The verify and change-email
 * buttons pass the bound ProfileUIModel to the given callbacks. An ORDER-type verification shows
 * an in-progress message and the verify button. Any other type shows a confirmed message, hides
 * verify and always shows change-email.
 */
package com.valvonix.ui.delegates

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import com.valvonix.R
import com.valvonix.data.Verification
import com.valvonix.data.model.ProfileUIModel
import com.valvonix.ext.gone
import com.valvonix.ext.toggleVisibility
import com.valvonix.ext.visible
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import kotlinx.android.synthetic.main.item_verification_email.view.*

@SuppressLint("SetTextI18n", "ClickableViewAccessibility")
fun emailVerificationDelegate(
    verify: (model: ProfileUIModel) -> Unit,
    change: (model: ProfileUIModel) -> Unit
) = adapterDelegateLayoutContainer<ProfileUIModel, Any>(
    R.layout.item_verification_email
) {
    // Listeners are attached once per view holder and read item when clicked, so they pass
    // whichever model is bound at that moment.
    itemView.btnVerify.setOnClickListener { verify(item) }
    itemView.btnChangeEmail.setOnClickListener { change(item) }
    bind {

        if (item.type == Verification.Type.ORDER) {
            itemView.tvVerification.setText(R.string.on_checking_email)
            itemView.tvVerification.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(context, R.drawable.ic_verification_process), null, null, null
            )
            itemView.btnVerify.visible()
            // Change-email appears here only when forceChangeEnabled is true.
            itemView.btnChangeEmail.toggleVisibility(item.forceChangeEnabled)

        } else {
            itemView.tvVerification.setText(R.string.your_email_confirmed)
            itemView.tvVerification.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(context, R.drawable.ic_verification_check), null, null, null
            )
            itemView.btnVerify.gone()
            itemView.btnChangeEmail.visible()

            if (item.isEmailVerify) {
                // A verified email gives the change-email button the bg_button background with
                // white text.
                itemView.btnChangeEmail.setBackgroundDrawable(getDrawable(R.drawable.bg_button))
                itemView.btnChangeEmail.setTextColor(getColor(R.color.white))
            }
        }
        itemView.tvEmail.text = item.email
    }
}
