/*
 * E-mail row entry holding a ProfileUIModelCompat and a click listener; as a data class, two
 * entries are equal only when title, model and listener all match.
 */
package com.valvonix.app.profile.delegateAdapter.items

import android.view.View

import com.valvonix.app.profile.delegateAdapter.DelegateAdapterProfileItem
import com.valvonix.data.model.ProfileUIModelCompat

data class EmailItem(
    override val title: String? = null,
    private val profileUIModel: ProfileUIModelCompat,
    override val click: View.OnClickListener
) : DelegateAdapterProfileItem {

    override fun content(): ProfileUIModelCompat = profileUIModel

    /**
     * Both branches give PayloadList.None, so the result never depends on other.
     */
    override fun payload(other: Any): PayloadList {
        return (other as? EmailItem)?.let {
            PayloadList.None
        } ?: PayloadList.None
    }
}
