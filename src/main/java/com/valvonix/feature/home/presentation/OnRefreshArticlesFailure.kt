/*
 * Stores whether the articles refresh succeeded: isArticlesLoadedAtLeastOnce becomes true when
 * failure is null, and false otherwise, even after an earlier success.
 */
package com.valvonix.feature.home.presentation

import com.valvonix.domain.front_page.entity.HomeData

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

private suspend fun FlowCollector<HomeData>.onRefreshArticlesFailure(
    state: HomeScreenVM,
    failure: Throwable?
) = state._uiState.update {
    it.copy(
        isArticlesLoadedAtLeastOnce = failure == null
    )
}
