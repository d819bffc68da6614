/*
 * Lazily supplies a PreferenceStorage: each invoke resolves it from the Koin root scope, reached
 * through the given ComponentCallbacks, and passes on the optional qualifier and parameter
 * factory.
 */
package com.valvonix.app

import android.content.ComponentCallbacks

import com.valvonix.datastore.storage_old.PreferenceStorage

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class MainViewPreferenceStorageInject(private val thisInject: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> PreferenceStorage {
    override fun invoke(): PreferenceStorage = thisInject.getKoin().rootScope.get(PreferenceStorage::class, qualifier, parameters)
}
