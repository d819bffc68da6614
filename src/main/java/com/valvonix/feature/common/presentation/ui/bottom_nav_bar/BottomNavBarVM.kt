/*
 * Builds and drives a bottom navigation bar. The view model keeps one state flow of
 * BottomNavBarUiState, seeded from the outer state with no items, and two collectors launched from
 * init keep it current. One collector rebuilds the whole tab list whenever the authorised flag or
 * the quotes-allowed flag changes; the other follows the more-informer flag and stamps it onto the
 * More tab. Each tab's click handler records an audit event and, only when the current screen is
 * not already that tab's screen, hands a navigation target to the coordinator.
 */
package com.valvonix.feature.common.presentation.ui.bottom_nav_bar

import androidx.navigation.NavOptions
import com.valvonix.domain.account.domain.interactor.AccountListInteractor
import com.valvonix.domain.account.domain.interactor.AccountStateInteractor
import com.valvonix.domain.account.domain.interactor.CurrentAccountInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.ComposeScreenRouteTemplate
import com.valvonix.domain.coordinator.entity.IntentOpenMt4
import com.valvonix.domain.coordinator.entity.TradingWebViewScreenParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.onboarding.entity.ViewData
import com.valvonix.domain.onboarding.interactor.OnBoardingInteractor
import com.valvonix.domain.tabmore.interactor.CustomMenuInteractor
import com.valvonix.domain.update.domain.interactor.CheckUpdateInteractor
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor
import com.valvonix.feature.common.domain.interactor.AuditForBottomNavBarInteractor
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.resource.R
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Coroutines are launched in the injected coroutineScope rather than a scope owned here, so the
 * collectors and the trading lookup live exactly as long as that scope.
 */
class BottomNavBarVM constructor(
    outerUiState: BottomNavBarOuterUiState,
    private val coroutineScope: CoroutineScope
) : BaseViewModel() {

    /**
     * Kotlin runs property initializers and init blocks in textual order, so these interactors and
     * the state flow must stay declared above init, because the subscriptions started there read
     * them.
     */
    private val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor: ResourceInteractor = ResourceInteractor()
    private val userAuthorisedInteractor: UserAuthorisedInteractor =
        UserAuthorisedInteractor
    private val allowedFeaturesInteractor: AllowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val auditForBottomNavBarInteractor: AuditForBottomNavBarInteractor =
        AuditForBottomNavBarInteractor()
    private val accountStateInteractor: AccountStateInteractor = AccountStateInteractor()
    private val checkUpdateInteractor: CheckUpdateInteractor =
        CheckUpdateInteractor
    private val onBoardingInteractor: OnBoardingInteractor = OnBoardingInteractor()
    private val currentAccountInteractor: CurrentAccountInteractor = CurrentAccountInteractor()
    private val accountListInteractor: AccountListInteractor = AccountListInteractor()
    private val customMenuInteractor: CustomMenuInteractor = CustomMenuInteractor()

    /**
     * Holds the single source of truth for the bar; all writes go through update, which retries
     * its lambda until the compare-and-set succeeds, so the two collectors cannot overwrite each
     * other's change.
     */
    private val _uiStateFlow: MutableStateFlow<BottomNavBarUiState> = MutableStateFlow(
        initUiState(outerUiState)
    )
    val uiStateFlow: StateFlow<BottomNavBarUiState> = _uiStateFlow.asStateFlow()

    init {
        subscribeRelatedData()
        subscribeIsShowMoreInformer()
    }

    private fun initUiState(outerUiState: BottomNavBarOuterUiState): BottomNavBarUiState {
        return BottomNavBarUiState(
            outerUiState = outerUiState,
            isShowMoreInformer = false,
            items = emptyList(),
        )
    }

    /**
     * Picks one of three tab layouts from the latest pair of authorised and quotes-allowed values.
     * The More badge is carried over from the current state, because freshly built items always
     * start with it off.
     */
    private fun subscribeRelatedData() {
        coroutineScope.launch {
            combine(
                userAuthorisedInteractor.isUserAuthorisedFlow(),
                allowedFeaturesInteractor.isAllowedQuotesFlow(),
            ) { isAuthorised, isQuotesAllowed ->
                Pair(isAuthorised, isQuotesAllowed)
            }
                .collectLatest { pair ->
                    val isAuthorised = pair.first
                    val isQuotesAllowed = pair.second
                    _uiStateFlow.update { uiState ->
                        uiState.copy(items = changeMoreInformer(
                            items = if (isAuthorised) {
                                if (isQuotesAllowed) {
                                    getItemsForAuthWithQuotes()
                                } else {
                                    getItemsForAuth()
                                }
                            } else {
                                getItemsForNoAuth()
                            },
                            isShowMoreInformer = uiState.isShowMoreInformer
                        ))
                    }
                }
        }
    }

    /**
     * Keeps the stored flag and the More item in step. Each call launches another collector in
     * coroutineScope, so calling it again beyond init adds a second subscriber. Applying the flag
     * to both fields means the result is the same whichever collector runs last.
     */
    fun subscribeIsShowMoreInformer() {
        coroutineScope.launch {
            customMenuInteractor.isShowMoreInformerFlow()
                .collectLatest { isShowMoreInformer ->
                    _uiStateFlow.update { uiState ->
                        uiState.copy(
                            isShowMoreInformer = isShowMoreInformer,
                            items = changeMoreInformer(
                                items = uiState.items,
                                isShowMoreInformer = isShowMoreInformer
                            )
                        )
                    }
                }
        }
    }

    /**
     * Returns a new list in which only items of type More get the given flag; other items are kept
     * unchanged. A list with no More item, such as the unauthorised layout, comes back with the
     * same contents.
     */
    private fun changeMoreInformer(
        items: List<BottomNavBarItemUiState>,
        isShowMoreInformer: Boolean
    ): List<BottomNavBarItemUiState> {
        return items.map { item ->
            if (item.itemType == BottomNavBarItem.More) {
                item.copy(isShowMoreInformer = isShowMoreInformer)
            } else {
                item
            }
        }
    }

    /**
     * Selection is decided once, at build time, by comparing each tab type with
     * outerUiState.currentTab. It is not recomputed until the list is rebuilt.
     */
    private fun getItemsForAuth(): List<BottomNavBarItemUiState> {
        return mutableListOf<BottomNavBarItemUiState>().apply {
            add(
                element = homeItem().copy(
                    isSelected = uiStateFlow.value.outerUiState.currentTab
                            == BottomNavBarItem.Main
                )
            )
            // STORE_REVIEW being allowed hides both Demo and Trading together; Home, Chat and More
            // stay.
            if (!allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.STORE_REVIEW)) {
                add(
                    element = demoItem().copy(
                        isSelected = uiStateFlow.value.outerUiState.currentTab
                                == BottomNavBarItem.Demo
                    )
                )
                add(
                    element = tradingItem().copy(
                        isSelected = uiStateFlow.value.outerUiState.currentTab
                                == BottomNavBarItem.Trading
                    )
                )
            }
            add(
                element = chatItem().copy(
                    isSelected = uiStateFlow.value.outerUiState.currentTab
                            == BottomNavBarItem.Chat
                )
            )
            add(
                element = moreItem().copy(
                    isSelected = uiStateFlow.value.outerUiState.currentTab
                            == BottomNavBarItem.More
                )
            )
        }.toList()
    }

    /**
     * Same layout as getItemsForAuth except that Quotes takes the Chat slot, so Chat cannot be
     * reached from the bar in this mode.
     */
    private fun getItemsForAuthWithQuotes(): List<BottomNavBarItemUiState> {
        return mutableListOf<BottomNavBarItemUiState>().apply {
            add(
                element = homeItem().copy(
                    isSelected = uiStateFlow.value.outerUiState.currentTab
                            == BottomNavBarItem.Main
                )
            )
            if (!allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.STORE_REVIEW)) {
                add(
                    element = demoItem().copy(
                        isSelected = uiStateFlow.value.outerUiState.currentTab
                                == BottomNavBarItem.Demo
                    )
                )
                add(
                    element = tradingItem().copy(
                        isSelected = uiStateFlow.value.outerUiState.currentTab
                                == BottomNavBarItem.Trading
                    )
                )
            }
            add(
                element = quotesItem().copy(
                    isSelected = uiStateFlow.value.outerUiState.currentTab
                            == BottomNavBarItem.Quotes
                )
            )
            add(
                element = moreItem().copy(
                    isSelected = uiStateFlow.value.outerUiState.currentTab
                            == BottomNavBarItem.More
                )
            )
        }.toList()
    }

    /**
     * The unauthorised bar has no More tab, so the more-informer flag has no visible effect here.
     */
    private fun getItemsForNoAuth(): List<BottomNavBarItemUiState> {
        return mutableListOf<BottomNavBarItemUiState>().apply {
            add(
                element = homeItem().copy(
                    isSelected = uiStateFlow.value.outerUiState.currentTab
                            == BottomNavBarItem.Main
                )
            )
            add(
                element = chatItem().copy(
                    isSelected = uiStateFlow.value.outerUiState.currentTab
                            == BottomNavBarItem.Chat
                )
            )
        }.toList()
    }

    private fun isAvailableHomeOnboarding(): Boolean {
        return allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.ONBOARDING_MAIN_PAGE)
    }

    /**
     * Returns true when navigation should happen: when there is no current screen, or when it
     * differs from the clicked tab's screen. More is compared by toString against a fresh
     * MoreUniversalScreen; every other tab is compared by class. Demo and Trading map to the same
     * TradingWebViewScreen class, so clicking Demo while the live trading web view is showing
     * returns false and nothing navigates.
     */
    private fun isCurrentScreenNoMatchToCurrentItem(clickedItem: BottomNavBarItem): Boolean {
        val currentScreen = coordinatorInteractor.getCurrentScreen()
        val clickedItemRouteTemplate = when (clickedItem) {
            BottomNavBarItem.Main -> ComposeScreen.HomeScreen().javaClass
            BottomNavBarItem.Trading -> ComposeScreen.TradingWebViewScreen::class.java
            BottomNavBarItem.Demo -> ComposeScreen.TradingWebViewScreen::class.java
            BottomNavBarItem.Quotes -> ComposeScreen.QuotesMainScreen::class.java
            BottomNavBarItem.More -> ComposeScreen.MoreUniversalScreen().javaClass
            BottomNavBarItem.Chat -> ComposeScreen.ContactusScreen().javaClass
        }
        return currentScreen?.let {
            if (clickedItem == BottomNavBarItem.More) {
                currentScreen.toString() != ComposeScreen.MoreUniversalScreen().toString()
            } else {
                currentScreen.javaClass != clickedItemRouteTemplate
            }
        } ?: true
    }

    /**
     * Item factories build each tab unselected and without a badge; callers set isSelected, and
     * changeMoreInformer sets the badge. The click handler is bound to this view model.
     */
    private fun homeItem(): BottomNavBarItemUiState {
        return BottomNavBarItemUiState(
            itemType = BottomNavBarItem.Main,
            isEnabled = true,
            isSelected = false,
            icon = R.drawable.ic_ds_logo,
            title = resourceInteractor.getStringResource(R.string.home),
            testTag = "BottomNavBar.Item.Home",
            contentDescription = "Home tab",
            isShowMoreInformer = false,
            onClick = this::onClickHome
        )
    }

    private fun demoItem(): BottomNavBarItemUiState {
        return BottomNavBarItemUiState(
            itemType = BottomNavBarItem.Demo,
            isEnabled = true,
            isSelected = false,
            icon = R.drawable.ic_ds_education,
            title = resourceInteractor.getStringResource(R.string.demo_item),
            testTag = "BottomNavBar.Item.Demo",
            contentDescription = "Demo tab",
            isShowMoreInformer = false,
            onClick = this::onClickTradingDemo
        )
    }

    /**
     * Only Trading and More pass onLayoutCoordinates, so only those two tabs report their layout
     * data to onboarding.
     */
    private fun tradingItem(): BottomNavBarItemUiState {
        return BottomNavBarItemUiState(
            itemType = BottomNavBarItem.Trading,
            isEnabled = true,
            isSelected = false,
            icon = R.drawable.ic_ds_trading,
            title = resourceInteractor.getStringResource(R.string.trading),
            testTag = "BottomNavBar.Item.Trading",
            contentDescription = "Trading tab",
            isShowMoreInformer = false,
            onClick = this::onClickTrading,
            onLayoutCoordinates = this::onLayoutCoordinatesTrade
        )
    }

    private fun quotesItem(): BottomNavBarItemUiState {
        return BottomNavBarItemUiState(
            itemType = BottomNavBarItem.Quotes,
            isEnabled = true,
            isSelected = false,
            icon = R.drawable.ic_ds_indicator,
            title = resourceInteractor.getStringResource(R.string.quotes),
            testTag = "BottomNavBar.Item.Quotes",
            contentDescription = "Quotes tab",
            isShowMoreInformer = false,
            onClick = this::onClickQuotes
        )
    }

    private fun chatItem(): BottomNavBarItemUiState {
        return BottomNavBarItemUiState(
            itemType = BottomNavBarItem.Chat,
            isEnabled = true,
            isSelected = false,
            icon = R.drawable.ic_ds_message,
            title = resourceInteractor.getStringResource(R.string.nav_bar_chat_label),
            testTag = "BottomNavBar.Item.Chat",
            contentDescription = "Chat tab",
            isShowMoreInformer = false,
            onClick = this::onClickChat
        )
    }

    private fun moreItem(): BottomNavBarItemUiState {
        return BottomNavBarItemUiState(
            itemType = BottomNavBarItem.More,
            isEnabled = true,
            isSelected = false,
            icon = R.drawable.ic_ds_more,
            title = resourceInteractor.getStringResource(R.string.more_label),
            testTag = "BottomNavBar.Item.More",
            contentDescription = "More tab",
            isShowMoreInformer = false,
            onClick = this::onClickMore,
            onLayoutCoordinates = this::onLayoutCoordinatesMore
        )
    }

    /**
     * Forwards the More tab's layout data to onboarding each time the UI reports it.
     */
    private fun onLayoutCoordinatesMore(viewData: ViewData) {
        onBoardingInteractor.setBottomNavBarMore(viewData)
    }

    private fun onLayoutCoordinatesTrade(viewData: ViewData) {
        onBoardingInteractor.setBottomNavBarTrade(viewData)
    }

    /**
     * Every click is audited, even when it leads to no navigation.
     */
    private fun onClickHome() {
        auditForBottomNavBarInteractor.bottomNavBarOnClickHome()
        if (isCurrentScreenNoMatchToCurrentItem(BottomNavBarItem.Main)) {
            // The pop-up-to on the Home route with inclusive true asks the navigator to remove the
            // existing Home entry and everything above it before showing the new Home.
            coordinatorInteractor.setNavigateObject(
                ComposeScreen.HomeScreen(
                    navOptions = NavOptions.Builder()
                        .setPopUpTo(
                            route = ComposeScreenRouteTemplate.HomeScreen.routeTemplate,
                            inclusive = true
                        )
                        .build()
                )
            )
        }
    }

    /**
     * Opens the trading web view in demo mode.
     */
    private fun onClickTradingDemo() {
        auditForBottomNavBarInteractor.bottomNavBarOnClickDemo()
        if (isCurrentScreenNoMatchToCurrentItem(BottomNavBarItem.Demo)) {
            coordinatorInteractor.setNavigateObject(
                ComposeScreen.TradingWebViewScreen(
                    TradingWebViewScreenParams(
                        isDemo = true
                    )
                )
            )
        }
    }

    private fun onClickTrading() {
        auditForBottomNavBarInteractor.bottomNavBarOnClickTrading()
        // Live trading needs two gates: the current screen must not already be a
        // TradingWebViewScreen, and checkUserNotRestricted must return true.
        if (isCurrentScreenNoMatchToCurrentItem(BottomNavBarItem.Trading)) {
            if (checkUserNotRestricted()) {
                // The account lookup runs on the IO dispatcher, and the navigation object is set
                // from inside its callback.
                coroutineScope.launch(Dispatchers.IO) {
                    // pair.first is the account list. If any account's platform name is exactly
                    // mt5, the web view opens; otherwise the MT4 intent is sent.
                    accountListInteractor.getAccounts { pair ->
                        // MT5 accounts trade in the web view, others open the MT4 app
                        if (pair.first.any { it.platform.name == "mt5" }) {
                            coordinatorInteractor.setNavigateObject(
                                ComposeScreen.TradingWebViewScreen(
                                    TradingWebViewScreenParams(
                                        isDemo = false
                                    )
                                )
                            )
                        } else {
                            // The login is turned into a string. With no current account it
                            // becomes an empty string; for example, login 12345 gives "12345", and
                            // null gives "".
                            coordinatorInteractor.setNavigateObject(
                                IntentOpenMt4(
                                    login = (currentAccountInteractor.getCurrentAccount()?.login ?: "").toString()
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    private fun onClickQuotes() {
        auditForBottomNavBarInteractor.bottomNavBarOnClickQuotes()
        // QuotesMainScreen is passed as a single shared value, not a new instance.
        if (isCurrentScreenNoMatchToCurrentItem(BottomNavBarItem.Quotes)) {
            coordinatorInteractor.setNavigateObject(ComposeScreen.QuotesMainScreen)
        }
    }

    private fun onClickChat() {
        auditForBottomNavBarInteractor.bottomNavBarOnClickChat()
        if (isCurrentScreenNoMatchToCurrentItem(BottomNavBarItem.Chat)) {
            coordinatorInteractor.setNavigateObject(ComposeScreen.ContactusScreen())
        }
    }

    /**
     * Unlike Home, the pop-up-to here uses inclusive false, so Home stays on the stack beneath
     * More and everything above Home is removed.
     */
    private fun onClickMore() {
        auditForBottomNavBarInteractor.bottomNavBarOnClickMore()
        if (isCurrentScreenNoMatchToCurrentItem(BottomNavBarItem.More)) {
            coordinatorInteractor.setNavigateObject(
                ComposeScreen.MoreUniversalScreen(
                    navOptions = NavOptions.Builder()
                        .setPopUpTo(
                            route = ComposeScreen.HomeScreen().routeTemplate,
                            inclusive = false
                        )
                        .build()
                )
            )
        }
    }
}
