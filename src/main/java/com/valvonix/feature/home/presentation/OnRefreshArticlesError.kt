/*
 * Swallows an articles refresh error without emitting or changing any state.
 */
package com.valvonix.feature.home.presentation

import com.valvonix.domain.front_page.entity.HomeData

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<HomeData>.ignoreRefreshArticlesError(
    e: Throwable
) {
    // Errors are ignored
}
