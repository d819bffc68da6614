/*
 * Wraps a lifecycle owner, an optional Koin qualifier and an optional parameter factory into a
 * function that resolves a DialogHintVM for that owner when it is called.
 */
package com.valvonix.app

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.valvonix.hint.view.DialogHintVM
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DialogHintViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    /**
     * Nothing is resolved until invoke runs, so the owner must be able to supply a ViewModel at
     * that point.
     */
    override fun invoke() =
        owner.getViewModel(DialogHintVM::class, qualifier, parameters)
}
