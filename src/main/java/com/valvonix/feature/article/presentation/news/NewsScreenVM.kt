/*
 * Drives the news screen by building one state that holds the paged article flow and the category
 * chips, then rebuilding the front-page pager whenever the selected category id changes. Tapping a
 * chip marks it selected in the state and stores its id through the front-page interactor. The
 * collector started in init picks that id up and calls rebuild. Article taps store the article and
 * its type before asking the coordinator to navigate, and back clears the pager first.
 */
package com.valvonix.feature.article.presentation.news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.front_page.entity.ArticleType
import com.valvonix.domain.front_page.interactor.FrontPageInteractor
import com.valvonix.feature.article.R
import com.valvonix.feature.article.domain.interactor.ArticleInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.chips.ChipsItemUiState
import com.valvonix.uikit.design_system.view.chips.ChipsSizeState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class NewsScreenVM : ViewModel() {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val frontPageInteractor = FrontPageInteractor
    private val resourceInteractor = ResourceInteractor()
    private val articleInteractor = ArticleInteractor()

    /**
     * This is declared after the interactor fields because getChips runs inside this initializer;
     * declared above them, it would read them before they are set.
     */
    private val _uiState: MutableStateFlow<NewsScreenUiState> =
        MutableStateFlow(
            NewsScreenUiState(
                newsPagingDataFlow = articleInteractor.loadArticles,
                chips = getChips(),
                onClickBack = ::onClickBack,
                onClickArticle = ::onClickArticle,
            ),
        )
    val uiState: StateFlow<NewsScreenUiState> = _uiState

    init {
        // Rebuild the pager whenever the selected category changes
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels an unfinished pass when a newer id arrives, so only the latest
            // selection reaches rebuild.
            frontPageInteractor.getSelectedCategoryId().collectLatest { newId ->
                val categoryNames = frontPageInteractor
                    .getAllCategories()
                    .tabs
                    .filter { newId != null && it.id == newId }
                    .map { it.id.toString() }

                // The filter gives an empty list for a null id and otherwise the matching tab ids
                // as strings, so id 7 becomes ["7"], or [] if no tab has id 7.
                frontPageInteractor.rebuild(categoryNames)
            }
        }
    }

    private fun onClickArticle(articleId: Long) {
        frontPageInteractor.setSelectedArticle(articleId)
        frontPageInteractor.setArticleType(ArticleType.NEWS_AND_INFO)
        coordinatorInteractor.setNavigateObject(ComposeScreen.ArticleDetailScreen())
    }

    private fun onClickBack() {
        frontPageInteractor.clearPager()
        coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
    }

    /**
     * Only chips whose id equals chipId stay selected; setting the category id afterwards triggers
     * the rebuild collector in init.
     */
    private fun clickChip(chipId: String) {
        val chips = uiState.value.chips.map { item ->
            item.copy(isSelected = item.id == chipId)
        }
        _uiState.update { currentState ->
            currentState.copy(
                chips = chips,
            )
        }
        // toLongOrNull turns the leading chip's id into null, meaning no category, while a numeric
        // id such as "7" becomes 7.
        frontPageInteractor.setSelectedCategoryId(chipId.toLongOrNull())
    }

    /**
     * Selection comes from the interactor's category id at build time; the onClick lambdas run
     * only later, once the state exists.
     */
    private fun getChips(): List<ChipsItemUiState> {
        return frontPageInteractor
            .getAllCategories()
            .tabs
            .map { resp ->
                ChipsItemUiState(
                    id = resp.id.toString(),
                    title = resp.name.orEmpty(),
                    isSelected = frontPageInteractor.getSelectedCategoryId().value == resp.id,
                    size = ChipsSizeState.M,
                    onClick = {
                        clickChip(resp.id.toString())
                    },
                )
            }.run {
                // The extra chip goes in at index 0 and counts as selected while no category id is
                // set.
                toMutableList().apply {
                    add(
                        0,
                        ChipsItemUiState(
                            id = "",
                            title = resourceInteractor.getStringResource(R.string.news),
                            isSelected = frontPageInteractor.getSelectedCategoryId().value == null,
                            size = ChipsSizeState.M,
                            onClick = {
                                clickChip("")
                            },
                        ),
                    )
                }
            }
    }
}
