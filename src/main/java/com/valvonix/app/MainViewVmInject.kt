/*
 * Lazily supplies the view model: each invoke gets the MainVM for the owner through Koin, passing
 * on the optional qualifier and parameter factory.
 */
package com.valvonix.app

import androidx.lifecycle.LifecycleOwner

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class MainViewVmInject(private val owner: LifecycleOwner, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> MainVM {
    override fun invoke(): MainVM = owner.getViewModel(MainVM::class, qualifier, parameters)
}
