/*
 * Shows the edit step for an existing payment method. It reads the selected method from a
 * screen-local EditPaymentVm, shows the props editor that matches its type, and enables the next
 * button only while the vm reports valid data. Pressing the button calls vm.editPayment(), and the
 * outcome comes back through stateEditPaymentMethods. A success stores the mapped method, opens
 * the document-image step and clears the state, while an error shows a toast. The system back
 * press and the toolbar back action both go through onBack, which reports the event before popping
 * the stack.
 */
package com.valvonix.feature.payment_methods.view.screens.edit_payment

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.valvonix.feature.common.presentation.ui.old.mainDark
import com.valvonix.feature.common.presentation.ui.old.mainWhite
import com.valvonix.feature.common.presentation.ui.old.primary40
import com.valvonix.feature.common.presentation.ui.old.primary70
import com.valvonix.feature.payment_methods.PMScreens
import com.valvonix.feature.payment_methods.R
import com.valvonix.feature.payment_methods.domain.model.PaymentMethod
import com.valvonix.feature.payment_methods.domain.model.Result
import com.valvonix.feature.payment_methods.domain.model.map
import com.valvonix.feature.payment_methods.eventOnBack
import com.valvonix.feature.payment_methods.view.components.information.PaymentMethodInfoView
import com.valvonix.uikit.view.ViewWithCollapsingToolbar
import com.valvonix.feature.payment_methods.view.components.rejectedInfo.RejectedInfoView
import com.valvonix.feature.payment_methods.view.components.steps.StepView
import com.valvonix.feature.payment_methods.view.screens.props_screens.acard_global_props.EditAcardGlobalProps
import com.valvonix.feature.payment_methods.view.screens.props_screens.acard_me_props.EditAcardMeProps
import com.valvonix.feature.payment_methods.view.screens.props_screens.bank_props.EditBankProps
import com.valvonix.feature.payment_methods.view.screens.props_screens.card_props.EditCardProps
import com.valvonix.feature.payment_methods.view.screens.props_screens.crypto_props.EditCryptoProps
import com.valvonix.feature.payment_methods.view.screens.props_screens.eps_props.EditEpsProps
import com.valvonix.resource.ui.theme.AppWhite as appWhite
import com.valvonix.resource.ui.theme.Gray30 as gray30
import com.valvonix.uikit.utils.placeholder
import com.valvonix.uikit.utils.testTagAndId
import com.valvonix.uikit.view.StyledButton
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun EditPaymentScreen(navController: NavHostController) {
    val systemUiController = rememberSystemUiController()
    // This runs on every recomposition because it is called directly in the composable body rather
    // than inside an effect.
    systemUiController.setSystemBarsColor(color = mainWhite)
    val context = LocalContext.current

    // The vm is held only by remember and not by a ViewModelStore, so a new instance is created
    // whenever this screen leaves and re-enters composition.
    val vm = remember { EditPaymentVm() }
    // The value starts as null, so the type switch below falls into its empty else branch and
    // shows no editor until the flow emits.
    val selectedPaymentMethod by vm.getSelectedPaymentMethod().collectAsState(null)
    // With the initial value of false, the next button stays disabled until validation first
    // emits.
    val isValid by vm.checkIsValidationData().collectAsState(initial = false)

    val isLoading by vm.isLoadingEditPaymentMethods().collectAsState(initial = false)
    // No initial value is passed here, so this call must return a StateFlow, whose current value
    // is used right away.
    val stateEditPaymentMethods by vm.stateEditPaymentMethods().collectAsState()

    val scrollState = rememberScrollState()

    val localFocusManager = LocalFocusManager.current


    // The Unit key makes this audit call run once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(key1 = Unit, block = {
        vm.auditClickedEditPM()
    })

    // The effect is keyed on the result state, so it runs again only when a value that is not
    // equal to the last one arrives.
    LaunchedEffect(key1 = stateEditPaymentMethods, block = {
        when (val result = stateEditPaymentMethods) {
            is Result.Success -> {
                // The mapped method is stored before navigating, so the next screen can read the
                // edited data.
                vm.setSelectedPaymentMethod(result.data.map())
                navController.navigate(PMScreens.AddImageDocument().route)
                // After clearing, the key changes again and the effect re-runs into the empty else
                // branch, so this success does not navigate a second time.
                vm.clearStateEditPaymentMethods()
            }

            is Result.Error -> {
                // The error state is not cleared here, so the toast shows again only when the
                // state changes to a different value.
                Toast.makeText(
                    context,
                    context.getString(R.string.error_no_server_message),
                    Toast.LENGTH_LONG,
                ).show()
            }

            else -> {}
        }
    })


    // Without this handler, the system back press would pop the stack without calling eventOnBack.
    BackHandler(onBack = { onBack(navController) })


    // Tapping outside of the input fields clears the focus
    Column(Modifier
        .pointerInput(Unit) {
            // A tap that no child consumes reaches this detector and clears focus, which hides the
            // keyboard.
            detectTapGestures(onTap = { localFocusManager.clearFocus() })
        }
        .fillMaxSize()) {

        ViewWithCollapsingToolbar(
            Modifier.testTagAndId("ViewWithCollapsingToolbar_EditPaymentScreen"),
            null,
            scrollState,
            { onBack(navController) },
            backgroundColor = mainWhite,
            contentColor = mainDark,
            content = {
                Column(modifier = Modifier
                    .fillMaxSize()
                    .background(appWhite)) {

                    Spacer(modifier = Modifier.height(4.dp))

                    PaymentMethodInfoView(
                        modifier = Modifier.padding(
                            bottom = 24.dp
                        )
                    )

                    RejectedInfoView(
                        modifier = Modifier.padding(
                            bottom = 24.dp
                        )
                    )

                    Spacer(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(gray30)
                    )

                    Spacer(modifier = Modifier.size(24.dp))

                    Text(
                        text = stringResource(id = R.string.pm_payment_add_props),
                        fontSize = 30.sp,
                        color = Color.Black,
                        fontWeight = FontWeight.W600,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    StepView(1, 2)

                    Spacer(modifier = Modifier.height(32.dp))

                    // A null method has a null type, so it matches else together with any type not
                    // listed here.
                    when (selectedPaymentMethod?.type) {
                        PaymentMethod.Type.CARD -> EditCardProps()
                        PaymentMethod.Type.BANK -> EditBankProps()
                        PaymentMethod.Type.CRYPTO -> EditCryptoProps()
                        PaymentMethod.Type.EPS -> EditEpsProps()
                        PaymentMethod.Type.ACARD_GLOBAL -> EditAcardGlobalProps()
                        PaymentMethod.Type.ACARD_ME -> EditAcardMeProps()
                        PaymentMethod.Type.NONE -> {
                            // The Unit key runs the toast and the pop once, when the NONE branch
                            // enters composition, instead of on every recomposition. This pop does
                            // not go through onBack, so no back event is reported.
                            LaunchedEffect(key1 = Unit) {
                                Toast.makeText(context, "Not exist type payment method", Toast.LENGTH_LONG).show()
                                navController.popBackStack()
                            }
                        }
                        else -> {}
                    }

                    Spacer(modifier = Modifier.height(24.dp))

                    // Only isValid controls whether the button is enabled. isLoading is passed
                    // only to the placeholder modifier.
                    StyledButton(
                        onClick = { vm.editPayment() },
                        enabled = isValid,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp)
                            .placeholder(isLoading),
                        text = stringResource(id = R.string.pm_payment_next),
                    )
                }
            })

    }

}

/**
 * The route of the edit screen itself is reported before popping, so the event names the screen
 * being left.
 */
private fun onBack(controller: NavHostController) {
    eventOnBack(PMScreens.EditPaymentMethod().route)
    controller.popBackStack()
}
