/*
 * Gives types a Context, and gives Fragments a short path to the application context.
 */
package com.valvonix.ext

import android.content.Context
import androidx.fragment.app.Fragment

interface ContextAware {
    val context: Context
}

val Fragment.appContext: Context get() = requireContext().applicationContext
