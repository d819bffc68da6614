/*
 * Holds the text, optional image and rating-block flag for one onboarding page.
 */
package com.valvonix.feature.onboarding.presentation.ui

data class OnBoardingPage(
    val title: String,
    val subtitle: String?,
    val imageRes: Int? = null,
    val isTrustPilotBlock: Boolean = false
)
