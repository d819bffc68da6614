/*
 * Onboarding item for the second slide that carries only click listeners, with a fixed id and an
 * empty string as its content.
 */
package com.example.greetingonboarding.items.two

import android.view.View
import com.example.greetingonboarding.delegate.DelegateAdapterOnBoardingItem

data class TwoSlideItem(
    override val clicks: List<View.OnClickListener>,
) : DelegateAdapterOnBoardingItem {
    override val id: String
        get() = "TwoSlideItem"
    override val content: String
        get() = ""

    /**
     * Returns None for any other item, a TrieSlideItem included.
     */
    override fun payload(other: Any): DelegateAdapterOnBoardingItem.PayloadList {
        val new = other as? TrieSlideItem
        if (new != null) {
            return DelegateAdapterOnBoardingItem.PayloadList.None
        }
        return DelegateAdapterOnBoardingItem.PayloadList.None
    }

}
