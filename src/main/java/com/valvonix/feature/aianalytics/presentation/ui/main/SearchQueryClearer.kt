package com.valvonix.feature.aianalytics.presentation.ui.main

// An emptied search query drops the currently selected symbol.
internal suspend fun clearSymbolOnEmptySearch(vm: AiAnalyticsScreenVM, query: String) {
    if (query.isNotEmpty()) return
    val current = vm.aiAnalyticsInteractor.getCurrentSymbol()
    // Logged before clearing so the name is still known; empty when none.
    vm.audit.aiAnalyticsOnClearSelectedSymbol(current?.symbolName.orEmpty())
    vm.aiAnalyticsInteractor.setCurrentSymbol(null)
}
