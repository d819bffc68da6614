/*
 * Supplies the fragment's arguments on demand and throws IllegalStateException if none were set.
 */
package com.valvonix.app.demo

import android.os.Bundle

import androidx.fragment.app.Fragment

class FragmentArgumentsBundle(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
