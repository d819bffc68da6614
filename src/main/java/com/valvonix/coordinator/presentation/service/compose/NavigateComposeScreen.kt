/*
 * Hosts Compose navigation inside one activity and turns each requested ComposeScreen into a
 * navigation step, snackbar, toast, alert dialog or bottom-sheet change. initComposeContainer must
 * run first. It picks the start screen from the login state and installs content that collects
 * three flows: the requests fed by navigateTo, connectivity, and the nav controller's back stack.
 * handleNavigation handles requests one at a time and writes remembered MutableState objects
 * (snackbar, alert, bottom sheet) that the Scaffold body and snackbar host read. Each back stack
 * change that destinationToComposeScreen can map back to a ComposeScreen is reported to the
 * coordinator and to analytics.
 */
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
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valvonix.coordinator.presentation.service.compose.bottomsheet.AppBottomSheetContainer
import com.valvonix.coordinator.presentation.service.compose.screen.getNavHost
import com.valvonix.core.ext.dpToPx
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.app.interactor.CheckInternetInteractor
import com.valvonix.domain.banner_promo.entity.WebViewType
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.ComposeScreenRouteTemplate
import com.valvonix.domain.coordinator.entity.ShowSnackbarParams
import com.valvonix.domain.coordinator.entity.TradingWebViewScreenParams
import com.valvonix.domain.coordinator.entity.WebViewScreenParams
import com.valvonix.domain.coordinator.entity.toNewTradingAccountDordaVexType
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.deep_links.interactor.toAccountCurrency
import com.valvonix.domain.deep_links.interactor.toAccountType
import com.valvonix.domain.deep_links.interactor.toMtPlatform
import com.valvonix.domain.mfa.entity.MfaWorkflowType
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
 * Requests passed to navigateTo reach only the content installed by initComposeContainer on the
 * same instance, because the request flow is a per-instance field.
 */
class NavigateComposeScreen {
    /**
     * Asked once, in initComposeContainer, whether the user is logged in, to choose the start
     * screen.
     */
    private val userAuthorisedInteractor = UserAuthorisedInteractor
    /**
     * Request channel with no replay and no buffer. An emit waits until the collector in
     * composeNavHostContent takes the value. A value emitted while nothing collects, before the
     * content is composed or after it leaves composition, is dropped, not queued.
     */
    private val navigateInCompose = MutableSharedFlow<ComposeScreen>()
    /**
     * Told which screen is on top of the back stack, by the back stack collector in
     * composeNavHostContent.
     */
    private val coordinatorInteractor = CoordinatorInteractor()
    /**
     * Supplies the connectivity flow that switches the no-internet screen on and off.
     */
    private val checkInternetInteractor = CheckInternetInteractor()

    /**
     * Builds the Scaffold and starts the long-running collectors. The remembered states are
     * created here and passed down by reference, so handleNavigation can write them and the body
     * and snackbar host recompose from them.
     */
    @Composable
    private fun composeNavHostContent(
        composeContainerActivity: AppCompatActivity,
        screen: ComposeScreen
    ) {
        // Used only by the two toast branches of handleNavigation.
        val context = LocalContext.current
        // Created once per composition and shared by the nav host, the request handler and the
        // back stack collector, so all three act on the same back stack.
        val navController = rememberNavController()
        // Remembered so one host survives recomposition; showSnackbar on it suspends until the
        // snackbar shown for that call ends.
        val snackbarHostState = remember { SnackbarHostState() }
        // Content of the current snackbar, null when none is shown; handleNavigation sets it
        // before showing and clears it afterwards.
        val snackbarUiState = remember { mutableStateOf<SnackbarUiState?>(null) }
        // Alert on screen, or null for none; written by the ShowAlertDialog branch and cleared by
        // the alert click wrappers.
        val alertState = remember { mutableStateOf<AlertUiState?>(null) }
        // Holds the bottom sheet to show. Only the ComposeBottomSheet branch of handleNavigation
        // writes it, and scaffoldBodyContent casts its value to ComposeBottomSheet.
        val bottomSheetVisible = remember { mutableStateOf<ComposeScreen>(ComposeBottomSheet.CloseBS) }
        // Starts false, so normal content is drawn until the connectivity flow first reports
        // offline.
        val showNoInternetScreen = remember { mutableStateOf(false) }

        // Keyed on Unit, so the collector starts once when this content enters composition and is
        // not restarted by recomposition; collectLatest acts only on the newest connectivity
        // value.
        LaunchedEffect(Unit) {
            checkInternetInteractor.internetStateWithCheckBackgroundAppFlow().collectLatest { isActive ->
                showNoInternetScreen.value = !isActive
            }
        }

        LaunchedEffect(Unit) {
            // collect runs handleNavigation to completion before taking the next request. A
            // snackbar waiting for its result therefore holds back every later request, and the
            // emit in navigateTo that sent it, until the snackbar ends.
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

        // The snackbar slot and body read the remembered states, so writes made by
        // handleNavigation appear on the next recomposition.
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

        // currentBackStackEntryFlow emits on pushes and pops alike, so returning to an earlier
        // screen is reported as opening it again.
        LaunchedEffect(Unit) {
            // The first back stack entry is the start screen, later entries are resolved from their destination
            navController.currentBackStackEntryFlow.collectIndexed { index, navBackStackEntry ->
                if (index == 0) {
                    // The start entry is reported as the screen passed in, not decoded from its
                    // route.
                    coordinatorInteractor.setCurrentScreen(screen)
                    // Analytics is sent in a child coroutine, so a slow send does not delay
                    // handling of the next back stack entry.
                    launch {
                        AnalyticsInteractor.sendEventOpenScreen(screen)
                    }
                } else {
                    // A null result, meaning no matching template or a missing required argument,
                    // leaves the current screen and analytics untouched. An exception thrown by
                    // the decoder propagates out of this effect.
                    navBackStackEntry.destinationToComposeScreen()?.let { currentScreen ->
                        coordinatorInteractor.setCurrentScreen(currentScreen)
                        launch {
                            AnalyticsInteractor.sendEventOpenScreen(currentScreen)
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the nav host, then either the no-internet screen or the overlays: tooltip, bottom
     * sheet and alert.
     */
    @Composable
    private fun scaffoldBodyContent(
        screen: ComposeScreen,
        navController: NavHostController,
        bottomSheetVisible: MutableState<ComposeScreen>,
        alertState: MutableState<AlertUiState?>,
        showNoInternetScreen: MutableState<Boolean>,
        paddingValues: PaddingValues
    ) {
        // Composed in both branches, so the back stack is kept while offline.
        getNavHost(navController, screen)
        // When offline, the tooltip, bottom sheet and alert are not composed. Their states live in
        // the caller's remembered values, so they reappear when connectivity returns.
        if (showNoInternetScreen.value) {
            NoInternetScreen()
        } else {
            TooltipScreen()
            // The state is written only with ComposeBottomSheet values, by handleNavigation.
            AppBottomSheetContainer(bottomSheetVisible.value as ComposeBottomSheet)
            // Each handler wrapper built below calls the original handler and then clears
            // alertState, which removes the alert from composition.
            alertState.value?.let { alertUiState ->
                val actionClick = remember(alertUiState) {
                    {
                        // Calls the unwrapped handler held in alertUiState, not the wrapper placed
                        // into newAlertUiState, so the wrapper never calls itself.
                        onAlertAction1Click(alertUiState, alertState)
                    }
                }
                val action1 = alertUiState.action1.copy(onClick = actionClick)
                // With no second action, the rebuilt state also has none and no second wrapper is
                // made.
                val action2 = alertUiState.action2?.let { action2UiState ->
                    val actionClick = remember(alertUiState) {
                        {
                            onAlertAction2Click(alertUiState, alertState)
                        }
                    }
                    action2UiState.copy(onClick = actionClick)
                }
                // A wrapper is always installed, but it clears the alert only when the original
                // state has an onClickOutside handler; an alert without one stays open after an
                // outside tap.
                val onClickOutside = remember(alertUiState) {
                    {
                        onAlertClickOutside(alertUiState, alertState)
                    }
                }
                // The rebuilt state goes to Alert while alertState keeps the original handlers,
                // which the wrappers read.
                val newAlertUiState = alertUiState.copy(
                    action1 = action1,
                    action2 = action2,
                    onClickOutside = onClickOutside
                )

                Alert(newAlertUiState)
            }
        }
    }

    /**
     * Draws the custom Snackbar only while snackbarUiState is set. The host's SnackbarData is
     * copied in because dismiss or performAction on it resolves the pending showSnackbar call.
     */
    @Composable
    private fun snackbarHostContent(
        snackbarHostState: SnackbarHostState,
        snackbarUiState: MutableState<SnackbarUiState?>,
    ) {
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
     * action1 is not nullable, so this always runs it and closes the alert.
     */
    private fun onAlertAction1Click(alertUiState: AlertUiState, alertState: MutableState<AlertUiState?>) {
        alertUiState.action1.onClick()
        alertState.value = null
    }

    /**
     * Does nothing when the alert has no second action; otherwise runs it and closes the alert.
     */
    private fun onAlertAction2Click(alertUiState: AlertUiState, alertState: MutableState<AlertUiState?>) {
        alertUiState.action2?.let { action2 ->
            action2.onClick()
            alertState.value = null
        }
    }

    private fun onAlertClickOutside(alertUiState: AlertUiState, alertState: MutableState<AlertUiState?>) {
        alertUiState.onClickOutside?.let { onClickOutside ->
            onClickOutside()
            alertState.value = null
        }
    }

    /**
     * Applies one request. Of the branches here, only ShowSnackbar suspends, and it stays
     * suspended for as long as the snackbar is up.
     */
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
        // Null requests are ignored.
        if (composeScreen == null) return
        when (composeScreen) {
            is ComposeScreen.OnBack -> navigateBackForCompose(
                composeContainerNavController = navController,
                composeContainerActivity = composeContainerActivity
            )

            is ComposeScreen.ShowSnackbar -> {
                // Set before showSnackbar so the host's snackbar slot already has content when the
                // host shows this request.
                snackbarUiState.value = SnackbarUiState(
                    composeScreen.showSnackbarParams.title,
                    composeScreen.showSnackbarParams.subTitle,
                    when (composeScreen.showSnackbarParams.iconType) {
                        // Each icon type maps to the design-system type of the same name; a null
                        // icon type stays null, giving no icon.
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
                // This call stays suspended until one of those happens or the host's duration ends
                // it: a TIMER snackbar ends by its own countdown, an INFINITE_TIMER one stays.
                val snackbarResult = snackbarHostState.showSnackbar(
                    message = "",
                    actionLabel = "",
                    withDismissAction = false,
                    duration = when (snackbarUiState.value?.iconType) {
                        // For example, an INFO snackbar gets Short, and the host ends it on its
                        // own with Dismissed. A TIMER snackbar gets Indefinite and returns only
                        // through the snackbarData handed to the custom view.
                        SnackbarIconType.TIMER, SnackbarIconType.INFINITE_TIMER -> SnackbarDuration.Indefinite
                        else -> SnackbarDuration.Short
                    }
                )
                // Dismissed covers both a timeout and an explicit dismiss; in either case only
                // onDismiss runs, and ActionPerformed runs only onAction.
                when (snackbarResult) {
                    SnackbarResult.Dismissed -> {
                        composeScreen.showSnackbarParams.onDismiss?.invoke()
                    }

                    SnackbarResult.ActionPerformed -> {
                        composeScreen.showSnackbarParams.onAction?.invoke()
                    }
                }
                // Cleared after the result is handled, so the slot is empty until the next
                // ShowSnackbar request fills it.
                snackbarUiState.value = null
            }

            is ComposeScreen.ShowToast -> {
                // Shown without waiting, so the next request is handled at once.
                Toast.makeText(
                    context,
                    composeScreen.message,
                    Toast.LENGTH_SHORT
                ).show()
            }

            is ComposeScreen.ShowToastFromDS -> {
                // Design-system toast with the round logo; the height is passed in pixels,
                // converted with dpToPx.
                val toastState = ToastState(
                    context = context,
                    text = composeScreen.message,
                    length = Toast.LENGTH_SHORT,
                    height = 108.dpToPx(),
                    icon = R.drawable.ic_logo_round
                )
                showCustomToast(toastState)
            }

            is ComposeScreen.ShowAlertDialog -> {
                // Replaces any alert already showing. For each action, isBold becomes isPrimary
                // and testTag becomes tag.
                alertState.value = AlertUiState(
                    title = composeScreen.alertScreenParams.title,
                    message = composeScreen.alertScreenParams.message,
                    action1 = AlertActionUiState(
                        text = composeScreen.alertScreenParams.action1.actionName,
                        isPrimary = composeScreen.alertScreenParams.action1.isBold,
                        onClick = composeScreen.alertScreenParams.action1.onClick,
                        tag = composeScreen.alertScreenParams.action1.testTag
                    ),
                    action2 = composeScreen.alertScreenParams.action2?.let {
                        AlertActionUiState(
                            text = it.actionName,
                            isPrimary = it.isBold,
                            onClick = it.onClick,
                            tag = it.testTag
                        )
                    },
                    onClickOutside = composeScreen.alertScreenParams.onClickOutside
                )
            }

            is ComposeScreen.TwoFaAuthScreen -> navController.navigate(composeScreen.toRoute()) {
                // Inclusive popUpTo on this route pops a matching entry, and everything above it,
                // before the new one is pushed. For example, a stack of Home, TwoFaAuth, X becomes
                // Home, TwoFaAuth, so only one copy stays.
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
     * Pops one entry from the compose back stack; with a null activity nothing happens.
     */
    private fun navigateBackForCompose(
        composeContainerNavController: NavHostController,
        composeContainerActivity: AppCompatActivity?,
    ) {
        composeContainerActivity?.let {
            // popBackStack returns false when there is no earlier destination to return to.
            val navigated = composeContainerNavController.popBackStack()

            // The back event is sent only after a pop that actually happened.
            if (!navigated) return
            AnalyticsInteractor.sendEventBack()
        }
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    internal fun initComposeContainer(composeContainerActivity: AppCompatActivity) {
        // A logged-in user starts on HomeScreen; anyone else starts on OnBoardingScreen.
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
     * Suspends until the collector accepts the request, which can mean waiting for a visible
     * snackbar to end. With no content collecting, the request is lost.
     */
    suspend fun navigateTo(composeScreen: ComposeScreen) {
        navigateInCompose.emit(composeScreen)
    }
}

/**
 * Rebuilds a ComposeScreen from a back stack entry. It matches the destination route to a template
 * by exact string equality, then reads values from the arguments bundle. Returns null when no
 * template matches or, for most screens, when a required argument is missing; Enable2FaScreen and
 * MfaScreen throw instead.
 */
fun NavBackStackEntry.destinationToComposeScreen(): ComposeScreen? {
    // find returns the first template whose string equals the route, so two templates sharing a
    // string would always resolve to the earlier one.
    val screenTemplate = ComposeScreenRouteTemplate.entries.find {
        it.routeTemplate == destination.route
    } ?: return null
    return when (screenTemplate) {
        ComposeScreenRouteTemplate.AiAnalyticsScreen -> ComposeScreen.AiAnalyticsScreen
        ComposeScreenRouteTemplate.ChartExampleScreen -> ComposeScreen.ChartExampleScreen
        ComposeScreenRouteTemplate.OrdersScreen -> ComposeScreen.OrdersScreen
        ComposeScreenRouteTemplate.BonusBannerScreen -> ComposeScreen.BonusBannerScreen
        ComposeScreenRouteTemplate.AccountListScreen -> ComposeScreen.AccountListScreen
        ComposeScreenRouteTemplate.EventCalendarFilterCountryScreen -> ComposeScreen.EventCalendarFilterCountryScreen
        ComposeScreenRouteTemplate.EconomicCalendarListScreen -> ComposeScreen.EconomicCalendarListScreen
        // Screens built with an empty argument list here take no values from the bundle.
        ComposeScreenRouteTemplate.HomeScreen -> ComposeScreen.HomeScreen()
        ComposeScreenRouteTemplate.OnboardingMenuScreen -> ComposeScreen.OnboardingMenuScreen()
        ComposeScreenRouteTemplate.PhoneVerifyScreen -> ComposeScreen.PhoneVerifyScreen()
        ComposeScreenRouteTemplate.SecurityScreen -> ComposeScreen.SecurityScreen
        ComposeScreenRouteTemplate.ActiveSessionErrorScreen -> ComposeScreen.ActiveSessionErrorScreen
        ComposeScreenRouteTemplate.ActiveSessionSuccessScreen -> ComposeScreen.ActiveSessionSuccessScreen
        ComposeScreenRouteTemplate.ActiveSessionScreen -> ComposeScreen.ActiveSessionScreen
        ComposeScreenRouteTemplate.Disable2FaScreen -> ComposeScreen.Disable2FaScreen
        ComposeScreenRouteTemplate.TwoFaAuthScreen -> ComposeScreen.TwoFaAuthScreen
        ComposeScreenRouteTemplate.TradingPlanScreen -> ComposeScreen.TradingPlanScreen
        ComposeScreenRouteTemplate.VerificationPaymentMethodScreen -> ComposeScreen.VerificationPaymentMethodScreen
        ComposeScreenRouteTemplate.DocumentVerifyScreen -> ComposeScreen.DocumentVerifyScreen()
        ComposeScreenRouteTemplate.UpdateAppScreen -> ComposeScreen.UpdateAppScreen
        ComposeScreenRouteTemplate.ChangeLanguageScreen -> ComposeScreen.ChangeLanguageScreen
        ComposeScreenRouteTemplate.Chat2DeskScreen -> ComposeScreen.Chat2DeskScreen
        ComposeScreenRouteTemplate.DesignSystemIndexBarScreen -> ComposeScreen.DesignSystemIndexBarScreen
        ComposeScreenRouteTemplate.DesignSystemCheckBoxScreen -> ComposeScreen.DesignSystemCheckBoxScreen
        ComposeScreenRouteTemplate.DesignSystemSpinnerScreen -> ComposeScreen.DesignSystemSpinnerScreen
        ComposeScreenRouteTemplate.DesignSystemActionButtonScreen -> ComposeScreen.DesignSystemActionButtonScreen
        ComposeScreenRouteTemplate.DesignSystemSegmentControlScreen -> ComposeScreen.DesignSystemSegmentControlScreen
        ComposeScreenRouteTemplate.DesignSystemRadioButtonScreen -> ComposeScreen.DesignSystemRadioButtonScreen
        ComposeScreenRouteTemplate.DesignSystemPhoneDropDownScreen -> ComposeScreen.DesignSystemPhoneDropDownScreen
        ComposeScreenRouteTemplate.DesignSystemCardScreen -> ComposeScreen.DesignSystemCardScreen
        ComposeScreenRouteTemplate.DesignSystemTextAreaScreen -> ComposeScreen.DesignSystemTextAreaScreen
        ComposeScreenRouteTemplate.DesignSystemTitleScreen -> ComposeScreen.DesignSystemTitleScreen
        ComposeScreenRouteTemplate.DesignSystemActionSheetScreen -> ComposeScreen.DesignSystemActionSheetScreen
        ComposeScreenRouteTemplate.DesignSystemActiveCellScreen -> ComposeScreen.DesignSystemActiveCellScreen
        ComposeScreenRouteTemplate.DesignSystemAlertScreen -> ComposeScreen.DesignSystemAlertScreen
        ComposeScreenRouteTemplate.DesignSystemBadgeScreen -> ComposeScreen.DesignSystemBadgeScreen
        ComposeScreenRouteTemplate.DesignSystemAvatarScreen -> ComposeScreen.DesignSystemAvatarScreen
        ComposeScreenRouteTemplate.DesignSystemSelectScreen -> ComposeScreen.DesignSystemSelectScreen
        ComposeScreenRouteTemplate.DesignSystemAccountCardScreen -> ComposeScreen.DesignSystemAccountCardScreen
        ComposeScreenRouteTemplate.DesignSystemToastScreen -> ComposeScreen.DesignSystemToastScreen
        ComposeScreenRouteTemplate.DesignSystemSwitchScreen -> ComposeScreen.DesignSystemSwitchScreen
        ComposeScreenRouteTemplate.DesignSystemStatusScreen -> ComposeScreen.DesignSystemStatusScreen
        ComposeScreenRouteTemplate.DesignSystemSnackBarScreen -> ComposeScreen.DesignSystemSnackBarScreen
        ComposeScreenRouteTemplate.DesignSystemNavBarScreen -> ComposeScreen.DesignSystemNavBarScreen
        ComposeScreenRouteTemplate.DesignSystemInputScreen -> ComposeScreen.DesignSystemInputScreen
        ComposeScreenRouteTemplate.DesignSystemCounterScreen -> ComposeScreen.DesignSystemCounterScreen
        ComposeScreenRouteTemplate.DesignSystemChipsScreen -> ComposeScreen.DesignSystemChipsScreen
        ComposeScreenRouteTemplate.DesignSystemButtonScreen -> ComposeScreen.DesignSystemButtonScreen
        ComposeScreenRouteTemplate.DesignSystemBottomSheetScreen -> ComposeScreen.DesignSystemBottomSheetScreen
        ComposeScreenRouteTemplate.DesignSystemBannerScreen -> ComposeScreen.DesignSystemBannerScreen
        ComposeScreenRouteTemplate.DesignSystemFontScreen -> ComposeScreen.DesignSystemFontScreen
        ComposeScreenRouteTemplate.DesignSystemColorScreen -> ComposeScreen.DesignSystemColorScreen
        ComposeScreenRouteTemplate.DesignSystemMainScreen -> ComposeScreen.DesignSystemMainScreen
        ComposeScreenRouteTemplate.InviteFriendWithTradingScreen -> ComposeScreen.InviteFriendWithTradingScreen
        ComposeScreenRouteTemplate.InviteFriendNotAvailableScreen -> ComposeScreen.InviteFriendNotAvailableScreen
        ComposeScreenRouteTemplate.InviteFriendReferrerClientsScreen -> ComposeScreen.InviteFriendReferrerClientsScreen
        ComposeScreenRouteTemplate.InviteFriendReferralScreen -> ComposeScreen.InviteFriendReferralScreen
        ComposeScreenRouteTemplate.InviteFriendReferrerScreen -> ComposeScreen.InviteFriendReferrerScreen
        ComposeScreenRouteTemplate.AddFavouriteQuotesScreen -> ComposeScreen.AddFavouriteQuotesScreen
        ComposeScreenRouteTemplate.EditFavouriteQuotesScreen -> ComposeScreen.EditFavouriteQuotesScreen
        ComposeScreenRouteTemplate.TradeMainScreen -> ComposeScreen.TradeMainScreen
        ComposeScreenRouteTemplate.QuotesMainScreen -> ComposeScreen.QuotesMainScreen
        ComposeScreenRouteTemplate.ThemeScreen -> ComposeScreen.ThemeScreen
        ComposeScreenRouteTemplate.SelectPhoneCountryCodeScreen -> ComposeScreen.SelectPhoneCountryCodeScreen
        ComposeScreenRouteTemplate.SelectSymbolScreen -> ComposeScreen.SelectSymbolScreen
        ComposeScreenRouteTemplate.ActionSheetScreen -> ComposeScreen.ActionSheetScreen
        ComposeScreenRouteTemplate.NotificationsMainScreen -> ComposeScreen.NotificationsMainScreen
        ComposeScreenRouteTemplate.ClientAgreementScreen -> ComposeScreen.ClientAgreementScreen()
        ComposeScreenRouteTemplate.ProfileScreen -> ComposeScreen.ProfileScreen()
        ComposeScreenRouteTemplate.EmailConfirmScreen -> ComposeScreen.EmailConfirmScreen()
        ComposeScreenRouteTemplate.EmailChangeScreen -> ComposeScreen.EmailChangeScreen()
        ComposeScreenRouteTemplate.EmailVerifyScreen -> ComposeScreen.EmailVerifyScreen
        ComposeScreenRouteTemplate.PhoneNewScreen -> ComposeScreen.PhoneNewScreen()
        ComposeScreenRouteTemplate.PhoneConfirmScreen -> ComposeScreen.PhoneConfirmScreen()
        ComposeScreenRouteTemplate.InfoScreen -> ComposeScreen.InfoScreen
        ComposeScreenRouteTemplate.AnalyticsScreen -> ComposeScreen.AnalyticsScreen
        ComposeScreenRouteTemplate.NewsScreen -> ComposeScreen.NewsScreen
        ComposeScreenRouteTemplate.ContactusScreen -> {
            // Bundle.getString gives null for an absent key, which yields no screen.
            // String.toBoolean is true only for "true" in any letter case, so "True" gives true
            // and "yes" gives false.
            val isShowToolbar = arguments?.getString("key_is_show_toolbar")?.toBoolean() ?: return null
            ComposeScreen.ContactusScreen(isShowToolbar = isShowToolbar)
        }
        ComposeScreenRouteTemplate.MoreUniversalScreen -> {
            // A missing search argument gives null, not a screen without search text.
            val searchText = arguments?.getString("item_search_text") ?: return null
            // "EMPTY" stands for no search text
            if (searchText == "EMPTY") {
                ComposeScreen.MoreUniversalScreen()
            } else {
                ComposeScreen.MoreUniversalScreen(searchText)
            }
        }
        ComposeScreenRouteTemplate.ArticleDetailScreen -> {
            val campaignId = arguments?.getString("campaign_id") ?: return null
            ComposeScreen.ArticleDetailScreen(campaignId = campaignId)
        }
        ComposeScreenRouteTemplate.PartnershipApplicationsScreen -> {
            val partnerCode = arguments?.getString("partnerCode") ?: return null
            ComposeScreen.PartnershipApplicationsScreen(
                partnerCode = partnerCode
            )
        }
        // These partnership, PIN, login and reset screens take no arguments and map straight to
        // their objects.
        ComposeScreenRouteTemplate.PartnershipAcceptedScreen -> {
            ComposeScreen.PartnershipAcceptedScreen
        }
        ComposeScreenRouteTemplate.PartnershipSuccessCancelCodeScreen -> {
            ComposeScreen.PartnershipSuccessCancelCodeScreen
        }
        ComposeScreenRouteTemplate.PartnershipFailCancelCodeScreen -> {
            ComposeScreen.PartnershipFailCancelCodeScreen
        }
        ComposeScreenRouteTemplate.PinCreateScreen -> {
            ComposeScreen.PinCreateScreen
        }
        ComposeScreenRouteTemplate.Login2FAContactScreen -> {
            ComposeScreen.Login2FAContactScreen
        }
        ComposeScreenRouteTemplate.Login2FASmsScreen -> {
            ComposeScreen.Login2FASmsScreen
        }
        ComposeScreenRouteTemplate.Login2FAScreen -> {
            ComposeScreen.Login2FAScreen
        }

        ComposeScreenRouteTemplate.ResetPasswordScreen -> {
            ComposeScreen.ResetPasswordScreen
        }
        ComposeScreenRouteTemplate.LoginScreen -> ComposeScreen.LoginScreen()
        ComposeScreenRouteTemplate.OnBoardingScreen -> ComposeScreen.OnBoardingScreen()
        ComposeScreenRouteTemplate.Enable2FaScreen -> {
            // Unlike most branches, missing arguments throw IllegalArgumentException, which
            // propagates to whoever called this function.
            val credentialsUrl = arguments?.getString("url")
                ?: throw IllegalArgumentException("credentialsUrl for Enable2FaScreen is not set")
            val workFlowId = arguments?.getString("workflow_id")
                ?: throw IllegalArgumentException("workFlowId for Enable2FaScreen is not set")
            ComposeScreen.Enable2FaScreen(credentialsUrl, workFlowId)
        }
        ComposeScreenRouteTemplate.MfaScreen -> {
            // valueOf also throws IllegalArgumentException when the stored name matches no
            // MfaWorkflowType constant.
            val workflowType = arguments?.getString("workflow_type")?.let { MfaWorkflowType.valueOf(it) }
                ?: throw IllegalArgumentException("workflowType for MfaScreen is not set")
            ComposeScreen.MfaScreen(workflowType = workflowType)
        }
        ComposeScreenRouteTemplate.ChangePasswordScreen -> {
            // A missing reset token gives null.
            val resetPasswordToken = arguments?.getString("resetPasswordTokenParam") ?: return null
            ComposeScreen.ChangePasswordScreen(resetPasswordToken = resetPasswordToken)
        }
        ComposeScreenRouteTemplate.RegistrationScreen -> ComposeScreen.RegistrationScreen
        ComposeScreenRouteTemplate.PremiumAnalyticsTradingIdeaDetailsScreen -> {
            // An absent id skips the constructor, and the branch yields null.
            arguments?.getString("ideaId")?.let { ComposeScreen.PremiumAnalyticsTradingIdeaDetailsScreen(it) }
        }
        ComposeScreenRouteTemplate.PremiumAnalyticsTradingIdeaListScreen -> ComposeScreen.PremiumAnalyticsTradingIdeaListScreen
        ComposeScreenRouteTemplate.PremiumAnalyticsMainScreen -> ComposeScreen.PremiumAnalyticsMainScreen
        ComposeScreenRouteTemplate.PremiumAnalyticsDigestListScreen -> ComposeScreen.PremiumAnalyticsDigestListScreen
        ComposeScreenRouteTemplate.PremiumAnalyticsDigestDetailsScreen -> {
            arguments?.getString("digestId")?.let { ComposeScreen.PremiumAnalyticsDigestDetailsScreen(it) }
        }
        ComposeScreenRouteTemplate.PremiumAnalyticsEventListScreen -> ComposeScreen.PremiumAnalyticsEventListScreen
        ComposeScreenRouteTemplate.PremiumAnalyticsEventDetailsScreen -> {
            arguments?.getString("eventId")?.let { eventId ->
                ComposeScreen.PremiumAnalyticsEventDetailsScreen(eventId)
            }
        }
        ComposeScreenRouteTemplate.FullRegistrationScreen -> ComposeScreen.FullRegistrationScreen
        ComposeScreenRouteTemplate.FinanceMenuScreen -> ComposeScreen.FinanceMenuScreen()
        ComposeScreenRouteTemplate.PromoMenuScreen -> ComposeScreen.PromoMenuScreen()
        ComposeScreenRouteTemplate.MyProfileMenuScreen -> ComposeScreen.MyProfileMenuScreen()
        ComposeScreenRouteTemplate.ServicesMenuScreen -> ComposeScreen.ServicesMenuScreen()
        ComposeScreenRouteTemplate.WebViewScreen -> {
            // The return null statements inside let leave the whole function, because let is
            // inline; any missing key means no screen.
            val nonNullableArguments = arguments?.let { bundle ->
                val title = bundle.getString("title") ?: return null
                val url = bundle.getString("url") ?: return null
                val type = bundle.getString("promo") ?: return null
                val isBoldTextTitle = bundle.getString("isTitleTextBig") ?: return null
                // The infix chain nests left to right as ((title to url) to type) to flag, which
                // is why the title is read below as first.first.first. WebViewType.valueOf throws
                // on an unknown name.
                title to url to WebViewType.valueOf(type) to isBoldTextTitle.toBoolean()
            } ?: return null
            val screenParams = WebViewScreenParams(
                title = nonNullableArguments.first.first.first,
                url = nonNullableArguments.first.first.second,
                promo = nonNullableArguments.first.second,
                isTitleTextBig = nonNullableArguments.second)
            ComposeScreen.WebViewScreen(screenParams)
        }
        ComposeScreenRouteTemplate.TradingWebViewScreen -> {
            // All three keys are required; the values stay strings in the Triple until toBoolean
            // converts the two flags below.
            val nonNullableArguments = arguments?.let { bundle ->
                val isDemo = bundle.getString("isDemo") ?: return null
                val accountId = bundle.getString("accountId") ?: return null
                val isOnboarding = bundle.getString("isOnboarding") ?: return null
                Triple(isDemo, accountId, isOnboarding)
            } ?: return null
            val screenParams = TradingWebViewScreenParams(
                    isDemo = nonNullableArguments.first.toBoolean(),
                    accountId = nonNullableArguments.second,
                    isOnBoarding = nonNullableArguments.third.toBoolean()
                )
            ComposeScreen.TradingWebViewScreen(screenParams)
        }
        ComposeScreenRouteTemplate.TransferScreen -> {
            // Both ids are optional and passed on as null when absent; the withdrawal branch below
            // follows the same rule.
            val walletId = arguments?.getString("wallet_id")
            val accountId = arguments?.getString("account_id")
            ComposeScreen.TransferScreen(accountId = accountId, walletId = walletId)
        }
        ComposeScreenRouteTemplate.WithdrawalScreen -> {
            val walletId = arguments?.getString("wallet_id")
            val accountId = arguments?.getString("account_id")
            ComposeScreen.WithdrawalScreen(accountId = accountId, walletId = walletId)
        }
        ComposeScreenRouteTemplate.DepositScreen -> {
            // All three ids are required here, unlike in the transfer and withdrawal branches.
            val nonNullableArguments = arguments?.let { bundle ->
                val walletId = bundle.getString("wallet_id") ?: return null
                val accountId = bundle.getString("account_id") ?: return null
                val campaignId = bundle.getString("campaign_id") ?: return null
                Triple(walletId, accountId, campaignId)
            } ?: return null
            ComposeScreen.DepositScreen(
                accountWalletId = nonNullableArguments.first,
                accountId = nonNullableArguments.second,
                campaignId = nonNullableArguments.third
            )
        }
        ComposeScreenRouteTemplate.AccountsScreen -> {
            // Bundle.getBoolean already returns false for a missing key, so the false default
            // applies only when the entry has no arguments bundle.
            val showOperationHistory =
                arguments?.getBoolean("accounts_is_show_operation_history") ?: false
            // campaign_id is required even though the history flag is not.
            val campaignId: String = arguments?.getString("campaign_id") ?: return null
            ComposeScreen.AccountsScreen(
                isShowOperationHistory = showOperationHistory,
                campaignId = campaignId
            )
        }
        ComposeScreenRouteTemplate.NewTradingAccountScreen -> {
            // Every value here is optional, and the screen is built whatever they resolve to.
            val platform = arguments?.getString("new_trading_account_platform")?.toMtPlatform()
            val type = arguments?.getString("new_trading_account_type")?.toAccountType()
            val currency = arguments?.getString("new_trading_account_currency")?.toAccountCurrency()
            // getInt gives 0 and getBoolean gives false for missing keys, so with a bundle
            // present, leverage and netting are never null; they are null only when there is no
            // bundle.
            val leverage = arguments?.getInt("new_trading_account_leverage")
            val isNetting = arguments?.getBoolean("new_trading_account_netting")

            ComposeScreen.NewTradingAccountScreen(
                mtPlatform = platform,
                accountType = type,
                currency = currency,
                leverage = leverage,
                netting = isNetting
            )
        }
        ComposeScreenRouteTemplate.NewTradingAccountDordaVex -> {
            val title = arguments?.getString("new_trading_account_title") ?: return null
            // getInt never returns null on a bundle, so this return null happens only when
            // arguments is null; a missing login key yields 0.
            val login = arguments?.getInt("new_trading_account_login") ?: return null
            val password = arguments?.getString("new_trading_account_password") ?: return null
            // A missing screen type string or a null from its conversion also gives no screen.
            val screenType = arguments?.getString("new_trading_account_screen_type")?.toNewTradingAccountDordaVexType() ?: return null
            ComposeScreen.NewTradingAccountDordaVex(
                title = title,
                login = login,
                password = password,
                screenType = screenType
            )
        }
        ComposeScreenRouteTemplate.NewTradingAccountMt4Screen -> {
            // Same rule as in the branch above: login becomes 0 when its key is absent, while the
            // password and id keys are required.
            val login = arguments?.getInt("new_trading_account_login") ?: return null
            val password = arguments?.getString("new_trading_account_password") ?: return null
            val accountId = arguments?.getString("new_trading_account_id") ?: return null
            ComposeScreen.NewTradingAccountMt4Screen(
                accountId = accountId,
                login = login,
                password = password
            )
        }
    }
}
