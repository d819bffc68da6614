/*
 * Runs the Compose part of the main screen, driven by a shared flow of screen commands.
 * initComposeContainer mounts content into the MainView's hostCompose view. It picks Home or
 * OnBoarding as the start screen, then builds the nav host, snackbar host, alert and bottom sheet.
 * One effect collects navigateInCompose; each command either moves the NavHostController or sets
 * remembered state that the Scaffold draws. navigateTo feeds that flow. A second effect watches
 * the back stack and reports each entry to CoordinatorInteractor and analytics.
 */
package com.valvonix.app.coordinator

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valvonix.R
import com.valvonix.app.coordinator.compose.bs.AppBottomSheetContainer
import com.valvonix.app.coordinator.compose.getNavHost
import com.valvonix.core.ext.dpToPx
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.coordinator.ComposeBottomSheet
import com.valvonix.domain.coordinator.ComposeScreen
import com.valvonix.domain.coordinator.CoordinatorInteractor
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor
import com.valvonix.feature.common.presentation.ui.app_theme_container.AppThemeContainer
import com.valvonix.presentation.ui.MainView
import com.valvonix.uikit.design_system.view.alert.Alert
import com.valvonix.uikit.design_system.view.alert.state.AlertUiState
import com.valvonix.uikit.design_system.view.snackbar.Snackbar
import com.valvonix.uikit.design_system.view.snackbar.SnackbarUiState
import com.valvonix.uikit.design_system.view.toast.ToastState
import com.valvonix.uikit.design_system.view.toast.showCustomToast
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.launch

class NavigateComposeScreen {

    private val userAuthorisedInteractor = UserAuthorisedInteractor

    /**
     * With no replay or buffer, a value emitted while nothing collects is dropped, so commands
     * sent before the container's effect starts are lost. Once it collects, each emit suspends
     * until the collector is ready for the next value.
     */
    internal val navigateInCompose = MutableSharedFlow<ComposeScreen?>()

    internal val coordinatorInteractor = CoordinatorInteractor()

    /**
     * Analytics is sent only after a real pop; if the stack has nothing to pop, or view is null,
     * nothing happens.
     */
    private fun navigateBackForCompose(composeContainerNavController: NavHostController, view: MainView?) {
        view?.run {
            if (composeContainerNavController.popBackStack().not()) {
                return@run
            }

            AnalyticsInteractor.sendEventBack()
        }
    }

    /**
     * Can suspend for a long time, because the collector handles commands one at a time and may be
     * waiting on an open snackbar.
     */
    suspend fun navigateTo(screen: ComposeScreen) {
        navigateInCompose.emit(screen)
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    internal fun initComposeContainer(mainView: MainView) {
        // Chosen once per call; it is both the nav host's start destination and the screen
        // reported for the first back stack entry.
        val startScreen: ComposeScreen =
            if (userAuthorisedInteractor.isUserAuthorised()) ComposeScreen.HomeScreen() else ComposeScreen.OnBoardingScreen()

        // If the view has no ComposeView with this id, the safe call skips the block and nothing
        // is mounted.
        mainView.findViewById<ComposeView>(R.id.hostCompose)?.apply {
            setContent {
                AppThemeContainer {
                    val context = LocalContext.current

                    val composeContainerNavController = rememberNavController()

                    // remember keeps these holders across recompositions, so the collector and the
                    // Scaffold read and write the same state.
                    val snackbarHostState = remember { SnackbarHostState() }
                    val snackbarState: MutableState<SnackbarUiState?> = remember { mutableStateOf(null) }

                    val alertDialogState: MutableState<AlertUiState?> = remember { mutableStateOf(null) }

                    val bottomSheetState = remember { mutableStateOf<ComposeBottomSheet>(ComposeBottomSheet.CloseBS) }

                    // Setting the state to null removes the Alert from the composition.
                    fun closeAlertDialog() {
                        alertDialogState.value = null
                    }

                    // Keyed on Unit, so the collector starts once when this content enters
                    // composition and stops when it leaves; null commands are skipped.
                    LaunchedEffect(Unit) {
                        navigateInCompose.collect { composeScreen ->
                            if (composeScreen == null) return@collect

                            when (composeScreen) {
                                is ComposeScreen.OnBack -> {
                                    navigateBackForCompose(composeContainerNavController, mainView)
                                }

                                is ComposeScreen.ShowSnackbar -> {
                                    // Set before showSnackbar so that, when the host draws, it
                                    // finds the design-system state to render.
                                    snackbarState.value = composeScreen.snackbarUiState
                                    // Message and label stay empty because the visible content
                                    // comes from snackbarState. With Indefinite duration this call
                                    // suspends until dismissal or action, which also blocks every
                                    // later command.
                                    val result = snackbarHostState.showSnackbar(
                                        message = "",
                                        actionLabel = "",
                                        duration = SnackbarDuration.Indefinite
                                    )
                                    // Only the callback that matches the result runs, and only if
                                    // the state supplies it.
                                    when (result) {
                                        SnackbarResult.Dismissed -> composeScreen.snackbarUiState.onDismiss?.invoke()
                                        SnackbarResult.ActionPerformed -> composeScreen.snackbarUiState.onAction?.invoke()
                                    }
                                    // Cleared after the result so the host draws nothing for a
                                    // stale state.
                                    snackbarState.value = null
                                }

                                is ComposeScreen.ShowToast -> Toast.makeText(context, composeScreen.message, Toast.LENGTH_SHORT).show()

                                is ComposeScreen.ShowToastFromDS -> showCustomToast(
                                    ToastState(
                                        context,
                                        composeScreen.message,
                                        0,
                                        dpToPx(108),
                                        R.drawable.ic_logo_round
                                    )
                                )

                                is ComposeScreen.ShowAlertDialog -> {
                                    // The dialog appears on the next recomposition and stays until
                                    // one of the wrapped handlers clears it.
                                    alertDialogState.value = composeScreen.alertDialogUiState
                                }

                                is ComposeScreen.TwoFaAuthScreen -> {
                                    // Popping up to the same route, inclusively, removes any
                                    // existing copy first, so repeat requests replace the entry
                                    // instead of stacking a second one.
                                    composeContainerNavController.navigate(composeScreen.toRoute()) {
                                        popUpTo(composeScreen.toRoute()) {
                                            inclusive = true
                                        }
                                    }
                                }

                                is ComposeScreen.TradingWebViewScreen -> {
                                    composeContainerNavController.navigate(composeScreen.toRoute(), composeScreen.navOptions)
                                }

                                is ComposeScreen.AccountsScreen -> {
                                    composeContainerNavController.navigate(composeScreen.toRoute(), composeScreen.navOptions)
                                }

                                is ComposeBottomSheet -> {
                                    // This branch comes before else, so bottom-sheet commands
                                    // change only the sheet state and are never passed to
                                    // navigate. The new value is drawn by AppBottomSheetContainer.
                                    bottomSheetState.value = composeScreen
                                }

                                else -> {
                                    // Every other command is treated as a destination and uses its
                                    // own route and navOptions.
                                    composeContainerNavController.navigate(composeScreen.toRoute(), composeScreen.navOptions)
                                }
                            }
                        }
                    }

                    Scaffold(
                        snackbarHost = {
                            SnackbarHost(hostState = snackbarHostState) { snackbarData ->
                                snackbarState.value?.let {
                                    // The host's snackbarData is added to the stored state so the
                                    // design-system Snackbar can report dismissal or action back
                                    // to the suspended showSnackbar call.
                                    Snackbar(
                                        uiState = it.copy(
                                            snackbarData = snackbarData
                                        )
                                    )
                                }
                            }
                        },
                    ) { padding ->
                        AppBottomSheetContainer(bottomSheetState.value)

                        // Passing this instance lets the destinations reach navigateTo and the
                        // shared flow.
                        getNavHost(
                            this@NavigateComposeScreen,
                            composeContainerNavController,
                            startScreen,
                            mainView
                        )

                        // Each handler is wrapped to run the caller's handler first and then clear
                        // the state. action2 and an outside click close the dialog only when their
                        // handler is non-null, so with no onClickOutside an outside tap leaves it
                        // open.
                        alertDialogState.value?.let {
                            Alert(
                                uiState = it.copy(
                                    action1 = it.action1.copy(
                                        onClick = {
                                            it.action1.onClick.invoke()
                                            closeAlertDialog()
                                        }
                                    ),
                                    action2 = it.action2?.copy(
                                        onClick = {
                                            it.action2?.run {
                                                onClick.invoke()
                                                closeAlertDialog()
                                            }
                                        }
                                    ),
                                    onClickOutside = {
                                        it.onClickOutside?.run {
                                            invoke()
                                            closeAlertDialog()
                                        }
                                    }
                                )
                            )
                        }
                    }

                    // collectIndexed gives index 0 to the first emitted entry, which is reported
                    // as startScreen without any mapping.
                    LaunchedEffect(Unit) {
                        // The first back stack entry is the start screen
                        composeContainerNavController.currentBackStackEntryFlow.collectIndexed { index, backStackEntry ->
                            if (index != 0) {
                                // Later entries are mapped back to screens; an entry that maps to
                                // null updates nothing and sends no event.
                                val destinationScreen = destinationToComposeScreen(backStackEntry)

                                 destinationScreen?.let {
                                     // The current screen is recorded right away. The analytics
                                     // send runs in a child coroutine so it does not delay
                                     // handling of the next back stack entry.
                                     coordinatorInteractor.setCurrentScreen(screen = it)
                                     launch {
                                         AnalyticsInteractor.sendEventOpenScreen(it)
                                     }
                                 }
                            } else {
                                // Same order as the branch above: record the screen first, then
                                // send its open event in a separate coroutine.
                                coordinatorInteractor.setCurrentScreen(screen = startScreen)
                                launch {
                                    AnalyticsInteractor.sendEventOpenScreen(startScreen)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
