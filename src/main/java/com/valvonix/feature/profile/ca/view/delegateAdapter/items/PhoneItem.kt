/*
 * Wraps a profile model as a delegate-adapter item that content() returns unchanged. Its click
 * listener passes the mutable phoneAvailable flag to the callback, so the holder must set that
 * flag before a tap.
 */
package com.valvonix.feature.profile.ca.view.delegateAdapter.items

import android.view.View
import com.valvonix.feature.common.ca.domain.model.ProfileUIModelCompat
import com.valvonix.feature.profile.ca.view.delegateAdapter.DelegateAdapterProfileItem

data class PhoneItem(
    override val title: String? = null,
    private val profileUIModel: ProfileUIModelCompat,
    override val click: PhoneItemClick
) : DelegateAdapterProfileItem {

    override fun content(): ProfileUIModelCompat {
        return profileUIModel
    }

    /**
     * Both branches give None, so any comparison yields no payload.
     */
    override fun payload(other: Any): DelegateAdapterProfileItem.PayloadList {
        return when (other) {
            is PhoneItem -> DelegateAdapterProfileItem.PayloadList.None
            else -> DelegateAdapterProfileItem.PayloadList.None
        }
    }

    class PhoneItemClick(private val call: (phoneAvailable: Boolean) -> Unit) : View.OnClickListener {
        /**
         * Stays false until set.
         */
        var phoneAvailable = false

        override fun onClick(v: View?) {
            call(phoneAvailable)
        }
    }

}
