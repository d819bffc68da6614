/*
 * A ListDelegationAdapter over ListItem lists that subclasses set up by registering delegates,
 * which the library's delegates manager uses to pick each item's view type.
 */
package com.valvonix.util.base_delegate_classes

import com.valvonix.feature.common.util.base_delegate_classes.ListItem
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

/**
 * ListDelegationAdapter for lists of ListItem
 */
open class BaseDelegationAdapter : ListDelegationAdapter<List<ListItem>>() {

    init {
        // Starts with an empty mutable list rather than null, so items can be read before data is
        // assigned.
        items = mutableListOf()
    }

    /**
     * Add adapterDelegate to AdapterDelegateManager
     * @param[delegate] adapterDelegate to add
     */
    protected fun addDelegate(
        delegate: AdapterDelegate<List<ListItem>>
    ) {
        delegatesManager.addDelegate(delegate)
    }

    protected fun addDelegate(
        viewType: Int,
        delegate: AdapterDelegate<List<ListItem>>
    ) {
        // Registers under an explicit view type instead of one the manager picks automatically.
        delegatesManager.addDelegate(viewType, delegate)
    }
}
