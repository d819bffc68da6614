/*
 * Contract for onboarding list items: identity, click listeners, comparable content and change
 * payload.
 */
package com.example.greetingonboarding.delegate

import android.view.View

interface DelegateAdapterOnBoardingItem {
    val id: Any
    val clicks: List<View.OnClickListener>
    val content: Any

    fun payload(other: Any): PayloadList = PayloadList.None

    sealed interface PayloadList {
        object None : PayloadList

    }
}
