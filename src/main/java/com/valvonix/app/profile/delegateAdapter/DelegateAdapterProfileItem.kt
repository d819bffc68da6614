/*
 * Contract for profile list rows: a title, a click listener, some content, and a change payload
 * that defaults to None.
 */
package com.valvonix.app.profile.delegateAdapter

import android.view.View

interface DelegateAdapterProfileItem {
    interface PayloadList {
        object None : PayloadList
    }
    
    val title: String
    val click: View.OnClickListener
    fun content(): Any
    fun payload(other: Any): PayloadList {
        return PayloadList.None
    }
}
