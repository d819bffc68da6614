/*
 * Holds the state and callbacks for one article detail screen: on creation it loads the selected
 * article, from cache or by fetching, and sets the title, webinar flag and page URL from it. All
 * state lives in one MutableStateFlow, changed only through update, so the IO coroutines and the
 * UI callbacks each replace just their own fields. Navigation, sharing and opening links all go
 * through coordinatorInteractor. The init block must stay below _uiState, because Kotlin runs
 * property initializers and init blocks in the order they are declared.
 */
package com.valvonix.feature.article.presentation.detail

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.IntentScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.front_page.entity.Article
import com.valvonix.domain.front_page.entity.ArticleType
import com.valvonix.domain.front_page.interactor.FrontPageInteractor
import com.valvonix.feature.article.R
import com.valvonix.feature.article.domain.interactor.AuditForArticle
import com.valvonix.feature.common.core.util.Utils
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

internal class ArticleDetailScreenVM(campaignId: String?) : ViewModel() {
    private val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()
    private val frontPageInteractor: FrontPageInteractor = FrontPageInteractor
    private val configInteractor: ConfigInteractor = ConfigInteractor
    private val resourceInteractor: ResourceInteractor = ResourceInteractor()
    private val allowedFeaturesInteractor: AllowedFeaturesInteractor = AllowedFeaturesInteractor()

    private val audit = AuditForArticle()

    private val _uiState = MutableStateFlow(initUiState(campaignId))

    val uiState: StateFlow<ArticleDetailScreenUiState> = _uiState

    init {
        subscribeIsVisibleButton()
        initArticleData()
    }

    /**
     * Read each time the state is updated, not when the article is chosen. Any type other than the
     * two listed gives an empty string.
     */
    private fun getTitle(): String {
        val resourceId = when (frontPageInteractor.getSelectedArticleType().value) {
            ArticleType.NEWS_AND_INFO -> R.string.news
            ArticleType.ANALYTICS -> R.string.analytics
            else -> null
        }

        return resourceId?.let {
            resourceInteractor.getStringResource(it)
        }.orEmpty()
    }

    private fun initArticleData() {
        // If no article id is selected, nothing loads and the state keeps its initial values.
        frontPageInteractor.getSelectedArticleId().value?.let { articleId ->
            val article = frontPageInteractor.getArticle(articleId)
            // A cached article is applied at once. Otherwise it is fetched on IO, and each emitted
            // article replaces the previous one in the state; a failed fetch is shown in an alert
            // whose Ok closes the screen.
            if (article == null) {
                viewModelScope.launch(Dispatchers.IO) {
                    frontPageInteractor.fetchArticle(articleId)
                        .catch {
                            // Passing null means the WebView history is skipped, so Ok always
                            // leaves the screen.
                            coordinatorInteractor.showDialogOk(
                                resourceInteractor.getStringResource(R.string.unknown_error),
                                onClickBtnOk = { onClickBack(null) }
                            )
                        }
                        .collectLatest { article ->
                            initUpdateState(article)
                        }
                }
            } else {
                initUpdateState(article)
            }
        }
    }

    /**
     * The callbacks are bound method references, so the UI calls back into this instance without
     * holding it directly.
     */
    private fun initUiState(campaignId: String?): ArticleDetailScreenUiState = ArticleDetailScreenUiState(
        onClickWebinarButton = this::onClickWebinarButton,
        onStartCreateAccount = this::onStartCreateAccount,
        onFinishCreateAccount = this::onFinishCreateAccount,
        onClickBack = this::onClickBack,
        onClickToShowImage = this::onClickToShowImage,
        onClickShare = this::onClickShare,

        isVisibleButton = false,
        isFaWebinar = false,
        campaignId = campaignId,
    )

    /**
     * The base URL, POST_URL and the id are joined with no separator. With id 42 the result is the
     * base plus "static/mobile_app/article.html?post_id=42", so the base must end with a slash.
     */
    private fun initUpdateState(article: Article) {
        _uiState.update { value ->
            value.copy(
                article = article,
                title = getTitle(),
                isFaWebinar = article.isFaWebinar,
                isSkeleton = false,
                pageUrl = configInteractor.config.configPlatform.configEndPoint.run {
                    newApiBaseUrl + POST_URL + article.id
                },
            )
        }
    }

    private fun onClickBack(webView: WebView?) {
        // The WebView's own history is used up first; only when it cannot go back does the screen
        // itself close.
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }

    private fun onClickShare() {
        // Does nothing until an article is in the state.
        uiState.value.article?.let { article ->
            audit.articleDetailOnClickShare(article)
            coordinatorInteractor.setNavigateObject(
                IntentScreen(
                    Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, article.url)
                        type = "text/plain"
                    }
                )
            )
        }
    }

    /**
     * Passing null sets showImage back to null.
     */
    private fun onClickToShowImage(url: String?) {
        _uiState.update { value ->
            value.copy(
                showImage = url,
            )
        }
    }

    private fun onClickWebinarButton() {
        val url = Utils.getWebinarUrl()
        // A null or empty webinar URL is ignored, so no intent is sent.
        if (!url.isNullOrEmpty()) {
            coordinatorInteractor.setNavigateObject(
                IntentScreen(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(url)
                    )
                )
            )
        }
    }

    /**
     * Sets the account-creation loading flag; onFinishCreateAccount clears it again.
     */
    private fun onStartCreateAccount() {
        _uiState.update { value ->
            value.copy(
                isLoadingNewAcc = true
            )
        }
    }

    private fun onFinishCreateAccount() {
        _uiState.update { value ->
            value.copy(isLoadingNewAcc = false)
        }
    }

    /**
     * A null tag list counts as false.
     */
    private val Article.isFaWebinar: Boolean get() = tags?.contains("18366") == true

    private fun subscribeIsVisibleButton() {
        // The button shows only while STORE_REVIEW is not allowed, and it is updated on every
        // value the flow emits.
        viewModelScope.launch(Dispatchers.IO) {
            AllowedFeatures.STORE_REVIEW
                .let(allowedFeaturesInteractor::isAllowedFeatureFlow)
                .collectLatest {
                    _uiState.update { value ->
                        value.copy(isVisibleButton = it.not())
                    }
                }
        }
    }
}
