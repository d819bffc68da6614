/*
 * Runs the first of two steps for adding a payment method. It turns AddPropsVM flows into Compose
 * state, shows the props form for the selected payment type, and offers a button that starts
 * creation. A click calls vm.createPayment, and the result comes back through
 * stateAddPaymentMethods. An effect keyed on that result shows a toast on error. On success it
 * stores the mapped method, navigates to document upload or to the success screen depending on
 * verificationRequired, and then clears the result. Both the system back press and the toolbar
 * back arrow go through onBack.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.valvonix.feature.common.presentation.ui.old.mainDark
import com.valvonix.feature.common.presentation.ui.old.mainWhite
import com.valvonix.feature.common.presentation.ui.old.primary40
import com.valvonix.feature.common.presentation.ui.old.primary70
import com.valvonix.feature.payment_methods.PMScreens
import com.valvonix.feature.payment_methods.R
import com.valvonix.feature.payment_methods.domain.model.PaymentMethod
import com.valvonix.feature.payment_methods.domain.model.PaymentType
import com.valvonix.feature.payment_methods.domain.model.Result
import com.valvonix.feature.payment_methods.domain.model.map
import com.valvonix.feature.payment_methods.eventOnBack
import com.valvonix.uikit.view.ViewWithCollapsingToolbar
import com.valvonix.feature.payment_methods.view.components.steps.StepView
import com.valvonix.feature.payment_methods.view.screens.props_screens.acard_global_props.AddAcardGlobalProps
import com.valvonix.feature.payment_methods.view.screens.props_screens.acard_me_props.AddAcardMeProps
import com.valvonix.feature.payment_methods.view.screens.props_screens.bank_props.AddBankProps
import com.valvonix.feature.payment_methods.view.screens.props_screens.card_props.AddCardProps
import com.valvonix.feature.payment_methods.view.screens.props_screens.crypto_props.AddCryptoProps
import com.valvonix.feature.payment_methods.view.screens.props_screens.eps_props.AddEpsProps
import com.valvonix.resource.ui.theme.AppWhite as appWhite
import com.valvonix.uikit.utils.placeholder
import com.valvonix.uikit.utils.testTagAndId
import com.valvonix.uikit.view.StyledButton
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import timber.log.Timber

@Composable
fun AddPropsScreen(
    navController: NavHostController
) {
    // Held with remember rather than a ViewModel provider, so the VM lives only while this
    // composable stays in composition; re-entering the screen builds a fresh one.
    val vm: AddPropsVM =  remember { AddPropsVM() }

    // SET COLOR TO SYSTEM BAR
    val systemUiController = rememberSystemUiController()
    // Sits directly in the composable body, not in an effect, so the bar color is set again on
    // every recomposition.
    systemUiController.setSystemBarsColor(
        color = mainWhite
    )

    val context = LocalContext.current

    // BINDING
    val stateAddPaymentMethods = vm.stateAddPaymentMethods().collectAsState(initial = Result.None)
    val selectedPaymentType = vm.selectedPaymentType.collectAsState(initial = null)
    val toolbarTitle = vm.title.collectAsState(initial = null)
    val isLoadingAddProps = vm.isLoadingAddProps.collectAsState(initial = false)
    val isValidationData = vm.checkIsValidationData().collectAsState(initial = false)
    val focusManager = LocalFocusManager.current

    // Keyed on Unit, so the audit event fires once each time the screen enters composition, with
    // whatever payment type has been collected at that moment.
    LaunchedEffect(Unit) {
        vm.auditEventAddNewPM(selectedPaymentType.value)
    }

    // Observe the state of stateAddPaymentMethods and react accordingly
    LaunchedEffect(key1 = stateAddPaymentMethods.value) {
        when (val state = stateAddPaymentMethods.value) {
            is Result.Error -> {
                Toast.makeText(context, context.getString(R.string.error_no_server_message), Toast.LENGTH_LONG).show()
            }
            is Result.Success -> {
                Timber.d("stateAddPaymentMethods:data: ${state.data}")
                // A success with no selected payment type is ignored: no navigation happens and
                // the result is not cleared.
                selectedPaymentType.value?.let { paymentType ->
                    vm.setSelectedPaymentMethod(state.data.map())
                    if (paymentType.verificationRequired) {
                        // This route is followed when another step (the document image) must come
                        // after these props, so this screen stays on the back stack.
                        navController.navigate(PMScreens.AddImageDocument().route)
                    } else {
                        // popUpTo with inclusive = false removes every screen above
                        // PaymentMethods, which leaves PaymentMethods directly beneath the success
                        // screen.
                        navController.navigate(PMScreens.AddedSuccess().route) {
                            popUpTo(PMScreens.PaymentMethods().route) {
                                inclusive = false
                            }
                        }
                    }
                    // Runs only after navigation in the success branch. An Error result is never
                    // cleared here, so the toast shows again only when a different value arrives.
                    vm.clearStateAddPaymentMethods()
                }
            }
            else -> {}
        }
    }

    val scrollState: ScrollState = rememberScrollState()

    // EVENTS
    BackHandler {
        onBack(navController)
    }

    // UI SCREEN
    Column(
        modifier = Modifier
            .pointerInput(Unit) {
                // A tap anywhere in the column that no child consumes drops focus from the input
                // fields.
                detectTapGestures {
                    focusManager.clearFocus()
                }
            }
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Box(
            modifier = Modifier
                .background(appWhite)
                .fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {

            // The shared scrollState lets the toolbar collapse as the content scrolls. The title
            // stays null until the VM emits one.
            ViewWithCollapsingToolbar(
                modifier = Modifier.testTagAndId("ViewWithCollapsingToolbar_AddPropDataScreen"),
                title = toolbarTitle.value,
                state = scrollState,
                onBackClick = { onBack(navController) },
                backgroundColor = mainWhite,
                contentColor = mainDark,
            ) {
                AddPropsContent(
                    vm,
                    selectedPaymentType,
                    isLoadingAddProps,
                    isValidationData
                )
            }

        }
    }
}

/**
 * Returns a lambda instead of calling createPayment, so the payment is created only when the
 * button is clicked, not while the button is being composed.
 */
private fun AddPropsAction(vm: AddPropsVM): () -> Unit = {
    vm.createPayment()
}

/**
 * Pops first and then reports the back event under the AddPropsDocument route, whichever back
 * control was used.
 */
private fun onBack(controller: NavHostController) {
    controller.popBackStack()
    eventOnBack(PMScreens.AddPropsDocument().route)
}

@Composable
private fun AddPropsContent(
    vm: AddPropsVM,
    selectedPaymentType: State<PaymentType?>,
    isLoadingAddProps: State<Boolean>,
    isValidationData: State<Boolean>
) {
    Column(
        modifier = Modifier
            .testTagAndId("Column_AddMethodScreen")
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Spacer(modifier = Modifier.height(12.dp))

        // Marks this as step 1 of 2, where the second step is the document upload reached when
        // verification is required.
        StepView(1, 2)

        Spacer(modifier = Modifier.height(32.dp))

        // A null payment type, a null type, or NONE renders no form, but the spacers and the
        // button below are still shown.
        selectedPaymentType.value?.type?.let { type ->
            when(type) {
                PaymentMethod.Type.CARD -> AddCardProps()
                PaymentMethod.Type.BANK -> AddBankProps()
                PaymentMethod.Type.CRYPTO -> AddCryptoProps()
                PaymentMethod.Type.EPS -> AddEpsProps()
                PaymentMethod.Type.ACARD_GLOBAL -> AddAcardGlobalProps()
                PaymentMethod.Type.ACARD_ME -> AddAcardMeProps()
                PaymentMethod.Type.NONE -> {}
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        // Button
        val titleId: Int = remember(selectedPaymentType.value) {
            selectedPaymentType.value?.let {
                if (it.verificationRequired) R.string.pm_payment_next
                else R.string.pm_payment_add
            } ?: R.string.pm_payment_add
        }

        // The button is clickable only while the VM reports valid data, and it is covered by a
        // placeholder while the add request is loading.
        StyledButton(
            text = stringResource(id = titleId),
            onClick = AddPropsAction(vm),
            enabled = isValidationData.value,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp)
                .placeholder(visible = isLoadingAddProps.value),
        )
    }
}
