/*
 * Carries the data for the payment systems row: a ProfileUIModelCompat read by the delegate's
 * bind, plus an optional title and the click listener attached to the row root.
 */
package com.valvonix.feature.profile.ca.view.delegateAdapter.items

import android.view.View
import com.valvonix.feature.common.ca.domain.model.ProfileUIModelCompat
import com.valvonix.feature.profile.ca.view.delegateAdapter.DelegateAdapterProfileItem
import com.valvonix.feature.profile.ca.view.delegateAdapter.DelegateAdapterProfileItem.PayloadList

data class PaymentSystemsItem(
    override val title: String? = null,
    private val profileUIModel: ProfileUIModelCompat,
    override val click: View.OnClickListener,
) : DelegateAdapterProfileItem {

    override fun content(): ProfileUIModelCompat = profileUIModel

    /**
     * Every input, a PaymentSystemsItem or anything else, maps to PayloadList.None, and the
     * delegate ignores payloads anyway.
     */
    override fun payload(other: Any): PayloadList {
        return when {
            other is PaymentSystemsItem -> PayloadList.None
            else -> PayloadList.None
        }
    }
}
