/*
 * Turns a ProfileUIModel into a phone verification row inside a list adapter that holds Any items,
 * and forwards taps on the verify and change-number buttons to the given callbacks. The listeners
 * are set up once when the holder is created; the bind block then runs for each bound item and
 * picks text, start icon and button visibility from item.type. Type ORDER shows the in-progress
 * state with the verify button; any other type shows the confirmed state.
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

internal fun phoneVerificationDelegate(
    verify: (ProfileUIModel) -> Unit,
    change: (ProfileUIModel) -> Unit
) = adapterDelegateLayoutContainer<ProfileUIModel, Any>(R.layout.item_verification_phone) {
    // Because item is read inside the lambda, each tap passes the model bound at tap time, not the
    // one present when the holder was created.
    itemView.findViewById<View>(R.id.btnVerify).setOnClickListener { verify(item) }
    itemView.findViewById<View>(R.id.btnChangeNumber).setOnClickListener { change(item) }

    bind {
        when (item.type) {
            Verification.Type.ORDER -> {
                itemView.findViewById<TextView>(R.id.tvVerification).setText(com.valvonix.R.string.phone_verification_in_progress)
                itemView.findViewById<TextView>(R.id.tvVerification).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, com.valvonix.R.drawable.ic_verification_process), null, null, null
                )
                itemView.findViewById<TextView>(R.id.btnVerify).visible()
                // Here the change-number button's visibility depends on item.forceChangeEnabled,
                // while the confirmed branch always makes it visible.
                itemView.findViewById<TextView>(R.id.btnChangeNumber).toggleVisibility(item.forceChangeEnabled)
            }
            else -> {
                itemView.findViewById<TextView>(R.id.tvVerification).setText(com.valvonix.R.string.your_phone_confirmed)
                itemView.findViewById<TextView>(R.id.tvVerification).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, com.valvonix.R.drawable.ic_verification_check), null, null, null
                )
                itemView.findViewById<TextView>(R.id.btnVerify).gone()
                itemView.findViewById<TextView>(R.id.btnChangeNumber).apply {
                    visible()
                    // The filled background and white text are applied only when isPhoneVerify is
                    // true.
                    if (item.isPhoneVerify) {
                        setBackgroundDrawable(getDrawable(com.valvonix.R.drawable.bg_button))
                        setTextColor(getColor(com.valvonix.R.color.white))
                    }
                }
            }
        }
        // Set after the when, so the number shows in both states.
        itemView.findViewById<TextView>(R.id.tvPhoneNumber).text = item.number
    }
}
