/*
 * Feeds the home screen's news block: on creation it collects front-page data into a StateFlow for
 * the UI to observe, and that state carries this VM's handlers as callbacks. Each handler first
 * records an audit event. The click handlers then act only if checkUserNotRestricted returns true.
 * In that case they store the selected article and article type in the front-page interactor
 * before setting the coordinator's navigation target.
 */
package com.valvonix.feature.home.presentation.ui.news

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

internal class NewsArticleBlockVM(
    val scope: CoroutineScope
) : BaseViewModel() {

    private val frontPageInteractor = FrontPageInteractor
    private val coordinatorInteractor = CoordinatorInteractor()
    private val audit = AuditHomeInteractor()

    /**
     * The initial state binds the handlers by reference, so the UI calls back into this VM through
     * the state it renders.
     */
    private val _uiState = MutableStateFlow(
        ArticleUiState(
            onClickAllArticle = ::onClickAllArticle,
            onClickArticle = ::onClickArticle,
            onSwipe = ::onSwipe
        )
    )
    val uiState: StateFlow<ArticleUiState> = _uiState

    init {
        // Collection runs in the caller-supplied scope and lasts as long as that scope; the empty
        // catch swallows upstream errors so they do not propagate out of the launched coroutine.
        scope.launch {
            frontPageInteractor.getFrontDataFlow()
                .filterNotNull()
                .catch {}
                .collect { data ->
                    _uiState.update { it.copy(articleList = data.news.take(3), isLoading = false) }
                }
        }
    }

    private fun onClickAllArticle() {
        audit.newsArticleBlockOnClickAllArticle()
        val checkUserRestrict = checkUserNotRestricted()
        if (checkUserRestrict) {
            // Reads the current value directly; if no front data has arrived yet this is null, and
            // null is passed as the selected article.
            val data = frontPageInteractor.getFrontDataFlow().value
            frontPageInteractor.apply {
                setSelectedArticle(data?.idAllNews)
                setArticleType(ArticleType.NEWS_AND_INFO)
            }
            coordinatorInteractor.navigateObject = ComposeScreen.NewsScreen
        }
    }

    private fun onClickArticle(idArticle: Long) {
        audit.newsArticleBlockOnClickArticle()
        val checkUserRestrict = checkUserNotRestricted()
        if (checkUserRestrict) {
            frontPageInteractor.apply {
                setSelectedArticle(idArticle)
                setArticleType(ArticleType.NEWS_AND_INFO)
            }
            coordinatorInteractor.navigateObject = ComposeScreen.ArticleDetailScreen()
        }
    }

    private fun onSwipe(value: Float) {
        audit.newsArticleBlockOnSwipe(value)
    }
}
