/*
 * Copies each emitted HomeData into the view model's state, keeping only the first two info
 * entries and ending loading.
 */
package com.valvonix.feature.home.presentation.ui.info

import com.valvonix.domain.front_page.entity.HomeData
import com.valvonix.feature.home.presentation.ui.ArticleUiState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class UiStateCollector(
    private val vm: InfoArticleBlockVM
) : FlowCollector<HomeData> {
    override suspend fun emit(value: HomeData) {
        vm._uiState.update { state: ArticleUiState ->
            state.copy(
                articleList = value.info.take(2),
                isLoading = false
            )
        }
    }
}
