/*
 * Keeps the latest value per Class key in a StateFlow; emitData copies the map, assigns the data
 * to each given class, then publishes it.
 */
package com.valvonix.works

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

open class BrokerManagerFlow<T>{

    private val _flow = MutableStateFlow<Map<Class<*>, T>>(mapOf())
    val flow: StateFlow<Map<Class<*>, T>> = _flow

    fun emitData(data: T, vararg classArgs: Class<*>) {
        _flow.value.toMutableMap().run {
            putAll(classArgs.associateWith { data })
            _flow.value = this
        }
    }
}
