/*
 * Renders the account cards under a light theme as a composable lambda object, or renders nothing
 * when the account list is null or empty. Selecting a card writes it back to
 * homeView.selectAccItem, so HomeView holds the selection, and state clicks go to
 * homeView.stateOnClickAccCard.
 */
package com.valvonix.app.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.valvonix.account.components.AccCard
import com.valvonix.feature.common.presentation.account.adapter.AccountsPagerAdapter
import com.valvonix.resource.ui.theme.grayWhiteBackground

internal class HomeViewAccountsContent(
    private val accounts: List<AccountsPagerAdapter.Item>?,
    private val padding: PaddingValues,
    private val homeView: HomeView
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        MaterialTheme(
            colors = lightColors(
                primary = Color.DarkGray,
                background = grayWhiteBackground
            )
        ) {
            // The isNullOrEmpty check smart-casts accounts to non-null for AccCard; a null or
            // empty list leaves the theme block with no content.
            if (!accounts.isNullOrEmpty()) {
                AccCard(
                    Modifier.padding(padding),
                    accounts,
                    isUserVerify = homeView.vm.isUserAuthorized() && homeView.vm.isUserVerify(),
                    userGoldState = homeView.vm.userGoldState(),
                    onAccountSelected = {
                        homeView.selectAccItem = it
                    },
                    onStateClick = homeView.stateOnClickAccCard
                )
            }
        }
    }
}
