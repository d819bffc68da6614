/*
 * Wraps a ProfileUIModel, with an optional title and a click listener, as a document row for the
 * profile delegate adapter; content() returns the model as given.
 */
package com.valvonix.feature.profile.ca.view.delegateAdapter.items

import android.view.View
import com.valvonix.feature.common.ca.domain.model.ProfileUIModel
import com.valvonix.feature.profile.ca.view.delegateAdapter.DelegateAdapterProfileItem
import com.valvonix.feature.profile.ca.view.delegateAdapter.DelegateAdapterProfileItem.PayloadList

data class DocumentItem(
    override val title: String? = null,
    private val profileUIModel: ProfileUIModel,
    override val click: View.OnClickListener,
) : DelegateAdapterProfileItem {

    override fun content(): ProfileUIModel = profileUIModel

    /**
     * Both branches return PayloadList.None, so any comparison, with another DocumentItem or not,
     * yields no partial-update payload.
     */
    override fun payload(other: Any): PayloadList {
        return when {
            other is DocumentItem -> PayloadList.None
            else -> PayloadList.None
        }
    }
}
