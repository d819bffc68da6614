/*
 * Phone row entry whose click is a PhoneItemClick, which lets the adapter store an availability
 * flag on the listener; the callback receives that flag on each click.
 */
package com.valvonix.app.profile.delegateAdapter.items

import android.view.View

import com.valvonix.app.profile.delegateAdapter.DelegateAdapterProfileItem
import com.valvonix.data.model.ProfileUIModelCompat

data class PhoneItem(
    override val title: String? = null,
    private val profileUIModel: ProfileUIModelCompat,
    override val click: PhoneItemClick
) : DelegateAdapterProfileItem {

    override fun content(): ProfileUIModelCompat = profileUIModel

    /**
     * Gives PayloadList.None whatever other is.
     */
    override fun payload(other: Any): PayloadList {
        return (other as? PhoneItem)?.let {
            PayloadList.None
        } ?: PayloadList.None
    }

    class PhoneItemClick(private val call: (Boolean) -> Unit) : View.OnClickListener {
        /**
         * Stays false until bind sets it, so a click before any bind passes false to the callback.
         */
        var phoneAvailable: Boolean = false

        override fun onClick(v: View?) {
            call(phoneAvailable)
        }
    }
}
