/*
 * Feeds a home-screen analytics block from the shared front-page data flow and routes its clicks.
 * The init block collects that flow in the supplied scope, skips null values and drops errors. It
 * then copies the first analytics items into the UI state and clears the loading flag. Both click
 * handlers are wired into the initial state. Each logs an audit event first, and only when
 * checkUserNotRestricted passes does it store the chosen article and the ANALYTICS type on the
 * front-page interactor and then set the navigation target.
 */
package com.valvonix.feature.home.presentation.ui.analytics

import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.front_page.entity.ArticleType
import com.valvonix.domain.front_page.interactor.FrontPageInteractor
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.home.domain.interactor.AuditHomeInteractor
import com.valvonix.feature.home.presentation.ui.ArticleUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AnalyticsArticleBlockVM(val scope: CoroutineScope) : BaseViewModel() {

    private val frontPageInteractor = FrontPageInteractor
    private val coordinatorInteractor = CoordinatorInteractor()
    private val audit = AuditHomeInteractor()

    private val _uiState = MutableStateFlow(
        ArticleUiState(
            onClickAllArticle = ::onClickAllArticle,
            onClickArticle = ::onClickArticle
        ) { }
    )
    val uiState: StateFlow<ArticleUiState> = _uiState

    init {
        scope.launch {
            frontPageInteractor
                .getFrontDataFlow()
                .filterNotNull()
                // Errors from the front page data are ignored
                .catch { }
                .collect { data ->
                    _uiState.update {
                        // take(2) keeps at most two items, and a shorter list passes through as
                        // is, so one analytics item gives a one-item list.
                        it.copy(
                            articleList = data.analytics.take(2),
                            isLoading = false
                        )
                    }
                }
        }
    }

    private fun onClickAllArticle() {
        audit.analyticsArticleBlockOnClickAllArticle()
        if (checkUserNotRestricted()) {
            // Reads the flow's current value, so idAllAnalytics is null before any front data
            // arrives, and that null is passed on to setSelectedArticle.
            val idAllAnalytics = frontPageInteractor.getFrontDataFlow().value?.idAllAnalytics
            frontPageInteractor.setSelectedArticle(idAllAnalytics)
            frontPageInteractor.setArticleType(ArticleType.ANALYTICS)
            coordinatorInteractor.navigateObject = ComposeScreen.AnalyticsScreen
        }
    }

    private fun onClickArticle(articleId: Long) {
        audit.analyticsArticleBlockOnClickArticle()
        if (checkUserNotRestricted()) {
            frontPageInteractor.setSelectedArticle(articleId)
            frontPageInteractor.setArticleType(ArticleType.ANALYTICS)
            coordinatorInteractor.navigateObject = ComposeScreen.ArticleDetailScreen()
        }
    }
}
