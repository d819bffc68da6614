/*
 * Model for the second onboarding slide. DASecondSlider reads its clicks by position, index 2 for
 * buy and index 3 for close-deal. The id is fixed, and payload returns None for any argument.
 */
package com.example.greetingonboarding.items.second

import android.view.View
import com.example.greetingonboarding.delegate.DelegateAdapterOnBoardingItem

data class SecondSliderItem(
    override val clicks: List<View.OnClickListener>
) : DelegateAdapterOnBoardingItem {

    override fun payload(other: Any): DelegateAdapterOnBoardingItem.PayloadList =
        if (other !is SecondSliderItem) {
            DelegateAdapterOnBoardingItem.PayloadList.None
        } else {
            DelegateAdapterOnBoardingItem.PayloadList.None
        }

    override val id: String
        get() = "SecondSliderItem"

    override val content: String
        get() = ""

}
