package com.valvonix.domain.base.domain.repository

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.util.concurrent.ConcurrentHashMap

@StabilityInferred(parameters = 0)
abstract class DataMapLocalRepository<K, T> {
    // Subscribers on several threads ask for the same key at once: each key gets one flow, or a
    // subscriber could keep a flow that addData no longer updates
    private val dataMap = ConcurrentHashMap<K, MutableStateFlow<T?>>()

    /**
     * Registers a null flow for an unknown key, so subscribers created before addData still
     * receive it.
     */
    open fun getDataFlow(key: K): StateFlow<T?> {
        val data = dataMap.getOrPut(key) { MutableStateFlow<T?>(null) }

        return data.asStateFlow()
    }

    fun addData(key: K, data: T) {
        dataMap.putIfAbsent(key, MutableStateFlow(data))?.update { data }
    }

    /**
     * Keeps the key, so contains stays true after clean and cleanAll.
     */
    fun clean(key: K) {
        dataMap[key]?.update { null }
    }

    fun cleanAll() {
        dataMap.forEach {
            it.value.update { null }
        }
    }

    fun contains(key: K): Boolean = dataMap.containsKey(key)
}
