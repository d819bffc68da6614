/*
 * Screen states: several loading variants, one with an optional label defaulting to null, plus
 * loaded and an error carrying an AppFailure.
 */
package com.valvonix.core.unclassifiedcommonmodels

sealed class State {
    object Loading : State()
    object LoadingMore : State()
    object Refresh : State()
    object Loaded : State()
    data class Error(val failure: AppFailure) : State()
    data class LoadingWithLabel(val label: String? = null) : State()
}
