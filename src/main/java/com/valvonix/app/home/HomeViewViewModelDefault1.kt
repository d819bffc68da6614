/*
 * Acts as a deferred factory that resolves HomeVM through Koin in the store of the given lifecycle
 * owner rather than the activity. It does nothing until invoked, and it forwards the optional
 * qualifier and parameters unchanged.
 */
package com.valvonix.app.home

import androidx.lifecycle.LifecycleOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class HomeViewViewModelDefault1(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: Function0<DefinitionParameters>?
) : Function0<HomeVM> {

    override fun invoke(): HomeVM {
        return owner.getViewModel(
            clazz = HomeVM::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
