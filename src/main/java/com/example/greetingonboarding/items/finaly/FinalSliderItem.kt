/*
 * A fixed onboarding item with constant id and content, so any two instances diff as the same
 * unchanged row; payload returns None for any argument.
 */
package com.example.greetingonboarding.items.finaly

import android.view.View
import com.example.greetingonboarding.delegate.DelegateAdapterOnBoardingItem

data class FinalSliderItem(
    override val clicks: List<View.OnClickListener>
) : DelegateAdapterOnBoardingItem {
    override val id: String
        get() = "FinalSliderItem"
    override val content: String
        get() = ""
    override fun payload(other: Any): DelegateAdapterOnBoardingItem.PayloadList {

        return when {
            other is FinalSliderItem ->  DelegateAdapterOnBoardingItem.PayloadList.None
            else ->  DelegateAdapterOnBoardingItem.PayloadList.None
        }
    }
}
