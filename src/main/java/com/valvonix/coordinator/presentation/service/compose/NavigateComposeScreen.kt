package com.valvonix.coordinator.presentation.service.compose

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valvonix.coordinator.presentation.service.compose.bottomsheet.AppBottomSheetContainer
import com.valvonix.coordinator.presentation.service.compose.screen.getNavHost
import com.valvonix.core.ext.dpToPx
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.app.interactor.CheckInternetInteractor
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.ShowSnackbarParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor
import com.valvonix.feature.common.presentation.ui.app_composition_local.setContentViewWithLocal
import com.valvonix.feature.common.presentation.ui.app_theme_container.AppThemeContainer
import com.valvonix.feature.nointernet.presentation.ui.NoInternetScreen
import com.valvonix.resource.R
import com.valvonix.tooltip.presentation.tooltip.TooltipScreen
import com.valvonix.uikit.design_system.view.alert.Alert
import com.valvonix.uikit.design_system.view.alert.state.AlertActionUiState
import com.valvonix.uikit.design_system.view.alert.state.AlertUiState
import com.valvonix.uikit.design_system.view.snackbar.Snackbar
import com.valvonix.uikit.design_system.view.snackbar.SnackbarIconType
import com.valvonix.uikit.design_system.view.snackbar.SnackbarUiState
import com.valvonix.uikit.design_system.view.toast.ToastState
import com.valvonix.uikit.design_system.view.toast.showCustomToast
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Drives navigation, snackbars, toasts, alerts and bottom sheets for one compose container from a
 * single stream of ComposeScreen values.
 */
class NavigateComposeScreen {
    private val userAuthorisedInteractor = UserAuthorisedInteractor
    /**
     * With no replay or buffer, an emit made while nothing collects is dropped, and an emit made
     * while the collector is still busy suspends the caller until it is taken.
     */
    private val navigateInCompose = MutableSharedFlow<ComposeScreen>()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val checkInternetInteractor = CheckInternetInteractor()

    /**
     * Holds the snackbar, alert, bottom sheet and offline state for this container; each piece is
     * remembered across recompositions.
     */
    @Composable
    private fun composeNavHostContent(
        composeContainerActivity: AppCompatActivity,
        screen: ComposeScreen
    ) {
        val context = LocalContext.current
        val navController = rememberNavController()
        val snackbarHostState = remember { SnackbarHostState() }
        val snackbarUiState = remember { mutableStateOf<SnackbarUiState?>(null) }
        val alertState = remember { mutableStateOf<AlertUiState?>(null) }
        val bottomSheetVisible = remember { mutableStateOf<ComposeScreen>(ComposeBottomSheet.CloseBS) }
        val showNoInternetScreen = remember { mutableStateOf(false) }

        // Runs once while this content is in the composition; collectLatest drops an unfinished
        // update when a newer internet state arrives.
        LaunchedEffect(Unit) {
            checkInternetInteractor.internetStateWithCheckBackgroundAppFlow().collectLatest { isActive ->
                showNoInternetScreen.value = !isActive
            }
        }

        LaunchedEffect(Unit) {
            // Each screen is handled fully before the next is taken, so a snackbar awaited in
            // handleNavigation holds back every later navigateTo call until it closes.
            navigateInCompose.collect { composeScreen ->
                handleNavigation(
                    composeScreen,
                    navController,
                    composeContainerActivity,
                    snackbarUiState,
                    snackbarHostState,
                    context,
                    alertState,
                    bottomSheetVisible
                )
            }
        }

        Scaffold(
            snackbarHost = {
                snackbarHostContent(snackbarHostState, snackbarUiState)
            },
            content = { paddingValues ->
                scaffoldBodyContent(
                    screen,
                    navController,
                    bottomSheetVisible,
                    alertState,
                    showNoInternetScreen,
                    paddingValues
                )
            }
        )

        // Runs after the Scaffold so that the nav graph already exists when the back stack flow is
        // collected.
        LaunchedEffect(Unit) {
            // The first back stack entry is the start screen, later entries are resolved from their destination
            navController.currentBackStackEntryFlow.collectIndexed { index, navBackStackEntry ->
                if (index == 0) {
                    coordinatorInteractor.setCurrentScreen(screen)
                    // Analytics is sent in its own coroutine so that a slow send does not delay
                    // handling of the next back stack entry.
                    launch {
                        AnalyticsInteractor.sendEventOpenScreen(screen)
                    }
                } else {
                    // Entries whose destination does not map to a ComposeScreen leave the current
                    // screen and analytics unchanged.
                    destinationToComposeScreen(navBackStackEntry)?.let { currentScreen ->
                        coordinatorInteractor.setCurrentScreen(currentScreen)
                        launch {
                            AnalyticsInteractor.sendEventOpenScreen(currentScreen)
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun scaffoldBodyContent(
        screen: ComposeScreen,
        navController: NavHostController,
        bottomSheetVisible: MutableState<ComposeScreen>,
        alertState: MutableState<AlertUiState?>,
        showNoInternetScreen: MutableState<Boolean>,
        paddingValues: PaddingValues
    ) {
        // The nav host is composed before the overlays and in both branches, so the back stack
        // survives loss of internet.
        getNavHost(this@NavigateComposeScreen, navController, screen)
        // While offline, the tooltip, bottom sheet and alert are not composed, but alertState
        // keeps its value, so a pending alert shows again when the connection returns.
        if (showNoInternetScreen.value) {
            NoInternetScreen()
        } else {
            TooltipScreen()
            // The cast holds because this state starts as CloseBS and is assigned only in the
            // ComposeBottomSheet branch of handleNavigation.
            AppBottomSheetContainer(bottomSheetVisible.value as ComposeBottomSheet)
            alertState.value?.let { alertUiState ->
                val actionClick = remember(alertUiState) {
                    {
                        onAlertAction1Click(alertUiState, alertState)
                    }
                }
                // The click handlers are wrapped so that every action also closes the alert after
                // running the caller's handler.
                val action1 = alertUiState.action1.copy(onClick = actionClick)
                val action2 = alertUiState.action2?.let { action2UiState ->
                    val actionClick = remember(alertUiState) {
                        {
                            onAlertAction2Click(alertUiState, alertState)
                        }
                    }
                    action2UiState.copy(onClick = actionClick)
                }
                // The outside-tap handler is wrapped in the same way, so an alert without one
                // stays open when tapped outside.
                val onClickOutside = remember(alertUiState) {
                    {
                        onAlertClickOutside(alertUiState, alertState)
                    }
                }
                val newAlertUiState = alertUiState.copy(
                    action1 = action1,
                    action2 = action2,
                    onClickOutside = onClickOutside
                )

                Alert(newAlertUiState)
            }
        }
    }

    @Composable
    private fun snackbarHostContent(
        snackbarHostState: SnackbarHostState,
        snackbarUiState: MutableState<SnackbarUiState?>,
    ) {
        // Renders only while snackbarUiState is set; the host's own snackbarData is merged into
        // that state for dismiss and action handling.
        SnackbarHost(
            hostState = snackbarHostState,
            snackbar = { snackbarData ->
                snackbarUiState.value?.let { uiState ->
                    Snackbar(uiState.copy(snackbarData = snackbarData))
                }
            }
        )
    }

    /**
     * Runs the caller's action first, then clears the state, which removes the alert from the
     * composition.
     */
    private fun onAlertAction1Click(alertUiState: AlertUiState, alertState: MutableState<AlertUiState?>) {
        alertUiState.action1.onClick()
        alertState.value = null
    }

    /**
     * With no second action, nothing runs and the alert stays shown.
     */
    private fun onAlertAction2Click(alertUiState: AlertUiState, alertState: MutableState<AlertUiState?>) {
        alertUiState.action2?.let { action2 ->
            action2.onClick()
            alertState.value = null
        }
    }

    /**
     * Without an onClickOutside handler, a tap outside does not close the alert.
     */
    private fun onAlertClickOutside(alertUiState: AlertUiState, alertState: MutableState<AlertUiState?>) {
        alertUiState.onClickOutside?.let { onClickOutside ->
            onClickOutside()
            alertState.value = null
        }
    }

    private suspend fun handleNavigation(
        composeScreen: ComposeScreen?,
        navController: NavHostController,
        composeContainerActivity: AppCompatActivity,
        snackbarUiState: MutableState<SnackbarUiState?>,
        snackbarHostState: SnackbarHostState,
        context: Context,
        alertState: MutableState<AlertUiState?>,
        bottomSheetVisible: MutableState<ComposeScreen>
    ) {
        // A null screen is ignored; the flow itself only carries non-null values.
        if (composeScreen == null) return
        when (composeScreen) {
            is ComposeScreen.OnBack -> navigateBackForCompose(
                composeContainerNavController = navController,
                composeContainerActivity = composeContainerActivity
            )

            is ComposeScreen.ShowSnackbar -> {
                // This must be set before showSnackbar, because snackbarHostContent draws nothing
                // while the state is null.
                snackbarUiState.value = SnackbarUiState(
                    composeScreen.showSnackbarParams.title,
                    composeScreen.showSnackbarParams.subTitle,
                    when (composeScreen.showSnackbarParams.iconType) {
                        // Design-system icon types are mapped one to one, and a missing icon type
                        // stays null.
                        ShowSnackbarParams.IconType.TIMER -> SnackbarIconType.TIMER
                        ShowSnackbarParams.IconType.INFINITE_TIMER -> SnackbarIconType.INFINITE_TIMER
                        ShowSnackbarParams.IconType.ERROR -> SnackbarIconType.ERROR
                        ShowSnackbarParams.IconType.INFO -> SnackbarIconType.INFO
                        ShowSnackbarParams.IconType.WARNING -> SnackbarIconType.WARNING
                        ShowSnackbarParams.IconType.SUCCESS -> SnackbarIconType.SUCCESS
                        null -> null
                    },
                    composeScreen.showSnackbarParams.actionLabel,
                    composeScreen.showSnackbarParams.onAction,
                    composeScreen.showSnackbarParams.onDismiss,
                    null,
                    PaddingValues(
                        start = composeScreen.showSnackbarParams.paddingValues.start.dp,
                        top = composeScreen.showSnackbarParams.paddingValues.top.dp,
                        end = composeScreen.showSnackbarParams.paddingValues.end.dp,
                        bottom = composeScreen.showSnackbarParams.paddingValues.bottom.dp
                    ),
                )
                // Message and label are empty because the visible content comes from
                // snackbarUiState; the host only supplies snackbarData to dismiss or act.
                // Indefinite keeps this call suspended until one of those happens.
                val snackbarResult = snackbarHostState.showSnackbar(
                    message = "",
                    actionLabel = "",
                    withDismissAction = false,
                    duration = SnackbarDuration.Indefinite
                )
                // Only the callback matching how the snackbar closed is called; dismiss and action
                // never both fire.
                when (snackbarResult) {
                    SnackbarResult.Dismissed -> {
                        composeScreen.showSnackbarParams.onDismiss?.invoke()
                    }

                    SnackbarResult.ActionPerformed -> {
                        composeScreen.showSnackbarParams.onAction?.invoke()
                    }
                }
                // Cleared only after the callback has run, so the host stops drawing the custom
                // snackbar once it is done.
                snackbarUiState.value = null
            }

            is ComposeScreen.ShowToast -> {
                // Uses the composition's context, so the toast is tied to the activity that hosts
                // this container.
                Toast.makeText(
                    context,
                    composeScreen.message,
                    Toast.LENGTH_SHORT
                ).show()
            }

            is ComposeScreen.ShowToastFromDS -> {
                val toastState = ToastState(
                    context = context,
                    text = composeScreen.message,
                    duration = Toast.LENGTH_SHORT,
                    pxOffsetToAnchor = 108.dpToPx(),
                    iconId = R.drawable.ic_logo_round
                )
                // The toast shows a short message with the app's round logo, placed at a fixed dp
                // offset that is converted to pixels for the current screen.
                showCustomToast(toastState)
            }

            is ComposeScreen.ShowAlertDialog -> {
                alertState.value = AlertUiState(
                    title = composeScreen.alertScreenParams.title,
                    message = composeScreen.alertScreenParams.message,
                    action1 = AlertActionUiState(
                        actionName = composeScreen.alertScreenParams.action1.actionName,
                        isBold = composeScreen.alertScreenParams.action1.isBold,
                        onClick = composeScreen.alertScreenParams.action1.onClick,
                        testTag = composeScreen.alertScreenParams.action1.testTag
                    ),
                    action2 = composeScreen.alertScreenParams.action2?.let {
                        AlertActionUiState(
                            actionName = it.actionName,
                            isBold = it.isBold,
                            onClick = it.onClick,
                            testTag = it.testTag
                        )
                    },
                    onClickOutside = composeScreen.alertScreenParams.onClickOutside
                )
            }

            is ComposeScreen.TwoFaAuthScreen -> navController.navigate(composeScreen.toRoute()) {
                // Any existing entry with this route is popped first, inclusive, so repeated
                // navigation leaves one 2FA entry instead of a stack of copies.
                popUpTo(composeScreen.toRoute()) {
                    inclusive = true
                }
            }
            is ComposeScreen.Login2FAScreen,
            is ComposeScreen.MfaScreen,
            is ComposeScreen.Login2FASmsScreen,
            is ComposeScreen.Login2FAContactScreen,
            is ComposeScreen.TradingWebViewScreen,
            is ComposeScreen.AccountsScreen,
            is ComposeScreen.PinCreateScreen,
            is ComposeScreen.DocumentVerifyScreen,
            is ComposeScreen.EconomicCalendarListScreen,
            is ComposeScreen.EventCalendarFilterCountryScreen,
            is ComposeScreen.DepositScreen,
            is ComposeScreen.PremiumAnalyticsDigestDetailsScreen,
            is ComposeScreen.PremiumAnalyticsMainScreen,
            is ComposeScreen.PremiumAnalyticsTradingIdeaDetailsScreen,
            is ComposeScreen.PremiumAnalyticsEventDetailsScreen,
            is ComposeScreen.WebViewScreen,
            is ComposeScreen.PremiumAnalyticsTradingIdeaListScreen,
            is ComposeScreen.PremiumAnalyticsEventListScreen,
            is ComposeScreen.PartnershipApplicationsScreen,
            is ComposeScreen.PartnershipAcceptedScreen,
            is ComposeScreen.PartnershipFailCancelCodeScreen,
            is ComposeScreen.PartnershipSuccessCancelCodeScreen,
            is ComposeScreen.PremiumAnalyticsDigestListScreen,
            is ComposeScreen.QuotesMainScreen,
            is ComposeScreen.TradeMainScreen,
            is ComposeScreen.EditFavouriteQuotesScreen,
            is ComposeScreen.AddFavouriteQuotesScreen,
            is ComposeScreen.SelectPhoneCountryCodeScreen,
            is ComposeScreen.SelectSymbolScreen,
            is ComposeScreen.ContactusScreen,
            is ComposeScreen.NotificationsMainScreen,
            is ComposeScreen.DesignSystemMainScreen,
            is ComposeScreen.DesignSystemColorScreen,
            is ComposeScreen.DesignSystemFontScreen,
            is ComposeScreen.DesignSystemBannerScreen,
            is ComposeScreen.DesignSystemBottomSheetScreen,
            is ComposeScreen.DesignSystemButtonScreen,
            is ComposeScreen.DesignSystemChipsScreen,
            is ComposeScreen.DesignSystemCounterScreen,
            is ComposeScreen.DesignSystemInputScreen,
            is ComposeScreen.DesignSystemNavBarScreen,
            is ComposeScreen.DesignSystemSnackBarScreen,
            is ComposeScreen.DesignSystemStatusScreen,
            is ComposeScreen.DesignSystemSwitchScreen,
            is ComposeScreen.DesignSystemToastScreen,
            is ComposeScreen.DesignSystemAccountCardScreen,
            is ComposeScreen.DesignSystemAvatarScreen,
            is ComposeScreen.DesignSystemBadgeScreen,
            is ComposeScreen.DesignSystemAlertScreen,
            is ComposeScreen.DesignSystemActiveCellScreen,
            is ComposeScreen.DesignSystemActionSheetScreen,
            is ComposeScreen.DesignSystemTitleScreen,
            is ComposeScreen.DesignSystemTextAreaScreen,
            is ComposeScreen.DesignSystemCardScreen,
            is ComposeScreen.DesignSystemPhoneDropDownScreen,
            is ComposeScreen.DesignSystemRadioButtonScreen,
            is ComposeScreen.DesignSystemSegmentControlScreen,
            is ComposeScreen.InviteFriendReferrerScreen,
            is ComposeScreen.InviteFriendReferralScreen,
            is ComposeScreen.InviteFriendReferrerClientsScreen,
            is ComposeScreen.InviteFriendNotAvailableScreen,
            is ComposeScreen.DesignSystemSelectScreen,
            is ComposeScreen.DesignSystemActionButtonScreen,
            is ComposeScreen.DesignSystemCheckBoxScreen,
            is ComposeScreen.DesignSystemIndexBarScreen,
            is ComposeScreen.DesignSystemSpinnerScreen,
            is ComposeScreen.ActionSheetScreen,
            is ComposeScreen.Chat2DeskScreen,
            is ComposeScreen.AccountListScreen,
            is ComposeScreen.UpdateAppScreen,
            is ComposeScreen.ChangeLanguageScreen,
            is ComposeScreen.TransferScreen,
            is ComposeScreen.WithdrawalScreen,
            is ComposeScreen.NewTradingAccountDordaVex,
            is ComposeScreen.NewTradingAccountMt4Screen,
            is ComposeScreen.VerificationPaymentMethodScreen,
            is ComposeScreen.TradingPlanScreen,
            is ComposeScreen.ResetPasswordScreen,
            is ComposeScreen.Enable2FaScreen,
            is ComposeScreen.Disable2FaScreen,
            is ComposeScreen.ActiveSessionScreen,
            is ComposeScreen.ActiveSessionSuccessScreen,
            is ComposeScreen.ActiveSessionErrorScreen,
            is ComposeScreen.SecurityScreen,
            is ComposeScreen.NewTradingAccountScreen,
            is ComposeScreen.ArticleDetailScreen,
            is ComposeScreen.NewsScreen,
            is ComposeScreen.AnalyticsScreen,
            is ComposeScreen.InfoScreen,
            is ComposeScreen.PhoneVerifyScreen,
            is ComposeScreen.PhoneConfirmScreen,
            is ComposeScreen.PhoneNewScreen,
            is ComposeScreen.EmailVerifyScreen,
            is ComposeScreen.EmailChangeScreen,
            is ComposeScreen.EmailConfirmScreen,
            is ComposeScreen.ProfileScreen,
            is ComposeScreen.ClientAgreementScreen,
            is ComposeScreen.ThemeScreen,
            is ComposeScreen.PaymentMethodsScreen,
            is ComposeScreen.HomeScreen,
            is ComposeScreen.BonusBannerScreen,
            is ComposeScreen.OnboardingMenuScreen,
            is ComposeScreen.ServicesMenuScreen,
            is ComposeScreen.MyProfileMenuScreen,
            is ComposeScreen.PromoMenuScreen,
            is ComposeScreen.OnBoardingScreen,
            is ComposeScreen.InviteFriendWithTradingScreen,
            is ComposeScreen.FinanceMenuScreen,
            is ComposeScreen.ChartExampleScreen,
            is ComposeScreen.AiAnalyticsScreen,
            is ComposeScreen.FullRegistrationScreen,
            is ComposeScreen.ChangePasswordScreen,
            is ComposeScreen.MoreUniversalScreen,
            is ComposeScreen.RegistrationScreen,
            is ComposeScreen.LoginScreen,
            is ComposeScreen.OrdersScreen -> navController.navigate(composeScreen.toRoute(), composeScreen.navOptions)
            is ComposeBottomSheet -> bottomSheetVisible.value = composeScreen
        }
    }

    /**
     * Does nothing when no activity is given, and sends no back event when the stack has nothing
     * to pop.
     */
    private fun navigateBackForCompose(
        composeContainerNavController: NavHostController,
        composeContainerActivity: AppCompatActivity?,
    ) {
        composeContainerActivity?.let {
            val navigated = composeContainerNavController.popBackStack()

            // popBackStack returns false when no entry was removed, so back analytics is sent only
            // for a real pop.
            if (!navigated) return
            AnalyticsInteractor.sendEventBack()
        }
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    internal fun initComposeContainer(composeContainerActivity: AppCompatActivity) {
        // The start screen is chosen once, when the container is set up; a later change in
        // authorisation does not change it.
        val initialScreen = when (userAuthorisedInteractor.isUserAuthorised()) {
            true -> ComposeScreen.HomeScreen()
            false -> ComposeScreen.OnBoardingScreen()
        }

        composeContainerActivity.setContentViewWithLocal {
            AppThemeContainer {
                composeNavHostContent(
                    composeContainerActivity = composeContainerActivity,
                    screen = initialScreen
                )
            }
        }
    }

    /**
     * Suspends until the composed container receives the screen; a call made before the container
     * starts collecting is lost.
     */
    suspend fun navigateTo(composeScreen: ComposeScreen) {
        navigateInCompose.emit(composeScreen)
    }
}
