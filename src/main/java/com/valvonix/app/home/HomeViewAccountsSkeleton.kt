/*
 * Loading placeholder for the account cards, as a composable lambda object. It passes the same
 * authorized-and-verified flag as the real cards, read from homeView.vm when composed.
 */
package com.valvonix.app.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valvonix.account.components.AccCardSkeleton

internal class HomeViewAccountsSkeleton(private val padding: PaddingValues,
                                        private val homeView: HomeView) :
    @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AccCardSkeleton(Modifier.padding(padding), homeView.vm.isUserAuthorized() && homeView.vm.isUserVerify())
    }
}
