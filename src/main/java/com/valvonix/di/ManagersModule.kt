/*
 * Koin module that provides one app-wide ReturnResultManager, created the first time it is
 * requested.
 */
package com.valvonix.di

import com.valvonix.data.ReturnResultManager
import org.koin.dsl.module

val managersModule = module {
    single { ReturnResultManager() }
}
