/*
 * Exposes a Koin lookup of DemoLessonsVM as a plain function. Each invoke asks the owner for the
 * view model, passing the stored qualifier and parameter factory.
 */
package com.valvonix.app.demo

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import com.valvonix.app.demo.lesson.DemoLessonsVM

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DemoLessonsVMProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel = owner.getViewModel(DemoLessonsVM::class, qualifier, parameters)
}
