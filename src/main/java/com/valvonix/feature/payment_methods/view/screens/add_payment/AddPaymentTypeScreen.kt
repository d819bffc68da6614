/*
 * Lists the payment types from AddPaymentMethodVM as TabFinance rows inside a collapsing toolbar,
 * and moves to the props screen when one is picked. The view model is held with remember, so it
 * lasts only while this composable stays in composition, and its flows are collected into Compose
 * state. A picked row first stores its type in the view model and then navigates, so the next
 * screen can read the choice. System back and the toolbar back button both go through onBack,
 * which sends a back event and then pops the stack.
 */
package com.valvonix.feature.payment_methods.view.screens.add_payment

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.valvonix.feature.common.presentation.ui.old.mainDark
import com.valvonix.feature.common.presentation.ui.old.mainWhite
import com.valvonix.feature.payment_methods.PMScreens
import com.valvonix.feature.payment_methods.R
import com.valvonix.feature.payment_methods.domain.model.Result
import com.valvonix.feature.payment_methods.eventOnBack
import com.valvonix.feature.payment_methods.openScreenEvent
import com.valvonix.uikit.view.ViewWithCollapsingToolbar
import com.valvonix.feature.payment_methods.view.components.tabFinance.TabFinance
import com.valvonix.uikit.utils.testTagAndId
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun AddPaymentTypeScreen(navController: NavHostController) {
    val vm = remember { AddPaymentMethodVM() }
    rememberSystemUiController().setSystemBarsColor(color = mainWhite)
    // Until the flow emits, the screen sees Result.None, and the content treats that as an empty
    // list.
    val paymentTypes = vm.statePaymentTypes.collectAsState(initial = Result.None)
    val isLoading = vm.isLoadingAddPaymentMethodsScreen.collectAsState(initial = false)

    val scrollState: ScrollState = rememberScrollState()

    // Keyed on Unit, so the open-screen event is sent once when the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        openScreenEvent(PMScreens.AddPaymentType().route)
    }

    fun onBack() {
        eventOnBack(PMScreens.AddImageDocument().route)
        navController.popBackStack()
    }

    // Routes system back through onBack, so both back paths send the same event before popping the
    // stack.
    BackHandler {
        onBack()
    }

    Scaffold { padding ->
        ViewWithCollapsingToolbar(
            modifier = Modifier.testTagAndId("ViewWithCollapsingToolbar_AddMethodScreen"),
            title = stringResource(R.string.pm_type_payment),
            state = scrollState,
            onBackClick = { onBack() },
            backgroundColor = mainWhite,
            contentColor = mainDark,
            content = {
                val resultList = (paymentTypes.value as? Result.Success)?.data ?: emptyList()
                Column(
                    modifier = Modifier
                        .testTagAndId("Column_AddMethodScreen")
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.size(16.dp))
                    // When paymentTypes is not a Success, resultList is empty and only the two
                    // spacers are drawn; otherwise each type gets one row built from its id.
                    resultList.forEach {
                        TabFinance(
                            it.id,
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 8.dp)
                                .fillMaxWidth(),
                            onSelected = { text ->
                                vm.setSelectedPaymentType(it)
                                navController.navigate(PMScreens.AddPropsDocument().route)
                            }
                        )
                    }
                    Spacer(modifier = Modifier.size(12.dp))
                }
            }
        )
    }
}
