/*
 * Model for the first onboarding slide that carries the listeners its button calls. Its id is a
 * fixed string, its content is empty, and payload returns None whatever is passed.
 */
package com.example.greetingonboarding.items.first

import android.view.View
import com.example.greetingonboarding.delegate.DelegateAdapterOnBoardingItem

data class FirstSlideItem(
    override val clicks: List<View.OnClickListener>
) : DelegateAdapterOnBoardingItem {

    override fun payload(other: Any): DelegateAdapterOnBoardingItem.PayloadList =
        if (other !is FirstSlideItem) {
            DelegateAdapterOnBoardingItem.PayloadList.None
        } else {
            DelegateAdapterOnBoardingItem.PayloadList.None
        }

    override val id: String
        get() = "FirstSlideItem"

    override val content: String
        get() = ""

}
