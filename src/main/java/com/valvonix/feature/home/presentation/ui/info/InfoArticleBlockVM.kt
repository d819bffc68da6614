/*
 * Holds the state of the info-article block. In its scope it collects non-null front-page data
 * through UiStateCollector, which writes the items into _uiState. Each click logs an audit event,
 * stores the chosen article id in the front-page interactor and then asks the coordinator to
 * navigate.
 */
package com.valvonix.feature.home.presentation.ui.info

import com.valvonix.domain.coordinator.ComposeScreen
import com.valvonix.domain.coordinator.CoordinatorInteractor
import com.valvonix.domain.front_page.interactor.FrontPageInteractor
import com.valvonix.feature.home.domain.interactor.AuditHomeInteractor
import com.valvonix.feature.home.presentation.ui.ArticleUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class InfoArticleBlockVM(val scope: CoroutineScope) {

    private val frontPageInteractor = FrontPageInteractor
    private val coordinatorInteractor = CoordinatorInteractor()
    private val audit = AuditHomeInteractor()

    /**
     * The initial state holds the click handlers as function references, so the copies the
     * collector makes keep them; it is internal so UiStateCollector can update it.
     */
    internal val _uiState: MutableStateFlow<ArticleUiState> =
        MutableStateFlow(
            ArticleUiState(
                onClickAllArticle = ::onClickAllArticle,
                onClickArticle = ::onClickArticle,
                floatCallback = {}
            )
        )

    val uiState: StateFlow<ArticleUiState> = _uiState

    init {
        // Collection lasts until scope is cancelled; after an upstream error the empty catch
        // completes the flow, so no further updates arrive and the last state stays.
        scope.launch {
            // Errors from the front data flow are ignored.
            frontPageInteractor.frontDataFlow
                .filterNotNull()
                .catch {}
                .collect(UiStateCollector(vm = this@InfoArticleBlockVM))
        }
    }

    private fun onClickAllArticle() {
        audit.infoArticleBlockOnClickAllArticle()

        // This is null until front data has arrived, and that null is passed on as the selected
        // article.
        val articleId = frontPageInteractor
            .frontDataFlow
            .value
            ?.idAllInfo
        frontPageInteractor.setSelectedArticle(articleId = articleId)
        coordinatorInteractor.setNavigateObject(screen = ComposeScreen.InfoScreen)
    }

    private fun onClickArticle(articleId: Long) {
        audit.infoArticleBlockOnClickArticle()

        frontPageInteractor.setSelectedArticle(articleId = articleId)
        coordinatorInteractor.setNavigateObject(screen = ComposeScreen.ArticleDetailScreen())
    }

}
