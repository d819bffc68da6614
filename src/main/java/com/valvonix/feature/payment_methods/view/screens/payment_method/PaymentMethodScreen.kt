/*
 * Shows the user's saved payment methods under a collapsing toolbar, with a loading skeleton, an
 * empty-state prompt and an add button pinned at the bottom. A PaymentMethodVM supplies three
 * flows: the list result, a loading flag and the result of a delete. The screen collects each flow
 * as state, and together they decide which of the three bodies is drawn. A successful delete
 * reloads the list through the same call that pull-to-refresh uses, while a failed delete shows a
 * toast. The edit and add actions call several view-model methods first and then navigate to the
 * PMScreens route for that action.
 */
package com.valvonix.feature.payment_methods.view.screens.payment_method

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.valvonix.feature.common.presentation.ui.old.mainDark
import com.valvonix.feature.common.presentation.ui.old.mainWhite
import com.valvonix.feature.common.presentation.ui.old.primary70
import com.valvonix.feature.payment_methods.PMScreens
import com.valvonix.feature.payment_methods.R
import com.valvonix.feature.payment_methods.domain.model.Result
import com.valvonix.uikit.view.ViewWithCollapsingToolbar
import com.valvonix.feature.payment_methods.view.components.tabPay.TabPayBase
import com.valvonix.resource.ui.theme.AppWhite as appWhite
import com.valvonix.uikit.utils.placeholder
import com.valvonix.uikit.utils.testTagAndId
import com.valvonix.uikit.view.StyledButton
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import timber.log.Timber

/**
 * Entry composable for the screen; navController is used only to move to the edit and add-type
 * routes, while back is handed to vm.clickBack().
 */
@Composable
fun PaymentMethodScreen(
    navController: NavHostController
) {
    val scope = rememberCoroutineScope()
    // remember keeps one view model across recompositions; it is given the scope from
    // rememberCoroutineScope, which Compose cancels when this call leaves composition.
    val vm = remember { PaymentMethodVM(scope) }
    val systemUiController = rememberSystemUiController()
    // This runs on every recomposition rather than inside an effect, setting both status and
    // navigation bars to mainWhite each time.
    systemUiController.setSystemBarsColor(
        color = mainWhite
    )
    val context = LocalContext.current
    // Until the flows emit, the list result is Result.None and loading is false, so the first
    // frame shows the empty-state prompt.
    val stateData = vm.statePaymentMethods().collectAsState(initial = Result.None)
    val isLoading = vm.isLoadingPaymentMethodsScreen().collectAsState(initial = false)
    val stateDelete = vm.stateDeletePaymentMethods().collectAsState(initial = Result.None)

    // Keying on the delete result restarts the effect only when that value changes by equality, so
    // the same result emitted twice in a row triggers the toast or reload only once.
    LaunchedEffect(key1 = stateDelete.value) {
        when (val result = stateDelete.value) {
            is Result.Error -> {
                // The toast always uses the generic no-server string; the error's own content is
                // not read.
                Toast.makeText(
                    context,
                    context.getString(R.string.error_no_server_message),
                    Toast.LENGTH_LONG
                ).show()
            }

            is Result.Success -> {
                Timber.d("stateDeletePaymentMethods Success")
                // Re-fetches the list after a delete so the removed card disappears; this is the
                // same call the toolbar's onRefresh makes.
                vm.updatePaymentMethods()
            }

            else -> {}
        }
    }


    Scaffold { paddingValues ->
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The list body is the trailing content lambda of this toolbar, so pull-to-refresh and
            // back both go through the view model.
            ViewWithCollapsingToolbar(
                modifier = Modifier
                    .fillMaxHeight()
                    .testTagAndId("ViewWithCollapsingToolbar_PaymentMethodScreen"),
                title = stringResource(id = R.string.pm_title),
                onBackClick = { vm.clickBack() },
                backgroundColor = mainWhite,
                contentColor = mainDark,
                contentModifier = Modifier.fillMaxHeight(),
                onRefresh = {
                    vm.updatePaymentMethods()
                }
            ) {

                // Any result other than Success, Error included, becomes an empty list, so a
                // failed load shows the same prompt as having no methods.
                val data = when (val result = stateData.value) {
                    is Result.Success -> {
                        result.data
                    }

                    else -> {
                        emptyList()
                    }
                }

                // Loading is checked before the data, so three skeleton cards replace the list
                // even when a previous list is still held.
                if (isLoading.value) {
                    Column(
                        Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Each skeleton box is 120dp high with 24dp rounded corners and the same
                        // padding as a real card, giving roughly the layout the list will take.
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 8.dp)
                                .placeholder(
                                    true,
                                    RoundedCornerShape(24.dp)
                                )
                                .fillMaxWidth()
                                .height(120.dp)
                        )

                        Box(
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 8.dp)
                                .placeholder(
                                    true,
                                    RoundedCornerShape(24.dp)
                                )
                                .fillMaxWidth()
                                .height(120.dp)
                        )

                        Box(
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 8.dp)
                                .placeholder(
                                    true,
                                    RoundedCornerShape(24.dp)
                                )
                                .fillMaxWidth()
                                .height(120.dp)
                        )
                    }
                } else if (data.isEmpty()) {
                    // Shown when loading is finished and the list is empty, for example with None,
                    // Error, or a Success holding no items.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(modifier = Modifier.height(40.dp))
                        Image(
                            painter = painterResource(R.drawable.ic_pm_add_payment),
                            contentDescription = ""
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = stringResource(id = R.string.pm_to_withdraw_funds),
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = Color.Black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Center,
                        )
                    }
                } else {
                    Column(
                        modifier = Modifier
                            .testTagAndId("Column_PaymentMethodScreen")
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(modifier = Modifier.size(24.dp))
                        // For each item the screen collects a separate flow from
                        // getPaymentMethodData by id; until that flow emits a non-null value the
                        // item draws nothing, so cards can appear one at a time.
                        data.forEach {
                            val paymentMethod = vm.getPaymentMethodData(it.data.id).collectAsState(initial = null).value
                            if (paymentMethod != null) {
                                // key ties TabPayBase's composition state to the method id rather
                                // than to its position, so removing one card does not move another
                                // card's state onto it.
                                key(it.data.id) {
                                    // In onEdit, dropPaymentCard and dropAllImages are called
                                    // first, then the selected method and its payment type are
                                    // set, and only after all four calls does navigation to the
                                    // edit route run.
                                    TabPayBase(
                                        method = paymentMethod,
                                        modifier = Modifier.padding(
                                            horizontal = 16.dp,
                                            vertical = 8.dp
                                        ),
                                        onEdit = {
                                            vm.dropPaymentCard()
                                            vm.dropAllImages()
                                            vm.setSelectedPaymentMethod(paymentMethod)
                                            vm.setSelectedPaymentTypeByType(paymentMethod)
                                            navController.navigate(PMScreens.EditPaymentMethod().route)
                                        },
                                        onDelete = {
                                            vm.onClickDeletePM(paymentMethod, context)
                                        },
                                    )
                                }
                            }
                        }
                        // The 150dp spacer lets the last card scroll clear of the add button,
                        // which overlays the bottom of the same Box.
                        Spacer(modifier = Modifier.size(150.dp))
                    }
                }
            }

            // The button is a sibling of the toolbar inside the Box and is aligned to
            // BottomCenter, so it stays fixed over the scrolling content; its click calls
            // dropAllImages and onClickAddPaymentType before navigating.
            StyledButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp)
                    .align(Alignment.BottomCenter)
                    .testTagAndId("PaymentMethodScreen.BtnAdd"),
                text = stringResource(id = R.string.pm_payment_add),
                onClick = {
                    vm.dropAllImages()
                    vm.onClickAddPaymentType()
                    navController.navigate(PMScreens.AddPaymentType().route)
                }
            )
        }
    }
}
