/*
 * Closed set of screen states: most are singletons, while LoadingWithLabel and Error carry data.
 */
package com.valvonix.unclassifiedcommonmodels

sealed class State {
    object Refresh : State()
    object Loading : State()
    data class LoadingWithLabel(val label: String?= null) : State()
    object LoadingMore : State()
    object Loaded : State()
    data class Error(val failure: AppFailure) : State()
}
