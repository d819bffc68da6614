/*
 * Renders the account-verification progress banner as an object that is itself a composable
 * lambda, so callers can store it and invoke it later. The current step is fixed at construction,
 * while the maximum step is read from homeView.vm on each composition.
 */
package com.valvonix.app.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.valvonix.account.components.AccVerificationBanner
import com.valvonix.account.components.AccVerificationBannerModel
import com.valvonix.resource.ui.theme.grayWhiteBackground

internal class HomeViewAccVerificationBannerContent(
    private val padding: PaddingValues,
    private val currentStep: Int,
    private val homeView: HomeView
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Scopes a light palette to this banner (dark-gray primary, grayWhiteBackground
        // background) in place of any enclosing theme's colors.
        MaterialTheme(
            colors = lightColors(
                primary = Color.DarkGray,
                background = grayWhiteBackground
            )
        ) {
            AccVerificationBanner(
                Modifier.padding(padding),
                AccVerificationBannerModel(
                    currentStep,
                    homeView.vm.verifyMaxStep,
                ),
                HomeViewAccVerificationBannerAction(homeView)
            )
        }
    }
}
