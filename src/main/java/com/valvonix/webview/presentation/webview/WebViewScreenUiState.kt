/*
 * Holds the state of a web view screen: title, promo type, URL, load progress and two flags, one
 * of which defaults to false.
 */
package com.valvonix.webview.presentation.webview

import com.valvonix.domain.banner_promo.entity.WebViewType
import com.valvonix.webview.presentation.view.webview.LoadingState

data class WebViewScreenUiState(
    val title: String,
    val promo: WebViewType,
    val url: String,
    val loadingState: LoadingState,
    val isRefreshedToken: Boolean = false,
    val isTitleTextBig: Boolean,
)
