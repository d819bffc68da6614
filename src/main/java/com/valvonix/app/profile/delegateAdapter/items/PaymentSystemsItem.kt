/*
 * Payment systems row entry holding a ProfileUIModel and a click listener; as a data class, two
 * entries are equal only when title, model and listener all match.
 */
package com.valvonix.app.profile.delegateAdapter.items

import android.view.View

import com.valvonix.app.profile.delegateAdapter.DelegateAdapterProfileItem
import com.valvonix.data.model.ProfileUIModel

data class PaymentSystemsItem(
    override val title: String? = null,
    private val profileUIModel: ProfileUIModel,
    override val click: View.OnClickListener
) : DelegateAdapterProfileItem {

    override fun content(): ProfileUIModel = profileUIModel

    /**
     * Both branches give PayloadList.None, so the result never depends on other.
     */
    override fun payload(other: Any): PayloadList {
        return (other as? PaymentSystemsItem)?.let {
            PayloadList.None
        } ?: PayloadList.None
    }
}
