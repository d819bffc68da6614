/*
 * Contract for a profile list row: its content, title and click listener, plus a change payload
 * that defaults to None.
 */
package com.valvonix.feature.profile.ca.view.delegateAdapter

import android.view.View

interface DelegateAdapterProfileItem {
    fun payload(other: Any): PayloadList = PayloadList.None
    fun content(): Any
    val title: String
    val click: View.OnClickListener

    interface PayloadList {
        object None : PayloadList
    }
}
