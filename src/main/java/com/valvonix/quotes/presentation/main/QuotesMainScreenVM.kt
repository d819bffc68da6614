/*
 * Merges several interactor flows (favourite, trending and other symbol groups, favourite ids,
 * current account, search filter) into one QuotesMainScreenUiState, published through uiStateFlow.
 * It also turns UI actions into state changes, navigation requests and remote calls. Every
 * collector is launched in init on the injected coroutineScope, and many of them read uiStateFlow
 * to derive further fields, so one update can start another round of derived updates;
 * distinctUntilChanged and StateFlow's equal-value conflation end these rounds. The list reports a
 * row's ViewData, which is kept for the swipe tooltip, shown once automatically or again on
 * request.
 */
package com.valvonix.quotes.presentation.main

import android.content.Context
import com.valvonix.domain.account.interactor.AccountsAndWalletInteractor
import com.valvonix.domain.account.interactor.AccountsAndWalletRequestStateInteractor
import com.valvonix.domain.account.interactor.CurrentAccountInteractor
import com.valvonix.domain.base.entity.RemoteRequestState
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.qoutes.R
import com.valvonix.quotes.domain.entity.SymbolGroup
import com.valvonix.quotes.domain.interactor.AccountSymbolInteractor
import com.valvonix.quotes.domain.interactor.FavouriteGroupInteractor
import com.valvonix.quotes.domain.interactor.FavouritesInteractor
import com.valvonix.quotes.domain.interactor.FilterQuotesMainInteractor
import com.valvonix.quotes.domain.interactor.FilterSymbolInteractor
import com.valvonix.quotes.domain.interactor.ShowEducationIndicatorForMainQuotesInteractor
import com.valvonix.quotes.domain.interactor.ShowHintFirstForSwipeInteractor
import com.valvonix.quotes.domain.interactor.SymbolByGroupRequestStateInteractor
import com.valvonix.quotes.domain.interactor.SymbolsByGroupInteractor
import com.valvonix.quotes.domain.interactor.TrendingSymbolGroupInteractor
import com.valvonix.tooltip.domain.entity.Tooltip
import com.valvonix.tooltip.domain.entity.ViewData
import com.valvonix.tooltip.domain.interactor.TooltipInteractor
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The context is used only to resolve tooltip strings. Nothing in this class cancels the jobs it
 * launches, so every collector runs for as long as coroutineScope does.
 */
class QuotesMainScreenVM(
    private val coroutineScope: CoroutineScope,
    private val context: Context,
) {

    /**
     * Each interactor is constructed here rather than passed in, so each view model instance
     * creates its own set.
     */
    private val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()
    private val symbolsByGroupInteractor: SymbolsByGroupInteractor = SymbolsByGroupInteractor()
    private val favouriteGroupInteractor: FavouriteGroupInteractor = FavouriteGroupInteractor()
    private val trendingSymbolGroupInteractor: TrendingSymbolGroupInteractor = TrendingSymbolGroupInteractor()
    private val currentAccountInteractor: CurrentAccountInteractor = CurrentAccountInteractor()
    private val favouritesInteractor: FavouritesInteractor = FavouritesInteractor()
    private val filterQuotesMainInteractor: FilterQuotesMainInteractor = FilterQuotesMainInteractor()
    private val filterSymbolInteractor: FilterSymbolInteractor = FilterSymbolInteractor()
    private val accountSymbolInteractor: AccountSymbolInteractor = AccountSymbolInteractor()
    private val symbolByGroupRequestStateInteractor: SymbolByGroupRequestStateInteractor = SymbolByGroupRequestStateInteractor()
    private val accountsAndWalletRequestStateInteractor: AccountsAndWalletRequestStateInteractor = AccountsAndWalletRequestStateInteractor()
    private val accountsAndWalletInteractor: AccountsAndWalletInteractor = AccountsAndWalletInteractor()
    private val tooltipInteractor: TooltipInteractor = TooltipInteractor()
    private val showHintFirstForSwipeInteractor: ShowHintFirstForSwipeInteractor = ShowHintFirstForSwipeInteractor()
    private val showEducationIndicatorForMainQuotesInteractor: ShowEducationIndicatorForMainQuotesInteractor = ShowEducationIndicatorForMainQuotesInteractor()

    /**
     * Every writer goes through update, which reruns its lambda until its compare-and-set
     * succeeds, so concurrent collectors changing different fields do not overwrite each other.
     */
    private val _uiStateFlow = MutableStateFlow(
        value = initialQuotesMainScreenUiState,
    )
    val uiStateFlow: StateFlow<QuotesMainScreenUiState> = _uiStateFlow.asStateFlow()

    /**
     * This stays null until the list sends SaveDataForSwipeHint. Both tooltip paths, automatic and
     * on request, need it to be non-null.
     */
    private val itemDataForHintSwipe = MutableStateFlow<ViewData?>(value = null)

    fun processAction(action: QuotesMainScreenUiAction) {
        when (action) {
            QuotesMainScreenUiAction.OnRefresh -> updateData(isRefreshing = true)
            // Navigation is requested first, and the shared filter is cleared after it, so the
            // search text does not survive leaving the screen.
            QuotesMainScreenUiAction.OnBack -> {
                back()
                filterQuotesMainInteractor.clean()
            }
            // The tooltip is shown only if the current state allows it and a row has been
            // reported. Clearing the stored indicator flag then leads
            // subscribeForEducationIndicator to switch off both isShowEducationIndicator and
            // isEnabledEducation.
            QuotesMainScreenUiAction.OnEducation -> coroutineScope.launch {
                val uiState = uiStateFlow.value
                if (checkEnabledTooltipSwipe(uiState = uiState)) {
                    val itemData = itemDataForHintSwipe.value
                    if (itemData != null) {
                        showTooltipForSwipe(itemData)
                        showEducationIndicatorForMainQuotesInteractor.setShowEducationIndicatorForMainQuotes(value = false)
                    }
                }
            }
            is QuotesMainScreenUiAction.OnSearch -> filterQuotesMainInteractor.setFilter(action.filter)
            is QuotesMainScreenUiAction.OnSearchFocusChanged -> searchFocusChange(action.isFocused)
            // Unlike a focus change, which waits 300 ms, this leaves search mode at once. update
            // returns Unit, so also clears the filter after the new state is in place, and
            // subscribeSearchMode then restores the selected tab's ids.
            QuotesMainScreenUiAction.OnSearchBack -> _uiStateFlow.update { uiState ->
                uiState.copy(
                    isSearchMode = false,
                )
            }.also { filterQuotesMainInteractor.clean() }
            QuotesMainScreenUiAction.OnClickEditFavourites -> coordinatorInteractor.setNavigateObject(obj = ComposeScreen.EditFavouriteQuotesScreen)
            is QuotesMainScreenUiAction.OnClickTab -> _uiStateFlow.update { uiState ->
                val index = action.index
                // The index must lie within tabs, because plain list indexing throws if it does
                // not.
                val symbolGroupPage = uiState.tabs[action.index]
                val showSymbolIds = when (val page = symbolGroupPage.page) {
                    is FavouritePage -> page.symbolIds
                    is CommonSymbolPage -> page.symbolIds
                    is TrendingSymbolPage -> page.symbolIds
                }
                // Changing selectedTab also wakes subscribeRelatedData, which watches that index
                // and rebuilds the tabs for it.
                uiState.copy(
                    selectedTab = index,
                    showSymbolIds = showSymbolIds,
                )
            }
            is QuotesMainScreenUiAction.OnClickDeleteFavourite -> removeFavourite(action.symbolId)
            is QuotesMainScreenUiAction.OnClickAddFavourite -> addFavourite(action.symbolId)
            // Only requests whose last recorded state is an error are retried (see
            // updateDataAfterError).
            QuotesMainScreenUiAction.OnClickTryAgain -> updateDataAfterError()
            is QuotesMainScreenUiAction.SaveDataForSwipeHint -> {
                val viewData = action.viewData
                itemDataForHintSwipe.update {
                    viewData
                }
            }
            is QuotesMainScreenUiAction.OnScrollInProgress -> _uiStateFlow.update { uiState ->
                uiState.copy(
                    isScrollInProgress = action.isScrollInProgress,
                )
            }
            // Opens the add-favourites screen from the empty favourites placeholder.
            QuotesMainScreenUiAction.OnClickAddFavouriteEmpty -> coroutineScope.launch {
                coordinatorInteractor.setNavigateObject(obj = ComposeScreen.AddFavouriteQuotesScreen)
            }
        }
    }

    /**
     * These subscriptions read _uiStateFlow and itemDataForHintSwipe, so this block must stay
     * below those property initializers; Kotlin runs initializers and init blocks in textual
     * order. Each call only launches a coroutine, so the order in which they actually start
     * depends on the scope's dispatcher.
     */
    init {
        subscribeRelatedData()
        subscribeForIsShowFavouriteEditList()
        subscribeForIsShowFavouriteEmpty()
        subscribeUpdateData()
        subscribeSearchMode()
        subscribeForSwipeMenuEnabled()
        subscribeForFavouriteIds()
        subscribeForShowFavouriteStar()
        subscribeForError()
        subscribeForShowHintFirst()
        subscribeForEducationIndicator()
        subscribeForEnabledEducation()
    }

    /**
     * This is the only collector that sets isEnabledEducation to false. A true value turns on just
     * the indicator and leaves enabling to subscribeForEnabledEducation.
     */
    private fun subscribeForEducationIndicator() {
        coroutineScope.launch {
            showEducationIndicatorForMainQuotesInteractor.isShowEducationIndicatorForMainQuotesFlow().collectLatest { isShow ->
                _uiStateFlow.update { uiState ->
                    if (isShow) {
                        uiState.copy(
                            isShowEducationIndicator = true,
                        )
                    } else {
                        uiState.copy(
                            isShowEducationIndicator = false,
                            isEnabledEducation = false,
                        )
                    }
                }
            }
        }
    }

    private fun subscribeForEnabledEducation() {
        coroutineScope.launch {
            // Runs only when the tab count changes and exceeds 1. It reads isShowFavouriteEmpty
            // and isShowEducationIndicator as they are at that moment. Later changes to those reach
            // enabledEducation only through subscribeForEducationIndicator, and only to switch it
            // off.
            uiStateFlow.map { uiState ->
                uiState.tabs.size
            }.distinctUntilChanged().collectLatest { size ->
                if (size > 1) {
                    // For example, when the tab count goes from 0 to 3 with favourites present and
                    // the indicator shown, isEnabledEducation becomes true. When the favourites
                    // placeholder is showing, it becomes false.
                    _uiStateFlow.update { uiState ->
                        uiState.copy(
                            isEnabledEducation = !uiState.isShowFavouriteEmpty && uiState.isShowEducationIndicator,
                        )
                    }
                }
            }
        }
    }

    /**
     * A missing account raises isError, but nothing here lowers it again. The next tab build in
     * subscribeRelatedData resets it to false.
     */
    private fun subscribeForError() {
        coroutineScope.launch {
            currentAccountInteractor.getCurrentAccountIdFlow().collectLatest { currentAccountId ->
                if (currentAccountId == null) {
                    _uiStateFlow.update { uiState ->
                        uiState.copy(
                            isError = true,
                        )
                    }
                }
            }
        }
    }

    /**
     * A null id list becomes an empty one. On the favourites tab, subscribeForIsShowFavouriteEmpty
     * then shows the empty placeholder.
     */
    private fun subscribeForFavouriteIds() {
        coroutineScope.launch {
            favouritesInteractor.getFavouriteIdsFlow().collectLatest { favouriteIds ->
                _uiStateFlow.update { uiState ->
                    uiState.copy(
                        favouriteIds = favouriteIds ?: listOf(),
                    )
                }
            }
        }
    }

    /**
     * getOrNull covers a selectedTab past the end of the list, for example before any tab is
     * loaded, and yields false. In search mode showSymbolIds holds the search results, so the flag
     * then follows the filtered list.
     */
    private fun subscribeForIsShowFavouriteEditList() {
        coroutineScope.launch {
            uiStateFlow.map { uiState ->
                val tab = uiState.tabs.getOrNull(uiState.selectedTab)
                if (tab?.page is FavouritePage) {
                    // True only on the favourites tab, when it lists symbols. Any other tab always
                    // yields false.
                    if (uiState.showSymbolIds.isNotEmpty()) {
                        return@map true
                    }
                }
                return@map false
            }.distinctUntilChanged().collectLatest { isShow ->
                _uiStateFlow.update { uiState ->
                    uiState.copy(
                        isShowFavouriteEditList = isShow,
                    )
                }
            }
        }
    }

    /**
     * This flag depends on favouriteIds, not on the shown ids, so a search filter that matches
     * nothing does not bring up the empty placeholder.
     */
    private fun subscribeForIsShowFavouriteEmpty() {
        coroutineScope.launch {
            uiStateFlow.map { uiState ->
                val tab = uiState.tabs.getOrNull(uiState.selectedTab)
                if (tab?.page is FavouritePage) {
                    if (uiState.favouriteIds.isEmpty()) {
                        return@map true
                    }
                }
                return@map false
            }.distinctUntilChanged().collectLatest { isShow ->
                _uiStateFlow.update { uiState ->
                    uiState.copy(
                        isShowFavouriteEmpty = isShow,
                    )
                }
            }
        }
    }

    /**
     * There is no distinctUntilChanged here, so this runs on every state emission. Writing back
     * the same value yields an equal copy, which StateFlow does not emit again, so it does not
     * loop. For example, 2 tabs give true and 1 tab gives false.
     */
    private fun subscribeForShowFavouriteStar() {
        coroutineScope.launch {
            uiStateFlow.map { uiState ->
                uiState.tabs.size
            }.collectLatest { tabsSize ->
                _uiStateFlow.update { uiState ->
                    uiState.copy(
                        isShowFavouriteStar = tabsSize > 1,
                    )
                }
            }
        }
    }

    /**
     * The state must stay unchanged for 1000 ms before it is checked. Both inputs pass only true
     * values and then drop repeats, so combine emits once, when both are ready; isReady is then
     * always true. The stored flag must be exactly true, so null also skips. It is cleared before
     * the tooltip is shown, so the automatic hint appears at most once. The item data is read
     * again at that moment, so the newest row reported is used.
     */
    private fun subscribeForShowHintFirst() {
        coroutineScope.launch {
            uiStateFlow.debounce(
                timeoutMillis = 1000,
            ).map { uiState ->
                checkEnabledTooltipSwipe(uiState = uiState)
            }.filter { isEnabled ->
                isEnabled
            }.distinctUntilChanged().combine(
                itemDataForHintSwipe.map { itemData ->
                    itemData != null
                }.filter { hasItemData ->
                    hasItemData
                }.distinctUntilChanged(),
            ) { isEnabled, hasItemData ->
                isEnabled && hasItemData
            }.collectLatest { isReady ->
                val isShowHintFirst = showHintFirstForSwipeInteractor.isShowHintFirstForSwipe
                val itemData = itemDataForHintSwipe.value
                if (isReady && isShowHintFirst == true && itemData != null) {
                    showHintFirstForSwipeInteractor.setIsShowHintFirstForSwipe(false)
                    showTooltipForSwipe(itemData)
                }
            }
        }
    }

    /**
     * Nothing is written until the first non-null account id arrives, so isSwipeMenuEnabled keeps
     * its initial value until then; the id itself is not used. For example, tabs empty with
     * isError false gives disabled (loading), tabs empty with isError true gives enabled, and
     * search mode always gives disabled.
     */
    private fun subscribeForSwipeMenuEnabled() {
        coroutineScope.launch {
            combine(
                currentAccountInteractor.getCurrentAccountIdFlow().filterNotNull(),
                uiStateFlow.map { uiState ->
                    val isShowSearch = uiState.isSearchMode
                    val isScreenErrorLoading = uiState.tabs.isEmpty() && !uiState.isError
                    isShowSearch || isScreenErrorLoading
                },
            ) { currentAccountId, isSearchOrScreenErrorLoading ->
                !isSearchOrScreenErrorLoading
            }.collectLatest { isSwipeMenuEnabled ->
                _uiStateFlow.update { uiState ->
                    uiState.copy(
                        isSwipeMenuEnabled = isSwipeMenuEnabled,
                    )
                }
            }
        }
    }

    /**
     * combine waits until all four sources have emitted at least once. Tabs are ordered
     * favourites, then trending, then the other groups, and selectedTab is a plain index. If the
     * favourite or trending group appears or disappears, the same index points to a different
     * page.
     */
    private fun subscribeRelatedData() {
        coroutineScope.launch {
            combine(
                favouriteGroupInteractor.getFavouriteGroupFlow(),
                trendingSymbolGroupInteractor.trendingSymbolGroupFlow,
                symbolsByGroupInteractor.getSymbolsByGroupFlow(),
                uiStateFlow.map { uiState ->
                    uiState.selectedTab
                }.distinctUntilChanged(),
            ) { favouriteGroup, trendingSymbolGroup, symbolGroups, currentTabIndex ->
                Pair(Triple(favouriteGroup, trendingSymbolGroup, symbolGroups), currentTabIndex)
            }.collectLatest { (groups, currentTabIndex) ->
                val (favouriteGroup, trendingSymbolGroup, symbolGroups) = groups
                // mutate fills a builder and returns an immutable persistent list, so the state
                // never holds a list that can still change.
                val tabs = persistentListOf<SymbolGroupPage>().mutate { list ->
                    if (favouriteGroup != null) {
                        list.add(favouriteGroup.mapToFavouritePage())
                    }
                    if (trendingSymbolGroup != null) {
                        list.add(trendingSymbolGroup.mapToTrendingSymbolPage())
                    }
                    symbolGroups?.forEach { symbolGroup ->
                        list.add(symbolGroup.mapToSymbolGroupPage())
                    }
                }
                // For example, with tabs [Favourites(a, b), Trending(c), Common(d)] and
                // selectedTab 2 the ids are [d]. An index past the end (null) keeps the ids
                // already shown.
                _uiStateFlow.update { uiState ->
                    val showSymbolIds = when (val page = tabs.getOrNull(currentTabIndex)?.page) {
                        is FavouritePage -> page.symbolIds
                        is CommonSymbolPage -> page.symbolIds
                        is TrendingSymbolPage -> page.symbolIds
                        null -> uiState.showSymbolIds
                    }
                    // Every successful tab build clears isScreenError, including one set by
                    // subscribeForError. isLoading stays true while no group produced a tab, the
                    // skeleton while the account's groups are not loaded. In search mode the shown ids are the
                    // search's (subscribeSearchMode).
                    uiState.copy(
                        tabs = tabs,
                        isError = false,
                        isLoading = tabs.isEmpty(),
                        isSkeleton = symbolGroups == null,
                        showSymbolIds = if (uiState.isSearchMode) uiState.showSymbolIds else showSymbolIds,
                    )
                }
            }
        }
    }

    /**
     * This recomputes when the flattened ids change in search mode, when search mode is entered or
     * left, or when the filter changes. Matching is left to filterSymbolInteractor. combine emits
     * nothing until getFilterFlow has produced a first value. filterText always mirrors the latest
     * filter.
     */
    private fun subscribeSearchMode() {
        coroutineScope.launch {
            // For example, with tabs Favourites(a, b) and Common(b, c) in search mode, the
            // flattened ids are [a, b, c].
            combine(
                uiStateFlow.map { uiState ->
                    if (uiState.isSearchMode) {
                        // In search mode, all ids of all tabs are flattened in tab order; a symbol
                        // present in several groups is listed once (the list keys rows by id).
                        persistentListOf<String>().mutate { list ->
                            uiState.tabs.forEach { symbolGroupPage ->
                                when (val page = symbolGroupPage.page) {
                                    is FavouritePage -> list.addAll(page.symbolIds)
                                    is CommonSymbolPage -> list.addAll(page.symbolIds)
                                    is TrendingSymbolPage -> list.addAll(page.symbolIds)
                                }
                            }
                        }.distinct()
                    } else {
                        // Leaving search emits null: the selected tab's ids are shown again.
                        null
                    }
                }.distinctUntilChanged(),
                filterQuotesMainInteractor.getFilterFlow(),
            ) { symbolIds, filter ->
                Pair(symbolIds, filter)
            }.collectLatest { (symbolIds, filter) ->
                _uiStateFlow.update { uiState ->
                    val showSymbolIds = when {
                        // A null or empty filter in search mode lists nothing; the hint is shown.
                        symbolIds != null -> if (filter.isNullOrEmpty()) listOf() else filterSymbolInteractor.filterSymbolIds(filter, symbolIds)
                        else -> when (val page = uiState.tabs.getOrNull(uiState.selectedTab)?.page) {
                            is FavouritePage -> page.symbolIds
                            is CommonSymbolPage -> page.symbolIds
                            is TrendingSymbolPage -> page.symbolIds
                            // An index that matches no tab keeps the ids currently shown.
                            null -> uiState.showSymbolIds
                        }
                    }
                    uiState.copy(
                        filterText = filter,
                        showSymbolIds = showSymbolIds,
                    )
                }
            }
        }
    }

    /**
     * Each non-null account id starts a remote reload of the symbol groups. collectLatest cancels
     * a reload still running when another account id arrives.
     */
    private fun subscribeUpdateData() {
        coroutineScope.launch {
            currentAccountInteractor.getCurrentAccountIdFlow().filterNotNull().collectLatest { currentAccountId ->
                symbolsByGroupInteractor.updateSymbolsByGroupRemote()
            }
        }
    }

    /**
     * The two remote calls run one after the other inside the coroutine, so isRefresh goes back to
     * false only after both have finished. Every current call passes true.
     */
    private fun updateData(isRefreshing: Boolean) {
        coroutineScope.launch {
            _uiStateFlow.update { uiState ->
                uiState.copy(
                    isRefresh = isRefreshing,
                )
            }
            accountsAndWalletInteractor.updateDataRemote()
            symbolsByGroupInteractor.updateSymbolsByGroupRemote()
            _uiStateFlow.update { uiState ->
                uiState.copy(
                    isRefresh = false,
                )
            }
        }
    }

    /**
     * firstOrNull takes only the first state the flow emits; it does not wait for later ones.
     */
    private fun updateDataAfterError() {
        coroutineScope.launch {
            _uiStateFlow.update { uiState ->
                uiState.copy(
                    isRefresh = true,
                )
            }
            val requestStateForAccounts = accountsAndWalletRequestStateInteractor.getRequestStateFlow().firstOrNull()
            if (requestStateForAccounts is RemoteRequestState.Error) {
                accountsAndWalletInteractor.updateDataRemoteWithClean()
            }
            // The account id is read after the accounts retry, so an account loaded by that retry
            // is the one whose symbol-group request state is checked.
            val currentAccountId = currentAccountInteractor.getCurrentAccountId()
            if (currentAccountId != null) {
                val requestStateForSymbolGroup = symbolByGroupRequestStateInteractor.getRequestStateFlow(accountId = currentAccountId).firstOrNull()
                if (requestStateForSymbolGroup is RemoteRequestState.Error) {
                    symbolsByGroupInteractor.updateSymbolsByGroupRemote()
                }
            }
            _uiStateFlow.update { uiState ->
                uiState.copy(
                    isRefresh = false,
                )
            }
        }
    }

    /**
     * isRefresh is set around the remote call only. favouriteIds changes only when
     * getFavouriteIdsFlow emits, through subscribeForFavouriteIds.
     */
    private fun removeFavourite(symbolId: String) {
        coroutineScope.launch {
            _uiStateFlow.update { uiState ->
                uiState.copy(
                    isRefresh = true,
                )
            }
            favouritesInteractor.removeFavouriteRemote(symbolId = symbolId)
            _uiStateFlow.update { uiState ->
                uiState.copy(
                    isRefresh = false,
                )
            }
        }
    }

    /**
     * Same refresh bracket as removeFavourite; the single symbol is sent as a one-item list.
     */
    private fun addFavourite(symbolId: String) {
        coroutineScope.launch {
            _uiStateFlow.update { uiState ->
                uiState.copy(
                    isRefresh = true,
                )
            }
            favouritesInteractor.addFavouriteRemote(favourites = listOf(symbolId))
            _uiStateFlow.update { uiState ->
                uiState.copy(
                    isRefresh = false,
                )
            }
        }
    }

    /**
     * Each call launches its own coroutine and waits 300 ms before switching search mode. Losing
     * focus also clears the filter, which lets subscribeSearchMode restore the selected tab's ids.
     */
    private fun searchFocusChange(isFocused: Boolean) {
        coroutineScope.launch {
            delay(timeMillis = 300)
            _uiStateFlow.update { uiState ->
                uiState.copy(
                    isSearchMode = isFocused,
                )
            }
            if (!isFocused) {
                filterQuotesMainInteractor.clean()
            }
        }
    }

    private fun back() {
        coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
    }

    // The swipe tooltip is only offered for real symbols, not placeholders, and not while scrolling
    private fun checkEnabledTooltipSwipe(uiState: QuotesMainScreenUiState): Boolean {
        // With showSymbolIds [a] and no scroll this returns true. An empty list returns false
        // before first() is reached, so first() never throws here.
        return uiState.showSymbolIds.isNotEmpty() && !uiState.showSymbolIds.first().startsWith("XXXXXX") && !uiState.isScrollInProgress
    }

    /**
     * isShowHint is raised before the tooltip is handed to tooltipInteractor. In this code only
     * the tooltip's close action lowers it again, in a coroutine launched from the callback.
     */
    private fun showTooltipForSwipe(viewData: ViewData) {
        _uiStateFlow.update { uiState ->
            uiState.copy(
                isShowHint = true,
            )
        }
        val textToolTip = context.getString(R.string.quotes_main_screen_tooltip_swipe_edit_favourite)

        val textBtn = context.getString(R.string.quotes_main_screen_tooltip_close)
        val configTooltip = Tooltip(
            viewData = viewData,
            message = textToolTip,
            actionText = textBtn,
            onAction = {
                coroutineScope.launch {
                    _uiStateFlow.update { uiState ->
                        uiState.copy(
                            isShowHint = false,
                        )
                    }
                }
            },
        )
        tooltipInteractor.showTooltip(configTooltip)
    }

    /**
     * The three mappers differ only in the page type they wrap. That type is what makes a tab
     * count as favourites for the edit-list, empty-placeholder and search logic.
     */
    private fun SymbolGroup.mapToFavouritePage() = SymbolGroupPage(
        tabTitle = name,
        page = FavouritePage(symbolIds = symbolIds),
    )

    private fun SymbolGroup.mapToSymbolGroupPage() = SymbolGroupPage(
        tabTitle = name,
        page = CommonSymbolPage(symbolIds = symbolIds),
    )

    private fun SymbolGroup.mapToTrendingSymbolPage() = SymbolGroupPage(
        tabTitle = name,
        page = TrendingSymbolPage(symbolIds = symbolIds),
    )
}
