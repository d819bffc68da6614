/*
 * Acts as a deferred factory that resolves DialogHintVM through Koin in the store of the given
 * lifecycle owner, so that view model is kept only as long as that owner. A null qualifier and
 * null parameters are forwarded unchanged.
 */
package com.valvonix.app.home

import androidx.lifecycle.LifecycleOwner
import com.valvonix.hint.view.DialogHintVM
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class HomeViewViewModelDefault2(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: Function0<DefinitionParameters>?
) : Function0<DialogHintVM> {

    override fun invoke() : DialogHintVM {
        return owner.getViewModel(
            clazz = DialogHintVM::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
