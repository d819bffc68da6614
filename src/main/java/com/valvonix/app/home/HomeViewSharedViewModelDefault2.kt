/*
 * Acts as a deferred factory that resolves MainVM through Koin in the store of whatever owner
 * `from` returns. The qualifier and parameters are forwarded as given, including null. Each invoke
 * asks Koin again, and Koin hands back the existing instance for that owner when there is one.
 */
package com.valvonix.app.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.valvonix.app.MainVM
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class HomeViewSharedViewModelDefault2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val from: Function0<ViewModelStoreOwner>,
    private val parameters: Function0<DefinitionParameters>?
) : Function0<MainVM> {

    override fun invoke(): MainVM {
        return fragment.getSharedViewModel(
            clazz = MainVM::class,
            qualifier = qualifier,
            from = from,
            parameters = parameters
        )
    }
}
