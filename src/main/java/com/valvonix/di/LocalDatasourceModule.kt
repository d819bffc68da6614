/*
 * Koin module that provides one shared LocaleStorage, with both constructor arguments resolved
 * from the graph.
 */
package com.valvonix.di

import com.valvonix.feature.common.ca.data.storage.LocaleStorage
import org.koin.dsl.module

val localDatasourceModule = module {
    single { LocaleStorage(get(), get()) }
}
