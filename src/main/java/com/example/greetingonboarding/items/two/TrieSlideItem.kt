/*
 * Onboarding list item that carries a replaceable list of schedule rows, with a fixed id and those
 * rows exposed as its content.
 */
package com.example.greetingonboarding.items.two

import android.view.View
import com.example.greetingonboarding.delegate.DelegateAdapterOnBoardingItem

data class TrieSlideItem(
    override val clicks: List<View.OnClickListener>,
    var listScheduleItems: List<DATrieSlider.ScheduleItem>
) : DelegateAdapterOnBoardingItem {

    sealed class  OnBoardingItemPayload : DelegateAdapterOnBoardingItem.PayloadList {
        data class ScheduleItems(
            val new: List<DATrieSlider.ScheduleItem>,
        ) : OnBoardingItemPayload()
    }

    override val id: String
        get() = "TrieSlideItem"
    override val content: List<DATrieSlider.ScheduleItem>
        get() = listScheduleItems

    /**
     * When other is a TrieSlideItem, the result is ScheduleItems holding other's rows, so the
     * payload carries the new list; any other type gives None.
     */
    override fun payload(other: Any): DelegateAdapterOnBoardingItem.PayloadList {
        (other as? TrieSlideItem)?.let {
            return OnBoardingItemPayload.ScheduleItems(
                it.listScheduleItems
            )
        } ?: return DelegateAdapterOnBoardingItem.PayloadList.None
    }

}
