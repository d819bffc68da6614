/*
 * Shows the confirmation step after a payment method is added or edited. It creates a
 * PaymentMethodVM, reads the selected payment type from it, and picks the title, subtitle and icon
 * from the parent route and that type's verificationRequired flag. The system back action and the
 * complete button both return to the payment methods list. Leaving the screen clears the payment
 * flow state held by the view model.
 */
package com.valvonix.feature.payment_methods.view.screens.success

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.valvonix.feature.common.presentation.ui.old.label03
import com.valvonix.feature.common.presentation.ui.old.mainDark
import com.valvonix.feature.common.presentation.ui.old.mainWhite
import com.valvonix.feature.common.presentation.ui.old.primary40
import com.valvonix.feature.common.presentation.ui.old.primary70
import com.valvonix.feature.payment_methods.PMScreens
import com.valvonix.feature.payment_methods.R
import com.valvonix.uikit.view.ViewWithCollapsingToolbar
import com.valvonix.feature.payment_methods.view.screens.payment_method.PaymentMethodVM
import com.valvonix.resource.ui.theme.AppWhite as appWhite
import com.valvonix.uikit.utils.testTagAndId
import com.valvonix.uikit.view.StyledButton
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun PaymentMethodSuccessScreen(
    navController: NavHostController,
    parentRoute: String,
) {
    val scope = rememberCoroutineScope()
    // The view model is built once per stay of this screen in composition, bound to this screen's
    // coroutine scope, so it is rebuilt if the screen is composed again from scratch.
    val vm: PaymentMethodVM = remember { PaymentMethodVM(scope) }
    val selectedPaymentType =
        vm.getSelectedPaymentType().collectAsState()
    val context = LocalContext.current

    // Keyed only on parentRoute, so the selected type's value is read when the title is first
    // computed. Example: route AddedSuccess with verificationRequired true gives the "sent for
    // verification" text. An unknown route gives an empty title.
    val title = remember(parentRoute) {
        // Routes are compared by building fresh PMScreens instances and comparing their route
        // strings.
        if (parentRoute == PMScreens.AddedSuccess().route) {
            // A null selected type counts as not needing verification, the same as false.
            if (selectedPaymentType.value?.verificationRequired == true) {
                context.getString(R.string.payment_method_is_sent_for_verification)
            } else {
                context.getString(R.string.pm_payment_method_added)
            }
        } else if (parentRoute == PMScreens.EditedSuccess().route) {
            context.getString(R.string.pm_edit_payment_edited)
        } else {
            ""
        }
    }

    // Verification-required types get the remaining-steps hint. Null or false gets the text saying
    // the method can be used for withdrawal and deposit.
    val subTitleResId = remember(selectedPaymentType) {
        if (selectedPaymentType.value?.verificationRequired == true) {
            R.string.pm_hint_it_remains_for
        } else {
            R.string.pm_you_can_use_it_for_withdrawal_and_deposit
        }
    }

    // Uses the same verificationRequired test as the subtitle, so the icon and subtitle always
    // match.
    val icResId = remember(selectedPaymentType) {
        if (selectedPaymentType.value?.verificationRequired == true) {
            R.drawable.ic_pm_method_send_to_verification
        } else {
            R.drawable.ic_success_check
        }
    }

    // The Unit key runs this effect once, and onDispose fires when the screen leaves composition.
    // This makes sure the next payment flow starts without the previous selection.
    DisposableEffect(Unit) {
        onDispose {
            vm.clearStateOfPaymentFlow()
        }
    }

    // Runs on every recomposition and sets both the status bar and navigation bar to the screen's
    // white background.
    rememberSystemUiController().setSystemBarsColor(
        color = mainWhite,
    )

    // Pops back to the payment methods list with inclusive false, so that destination stays on the
    // stack. The add or edit screens above it are removed instead of being shown again.
    BackHandler {
        navController.popBackStack(
            PMScreens.PaymentMethods().route,
            false,
        )
    }

    Scaffold { innerPadding: PaddingValues ->
        Box(
            modifier = Modifier.fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            ViewWithCollapsingToolbar(
                modifier = Modifier.testTagAndId("ViewWithCollapsingToolbar_PaymentMethodSuccessScreen"),
                title = title,
                backgroundColor = mainWhite,
                contentColor = mainDark,
            ) {
                Column(
                    modifier = Modifier
                        .testTagAndId("Column_PaymentMethodSuccessScreen")
                        .padding(horizontal = 32.dp)
                        .fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(height = 40.dp))

                    Image(
                        painterResource(icResId),
                        "success_check",
                    )

                    Spacer(modifier = Modifier.height(height = 16.dp))

                    Text(
                        text = stringResource(id = subTitleResId),
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Center,
                        style = label03,
                    )
                }
            }

            // The button sits in the same Box as the toolbar view and is aligned to the bottom, so
            // it floats over the content. Its click does the same pop as the back handler.
            StyledButton(
                text = stringResource(R.string.pm_complete),
                onClick = {
                    navController.popBackStack(
                        PMScreens.PaymentMethods().route,
                        false,
                    )
                },
                enabled = true,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp)
                    .align(Alignment.BottomCenter),
            )
        }
    }
}
