/*
 * Shows the screen reached when a payment method could not be added: a collapsing toolbar with the
 * failure title above an empty body, and two stacked buttons pinned to the bottom. Both buttons
 * only pop the navigation back stack. One goes back a single step; the other unwinds to the
 * payment methods route. The system bars are recolored to match the toolbar background.
 */
package com.valvonix.feature.payment_methods.view.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.valvonix.feature.common.presentation.ui.old.mainDark
import com.valvonix.feature.common.presentation.ui.old.mainWhite
import com.valvonix.feature.common.presentation.ui.old.primary70
import com.valvonix.feature.payment_methods.PMScreens
import com.valvonix.feature.payment_methods.R
import com.valvonix.uikit.view.ViewWithCollapsingToolbar
import com.valvonix.resource.ui.theme.AppWhite as appWhite
import com.valvonix.resource.ui.theme.Gray20 as gray20
import com.valvonix.resource.ui.theme.Gray90 as gray90
import com.valvonix.uikit.utils.testTagAndId
import com.valvonix.uikit.view.StyledButton
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun PaymentMethodFailureScreen(navController: NavHostController) {

    val systemUiController = rememberSystemUiController()
    // Called directly in the composable body, so it runs again on every recomposition of this
    // screen, not just once.
    systemUiController.setSystemBarsColor(
        color = mainWhite
    )
    Scaffold(
        content = { innerPadding ->
            Box(
                modifier = Modifier.fillMaxHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                // The content lambda is empty, so only the toolbar title is rendered here.
                ViewWithCollapsingToolbar(
                    modifier = Modifier.testTagAndId("ViewWithCollapsingToolbar_PaymentMethodFailureScreen"),
                    title = stringResource(id = R.string.pm_payment_method_not_added),
                    backgroundColor = mainWhite,
                    contentColor = mainDark
                ) {

                }


                // Aligned to the bottom of a Box that fills the full height, so the buttons sit at
                // the screen's bottom edge whatever the toolbar shows.
                Column(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {

                    // A plain pop removes only this screen and returns to whichever screen opened
                    // it.
                    StyledButton(
                        stringResource(R.string.pm_try_again_later), { navController.popBackStack() },
                        enabled = true,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                    )
                    Spacer(modifier = Modifier.size(12.dp))

                    // With inclusive false, every destination above PaymentMethods is removed and
                    // PaymentMethods stays on top; if that route is not on the stack, nothing is
                    // popped.
                    StyledButton(
                        stringResource(R.string.pm_complete), {navController.popBackStack(
                        PMScreens.PaymentMethods().route,
                        false,
                        )},
                        enabled = true,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp)
                    )
                    // Keeps the last button off the bottom edge.
                    Spacer(modifier = Modifier.size(16.dp))
                }
            }
        }
    )
}
