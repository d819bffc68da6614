package com.valvonix.ext

import android.content.Context

/**
 * Lets extension helpers get a Context from any class that implements this.
 */
interface ContextAware {
    val context: Context
}

val ContextAware.appContext: Context get() = context.applicationContext
