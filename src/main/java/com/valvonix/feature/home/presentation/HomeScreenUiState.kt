/*
 * Immutable home-screen state that bundles display flags, the profile name, an optional scroll
 * target and the event callbacks the screen invokes, so one value carries both data and handlers.
 */
package com.valvonix.feature.home.presentation

import com.valvonix.domain.onboarding.entity.ViewData

/**
 * isGoldStateUser is the only property without a default and must always be passed;
 * isErrorLoadArticles has a third, null state beside true and false, and a null onScrollTo means
 * no scroll position is requested.
 */
data class HomeScreenUiState(
    val isRefresh: Boolean = false,
    val isGoldStateUser: Boolean,
    val isExistUnReadNotifications: Boolean = false,
    val isAuthorized: Boolean = true,
    val isVisible: Boolean = false,
    val profileName: String = "",
    val isExistAnyDeposit: Boolean = false,
    val isErrorLoadArticles: Boolean? = null,
    val onClickProfile: () -> Unit = {},
    val onClickNotification: () -> Unit = {},
    val onClickAllAccounts: () -> Unit = {},
    val onPullToRefresh: () -> Unit = {},
    val onRefreshArticles: () -> Unit = {},
    val onFirstHomeSessionFinish: () -> Unit = {},
    val onLayoutIconProfile: (viewData: ViewData) -> Unit = {},
    val onLayoutNewsBlock: (viewData: ViewData) -> Unit = {},
    val onScrollTo: Int? = null,
    val onScrollFinished: () -> Unit = {},
)
