/*
 * Copies the given visibility flag into the main screen's UI state as whether the education
 * indicator is available.
 */
package com.valvonix.quotes.presentation.main

import kotlinx.coroutines.flow.update

internal class EducationIndicatorLambda(private val vm: QuotesMainScreenVM) {
    suspend fun invoke(isIndicatorVisible: Boolean) {
        // update applies the copy atomically, so other fields changed concurrently by other
        // lambdas are kept.
        vm._uiStateFlow.update {
            it.copy(
                isEducationIndicatorAvailable = isIndicatorVisible
            )
        }
    }
}
