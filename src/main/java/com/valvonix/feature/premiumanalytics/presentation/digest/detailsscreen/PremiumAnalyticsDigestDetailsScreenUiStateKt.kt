/*
 * Defines the screen's starting state and one copy derived from it; @file:JvmName fixes the Java
 * class name generated for these top-level values.
 */
@file:JvmName("PremiumAnalyticsDigestDetailsScreenUiStateKt")

package com.valvonix.feature.premiumanalytics.presentation.digest.detailsscreen

import com.valvonix.feature.premiumanalytics.presentation.digest.digesteventitem.skeletonEventUI

/**
 * Begins with isSkeleton true, three skeletonEventUI entries and imageUrl as an empty string, not
 * null; both heights keep their 0 defaults.
 */
val initialPADigestDetailsScreenUiState = PremiumAnalyticsDigestDetailsScreenUiState(
    isLoading = false,
    isRefresh = false,
    isSkeleton = true,
    id = "0",
    title = "",
    imageUrl = "",
    content = "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
    createdDt = "XXXXXXXXXXXXXX",
    digestEvents = listOf(skeletonEventUI, skeletonEventUI, skeletonEventUI),
    isBlocking = false
)

/**
 * isLoading and isRefresh are already false in the initial state, so only isSkeleton actually
 * changes here.
 */
val testPADigestDetailsScreenUiState = initialPADigestDetailsScreenUiState.copy(
    isLoading = false,
    isRefresh = false,
    isSkeleton = false,
)
