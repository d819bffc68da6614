/*
 * Fragment base that passes its content layout to BaseFragment and runs injectDependencies while
 * each instance is being constructed.
 */
package com.valvonix.quotes.presentation.base

import androidx.annotation.LayoutRes
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.quotes.di.injectDependencies

abstract class BaseModuleFragment(@LayoutRes contentLayoutId: Int) :
    BaseFragment(contentLayoutId) {
    init {
        injectDependencies()
    }
}
