/*
 * Returns the fragment's host activity as the store owner, so view models bound through it are
 * shared by that activity's fragments.
 */
package com.valvonix.app.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class HomeViewSharedViewModelDefault1(
    private val fragment: Fragment
) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return fragment.activity as ViewModelStoreOwner
    }
}
