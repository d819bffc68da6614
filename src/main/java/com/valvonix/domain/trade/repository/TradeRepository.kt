/*
 * Holds the demo URL in one companion-level StateFlow, so every TradeRepository instance,
 * including the one each interactor creates, reads and writes the same value.
 */
package com.valvonix.domain.trade.repository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class TradeRepository {

    companion object {
        private val demoUrlFlow = MutableStateFlow("")
    }

    fun clearData() {
        demoUrlFlow.update { "" }
    }

    fun getDemoUrl(): StateFlow<String> = demoUrlFlow

    fun setDemoUrl(url: String) = demoUrlFlow.update { url }
}
