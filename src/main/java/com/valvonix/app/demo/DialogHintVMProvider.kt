/*
 * Turns a Koin lookup of DialogHintVM into a no-argument factory. Each call resolves the view
 * model for the owner with the stored qualifier and parameters.
 */
package com.valvonix.app.demo

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import com.valvonix.hint.view.DialogHintVM

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DialogHintVMProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel = owner.getViewModel(DialogHintVM::class, qualifier, parameters)
}
