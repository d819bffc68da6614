package com.valvonix.domain.base.domain.repository

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@StabilityInferred(parameters = 0)
abstract class DataMapLocalRepository<K, T> {
    private val dataMap = mutableMapOf<K, MutableStateFlow<T?>>()

    /**
     * Registers a null flow for an unknown key, so subscribers created before addData still
     * receive it.
     */
    open fun getDataFlow(key: K): StateFlow<T?> {
        val data =
            dataMap[key] ?: MutableStateFlow<T?>(null).also {
                dataMap[key] = it
            }

        return data.asStateFlow()
    }

    fun addData(key: K, data: T) {
        val innerFlow = dataMap[key]

        if (innerFlow == null) {
            dataMap[key] = MutableStateFlow(data)
        } else innerFlow.update { data }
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
