/*
 * Wraps a Koin lookup of DemoVM as a no-argument function returning ViewModel, using the given
 * lifecycle owner, qualifier and parameters.
 */
package com.valvonix.app.demo

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DemoVMProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel =
        owner.getViewModel(DemoVM::class, qualifier, parameters)
}
