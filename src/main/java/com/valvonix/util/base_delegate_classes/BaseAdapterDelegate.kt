/*
 * Base for AdapterDelegate types over ListItem lists, adding a helper that inflates item layouts
 * using the parent's context.
 */
package com.valvonix.util.base_delegate_classes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.valvonix.feature.common.util.base_delegate_classes.ListItem
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

abstract class BaseAdapterDelegate : AdapterDelegate<List<ListItem>>() {

    fun inflateLayout(parent: ViewGroup?, @LayoutRes layoutRes: Int): View {
        val inflater = LayoutInflater.from(parent?.context)
        // attachToRoot is false, so the parent only supplies layout params and the RecyclerView
        // attaches the view itself.
        return inflater.inflate(layoutRes, parent, false)
    }

}
