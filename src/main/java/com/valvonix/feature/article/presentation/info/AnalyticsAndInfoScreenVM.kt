/*
 * Presents an article list filtered by category. The view model builds a news-screen state that
 * holds a title and a row of category chips. A chip click stores the chosen category id on the
 * front-page interactor. A collector started in init watches that id and rebuilds the pager with
 * the matching category ids. Back and article clicks update the interactor first and then ask the
 * coordinator to navigate.
 */
package com.valvonix.feature.article.presentation.info

import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.front_page.entity.ArticleType
import com.valvonix.domain.front_page.interactor.FrontPageInteractor
import com.valvonix.feature.article.R
import com.valvonix.feature.article.domain.interactor.ArticleInteractor
import com.valvonix.feature.article.domain.interactor.AuditForArticle
import com.valvonix.feature.article.presentation.news.NewsScreenUiState
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.chips.ChipsItemUiState
import com.valvonix.uikit.design_system.view.chips.ChipsSizeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AnalyticsAndInfoScreenVM(val scope: CoroutineScope) {
    private val coordinatorInteractor = CoordinatorInteractor()
    private val frontPageInteractor = FrontPageInteractor
    private val articleInteractor = ArticleInteractor()
    private val resourceInteractor = ResourceInteractor()
    private val audit = AuditForArticle()
    /**
     * The initial state calls getTitle and getChips during construction, so the interactor fields
     * they use must stay declared above this one.
     */
    private val _uiState = MutableStateFlow(
        NewsScreenUiState(
            articleInteractor.loadArticles,
            title = getTitle(),
            chips = getChips(),
            onClickBack = ::onClickBack,
            onClickArticle = ::onClickItem
        )
    )

    val uiState: StateFlow<NewsScreenUiState> = _uiState

    init {
        // Rebuild the pager whenever the selected category changes after the initial value
        scope.launch {
            // drop(1) skips the value the StateFlow gives at once on collection, so the pager is
            // not rebuilt when the screen opens. collectLatest cancels an unfinished rebuild when
            // a newer id arrives. A null id keeps every tab: with tabs 3 and 7, id 7 gives ["7"]
            // and null gives ["3","7"].
            frontPageInteractor.getSelectedCategoryId().drop(1)
                .collectLatest { categoryId ->
                    val list = frontPageInteractor.getAllCategories().tabs
                        .filter { categoryId == null || it.id == categoryId }
                        .map { it.id.toString() }
                    frontPageInteractor.rebuild(list)
                }
        }
    }

    private fun clickChip(chipId: String) {
        audit.infoOnClickTab(chipId)
        // Only chips whose id equals chipId end up selected, so the previous selection is cleared
        // in the same pass.
        val newChips = uiState.value.chips.map { it.copy(isSelected = it.id == chipId) }
        _uiState.update { value -> value.copy(chips = newChips) }
        // The all chip has id "", which toLongOrNull turns into null and so clears the filter. A
        // numeric id such as "7" becomes 7.
        frontPageInteractor.setSelectedCategoryId(chipId.toLongOrNull())
    }

    private fun getChips(): List<ChipsItemUiState> {
        val chip = frontPageInteractor.getAllCategories().tabs

        val chips = chip.map {
            ChipsItemUiState(
                id = it.id.toString(),
                title = it.name.orEmpty(),
                isSelected = frontPageInteractor.getSelectedCategoryId().value == it.id,
                size = ChipsSizeState.M,
                onClick = { clickChip(it.id.toString()) }
            )
        }.toMutableList()
        // The all chip goes first and is selected when no category id is set.
        chips.add(
            0, ChipsItemUiState(
                id = "",
                title = resourceInteractor.getStringResource(R.string.all),
                isSelected = frontPageInteractor.getSelectedCategoryId().value == null,
                size = ChipsSizeState.M,
                onClick = { clickChip("") }
            )
        )
        return chips
    }

    private fun getTitle(): String {
        // Only ANALYTICS has a title resource. Any other type, or a null resource string, falls
        // through to the empty string.
        val title = when (frontPageInteractor.getSelectedArticleType().value) {
            ArticleType.ANALYTICS -> com.valvonix.resource.R.string.analytics
            else -> null
        }
        title?.let {
            val titleString = resourceInteractor.getStringResource(it)
            if (titleString != null) return titleString
        }
        return ""
    }

    private fun onClickBack() {
        // The pager is cleared before the back navigation is requested.
        frontPageInteractor.clearPager()
        coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
    }

    private fun onClickItem(id: Long) {
        // The chosen article id is stored before the detail screen is requested, and that screen
        // is created with no arguments.
        frontPageInteractor.setSelectedArticle(id)
        coordinatorInteractor.setNavigateObject(ComposeScreen.ArticleDetailScreen())
    }
}
