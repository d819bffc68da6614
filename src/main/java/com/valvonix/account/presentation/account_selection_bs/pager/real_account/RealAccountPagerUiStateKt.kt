/*
 * Preset pager states that reuse one placeholder ID prefix: a skeleton state, and a non-skeleton
 * state with the same IDs.
 */
@file:JvmName("RealAccountPagerUiStateKt")

package com.valvonix.account.presentation.account_selection_bs.pager.real_account

internal const val skeletonAccountId = "XXXXXX"
/**
 * The view model starts from this state, so the pager has placeholder items before any real IDs
 * arrive.
 */
internal val initRealAccountPagerUiState = RealAccountPagerUiState(
    isSkeleton = true,
    accountIds = listOf("${skeletonAccountId}1", "${skeletonAccountId}3", "${skeletonAccountId}3")
)
internal val testRealAccountPagerUiState = RealAccountPagerUiState(
    isSkeleton = false,
    accountIds = listOf("${skeletonAccountId}1", "${skeletonAccountId}3", "${skeletonAccountId}3")
)
