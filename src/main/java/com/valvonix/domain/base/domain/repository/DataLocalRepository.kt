/*
 * Keeps one nullable value in a StateFlow: setData replaces it, clean resets it to the initial
 * null, and setting a value equal to the current one emits nothing.
 */
package com.valvonix.domain.base.domain.repository

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@StabilityInferred(parameters = 0)
abstract class DataLocalRepository<T> {
    private val mutableDataFlow = MutableStateFlow<T?>(null)

    /**
     * Each access wraps the same flow in a read-only view.
     */
    val dataFlow: StateFlow<T?>
        get() = mutableDataFlow.asStateFlow()

    fun clean() = mutableDataFlow.update { null }

    fun setData(data: T?) = mutableDataFlow.update { data }
}
