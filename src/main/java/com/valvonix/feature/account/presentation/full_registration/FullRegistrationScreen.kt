package com.valvonix.feature.account.presentation.full_registration

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.valvonix.resource.R
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState

@Composable
private fun renderNavBar() {
    // With NavBarIconState.None the bar shows no icon and offers no back action, only the title.
    NavBar(
        iconState = NavBarIconState.None,
        titleState = NavBarTitleState.Texts(
            title = stringResource(id = R.string.full_registration)
        )
    )
}
