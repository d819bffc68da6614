/*
 * Loading placeholder for the verification banner, packaged as a composable lambda object that
 * applies only the padding given at construction and takes no data or actions.
 */
package com.valvonix.app.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valvonix.account.components.AccVerificationBannerSkeleton

internal class HomeViewAccVerificationBannerSkeleton(private val padding: PaddingValues) :
    @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AccVerificationBannerSkeleton(Modifier.padding(padding))
    }
}
