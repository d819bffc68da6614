/*
 * Publishes the latest value for each class key through a read-only StateFlow of a map that
 * subscribers observe.
 */
package com.valvonix.feature.common.works

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

open class BrokerManagerFlow<T> {

    private val _flow: MutableStateFlow<Map<Class<*>, T>> = MutableStateFlow(mapOf())
    val flow: StateFlow<Map<Class<*>, T>> = _flow

    fun emitData(data: T, vararg classArgs: Class<*>) {
        val newData = classArgs.associate { it to data }
        val combineMutableMap = _flow.value.toMutableMap()
        combineMutableMap.putAll(newData)
        // Assigning a fresh merged copy is what makes the StateFlow emit, but a resulting map
        // equal to the current one emits nothing.
        _flow.value = combineMutableMap
    }
}
