/*
 * Bundles an article detail screen's displayed data, its loading and skeleton flags, and the click
 * callbacks the screen invokes.
 */
package com.valvonix.feature.article.presentation.detail

import android.webkit.WebView
import com.valvonix.domain.front_page.entity.Article

/**
 * With defaults, a new state has no article and isSkeleton true; isVisibleButton, isFaWebinar,
 * campaignId and every callback except onClickButton must be passed.
 */
data class ArticleDetailScreenUiState(
    val article: Article? = null,
    val title: String = "",
    val showImage: String? = null,
    val btnText: String? = null,
    val isVisibleButton: Boolean,
    val isFaWebinar: Boolean,
    val campaignId: String?,
    val isSkeleton: Boolean = true,
    val isLoading: Boolean = false,
    val onClickWebinarButton: () -> Unit,
    val onStartCreateAccount: () -> Unit,
    val onFinishCreateAccount: () -> Unit,
    val isLoadingNewAcc: Boolean = false,
    val pageUrl: String = "",
    val onClickButton: () -> Unit = {},
    val onClickBack: (WebView?) -> Unit,
    val onClickToShowImage: (String?) -> Unit,
    val onClickShare: () -> Unit,
)
