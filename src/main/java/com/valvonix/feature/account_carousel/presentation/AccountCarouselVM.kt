/*
 * Builds and publishes the state of an account carousel: cards for trading accounts, a wallet
 * card, and either an error card or an empty-account card. On creation two collectors start in the
 * given scope: one keeps the gold flag current, and one combines the account list, wallet, load
 * error, user data and two discount flags into a new state whenever any of them emits. Card
 * callbacks send clicks to navigation, audit and verification interactors, and a feature flag can
 * divert money actions to a restriction sheet. Scroll callbacks store the selected account id,
 * which the next combine pass reads to pick the initial pager position.
 */
package com.valvonix.feature.account_carousel.presentation

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.dp
import com.valvonix.account.domain.interactor.AccountIconInteractor
import com.valvonix.core.ext.dpToPx
import com.valvonix.core.ext.formatAmount
import com.valvonix.domain.account.data.network.response.AccountWalletModel
import com.valvonix.domain.account.domain.interactor.AccountListInteractor
import com.valvonix.domain.account.domain.interactor.AccountMainInteractor
import com.valvonix.domain.account.domain.interactor.AccountStateInteractor
import com.valvonix.domain.account.domain.interactor.CurrentAccountInteractor
import com.valvonix.domain.account.domain.model.AccountModelNew
import com.valvonix.domain.account.domain.model.AccountType
import com.valvonix.domain.account.domain.model.currencyConverterToSign
import com.valvonix.domain.account.entity.mapToAccount
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.onboarding.entity.ViewData
import com.valvonix.domain.onboarding.interactor.OnBoardingInteractor
import com.valvonix.domain.user.domain.interactor.NeedVerifyInteractor
import com.valvonix.domain.user.domain.interactor.UserDataInteractor
import com.valvonix.domain.util.interactor.BalanceInteractor
import com.valvonix.feature.account_carousel.R
import com.valvonix.feature.account_carousel.domain.interactor.AccountDiscountInteractor
import com.valvonix.feature.account_carousel.domain.interactor.AuditAccountCarouselInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.account_card.AccountCardUiState
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * The view model has no lifecycle of its own, so every coroutine it starts lives in the passed
 * scope. The place decides home-only behaviour: the arrow icon, the empty card, the stored home
 * selection and the pager start. UNCHECKED_CAST is needed because combine delivers its inputs as
 * an untyped array.
 */
@Suppress("MagicNumber", "LongMethod", "UNCHECKED_CAST")
class AccountCarouselVM(
    val scope: CoroutineScope,
    val campaignId: String?,
    val place: AccountCarouselPlace,
) : KoinComponent {
    /**
     * The initial state already carries the scroll callback, so the pager can report scrolling
     * before the first combine pass replaces the whole state.
     */
    private val _uiState = MutableStateFlow(
        AccountCarouselUiState(
            onScroll = ::setAccountInfoState,
        ),
    )
    val uiState: StateFlow<AccountCarouselUiState> = _uiState

    private val accountIconInteractor = AccountIconInteractor()
    private val needVerifyInteractor = NeedVerifyInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val accountListInteractor = AccountListInteractor()
    private val accountMainInteractor = AccountMainInteractor()
    private val currentAccountInteractor = CurrentAccountInteractor()
    private val accountStateInteractor = AccountStateInteractor()
    private val userDataInteractor = UserDataInteractor
    private val audit = AuditAccountCarouselInteractor()
    private val onBoardingInteractor = OnBoardingInteractor()
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val resourceInteractor = ResourceInteractor()
    private val accountDiscountInteractor = AccountDiscountInteractor()
    private val balanceInteractor = BalanceInteractor()

    /**
     * The gold collector only patches isGold, while the combine pass rebuilds the state and copies
     * isGold from the current value. This keeps either writer from wiping out the other's result.
     */
    init {
        scope.launch {
            accountStateInteractor.isGoldFlow()
                .filterNotNull()
                .collectLatest { isGold ->
                    _uiState.update { it.copy(isGold = isGold) }
                }
        }
        scope.launch {
            // The values array follows the argument order below, so index 0 is the list, 1 the
            // wallet, 2 the error, 4 the ECN flag and 5 the ZERO flag. Reordering or adding a flow
            // means updating every cast. The filterNotNull calls stop any state from being built
            // until a wallet and user data exist.
            combine<Any?, AccountCarouselUiState>(
                accountListInteractor.getAccountListFlow(),
                accountListInteractor.getAccountWalletFlow().filterNotNull(),
                accountListInteractor.getErrorLoadingAccounts(),
                userDataInteractor.getUserDataLocalFlow().filterNotNull(),
                accountDiscountInteractor.getEcnDiscountEnabledFlow(),
                accountDiscountInteractor.getZeroDiscountEnabledFlow(),
            ) { values ->
                val list = values[0] as List<AccountModelNew>
                val wallet = values[1] as AccountWalletModel
                val error = values[2] as Unit?
                val ecnDiscountEnabled = values[4] as Boolean
                val zeroDiscountEnabled = values[5] as Boolean

                // Any non-null error replaces every card with a single error card. The rest of the
                // current state is kept, and the skeleton is turned off, so the error shows
                // instead of a loader.
                if (error != null) {
                    return@combine uiState.value.copy(
                        accounts = listOf(
                            AccountCardUiState.AccountErrorCard(
                                onClickRefresh = {
                                    // Launched in the collecting coroutine's scope
                                    launch(Dispatchers.IO) {
                                        // The order matters: the error is cleared first, then the
                                        // skeleton is shown at position 0, and only then are
                                        // accounts requested, all on the IO dispatcher.
                                        accountListInteractor.setErrorLoadingAccounts(null)
                                        _uiState.update {
                                            it.copy(
                                                accounts = listOf(emptyState),
                                                isSkeleton = true,
                                                initialPosition = 0,
                                            )
                                        }
                                        accountListInteractor.getAccounts()
                                    }
                                },
                                errorLoadDataTextId = R.string.error_load_home_view_data,
                                actionRefreshTextId = R.string.action_refresh,
                            ),
                        ),
                        isSkeleton = false,
                        initialPosition = 0,
                    )
                }

                // Home reads its own stored selection and other places read the shared current
                // account, matching what setAccountInfoState writes for each place.
                val currentSelectedId = if (place == AccountCarouselPlace.HOME_SCREEN) {
                    currentAccountInteractor.getSelectedAccountIdForHome().toString()
                } else {
                    currentAccountInteractor.getCurrentAccountId().toString()
                }
                // Maps the stored id to a card position. For example, with accounts [a, b], a
                // stored wallet id gives 2, the slot the wallet card takes after the two account
                // cards. The empty-card marker gives 1 because that card follows the wallet when
                // there are no accounts, and an unknown id falls back to 0.
                val index = when (val currentIndex = list.indexOfFirst { it.id == currentSelectedId }) {
                    -1 -> when (currentSelectedId) {
                        wallet.id -> list.size
                        "AccountEmptyCardId" -> 1
                        else -> 0
                    }

                    else -> currentIndex
                }

                // One promo account anywhere suppresses the discount hint on every card, so the
                // promo badges set in the mapper are left as they are.
                val isPromo = list.any { it.isEcnPromo == true || it.isZeroPromo == true }

                val accounts = mutableListOf<AccountCardUiState>()
                val accountCards = accountsCardUiStateMapper(list)
                // The string is fetched once per pass and shared by every card that gets the hint.
                val discountAvailableString = resourceInteractor.getStringResource(R.string.discount_available)

                // The discount hint is shown only when no account has a promo yet
                val mappedAccountCards = accountCards.map { accountCardUiState ->
                    if (accountCardUiState is AccountCardUiState.FullCard) {
                        val accountType = accountCardUiState.accountType
                        // ECN and ZERO each have their own flag. For example, with no promo
                        // accounts, ECN on and ZERO off, only ECN cards get the badge, which
                        // replaces the empty badge from the mapper.
                        if (accountType == AccountType.ECN.displayedName) {
                            if (!isPromo && ecnDiscountEnabled) {
                                accountCardUiState.copy(badge = discountAvailableString)
                            } else {
                                accountCardUiState
                            }
                        } else if (accountType == AccountType.ZERO.displayedName &&
                            !isPromo &&
                            zeroDiscountEnabled
                        ) {
                            accountCardUiState.copy(badge = discountAvailableString)
                        } else {
                            accountCardUiState
                        }
                    } else {
                        accountCardUiState
                    }
                }
                accounts.addAll(mappedAccountCards)

                // The wallet card always follows the account cards, which the wallet branch of the
                // index lookup depends on.
                accounts.add(walletCardUiStateMapper(wallet))

                // The empty card appears only on home and only when there are no account cards, so
                // in that case the list is [wallet, empty].
                if (mappedAccountCards.isEmpty() && place == AccountCarouselPlace.HOME_SCREEN) {
                    accounts.add(
                        AccountCardUiState.AccountEmptyCard(
                            onClickOpenAccount = {
                                coordinatorInteractor.setNavigateObject(ComposeScreen.NewTradingAccountScreen())
                            },
                            titleTextId = R.string.account_card_empty_block_title,
                            buttonTextId = R.string.account_card_empty_block_btn,
                        ),
                    )
                }

                // A new state object is built rather than copied, so fields not set here go back
                // to their defaults. The onScroll callback and isGold are passed again for that
                // reason.
                AccountCarouselUiState(
                    accounts = accounts,
                    onScroll = ::setAccountInfoState,
                    isSkeleton = false,
                    initialPosition = if (place == AccountCarouselPlace.HOME_SCREEN) {
                        // The home pager repeats the list `full` times; start in its middle run.
                        accounts.size * half + index
                    } else {
                        // Outside home the pager is not repeated, so the raw index is the start
                        // position.
                        index
                    },
                    isGold = uiState.value.isGold,
                )
            }.collectLatest { mapped ->
                _uiState.value = mapped
            }
        }
    }

    /**
     * Maps each account to a full card. The balance text comes from the equity, currency sign,
     * creation time and start balance. It suspends because the balance formatter and icon lookup
     * are called per account.
     */
    private suspend fun accountsCardUiStateMapper(account: List<AccountModelNew>) = account.map {
        val balance = balanceInteractor.formBalanceForUi(
            balance = it.equity,
            sign = it.balance.currency.sign,
            createdAt = it.createdAt,
            startBalance = it.startBalance,
        )

        // A daily P&L that is null or zero gives no margin text. Any other value is turned into a
        // dollar amount.
        val dailyProfitString = it.dailyPnl?.takeIf { dailyPnl ->
            dailyPnl.toString() != "0.0" && it.dailyPnl != BigDecimal.ZERO
        }
            ?.toString()
            ?.formatAmount("\$")
        val tetTopEndIconRes = if (place == AccountCarouselPlace.HOME_SCREEN) {
            R.drawable.ic_ds_arrow_small_right
        } else {
            null
        }
        // The icon and mask colour come from the account mapped to the icon interactor's model. A
        // missing background colour leaves the mask null.
        val background = accountIconInteractor.getAccountIcon(it.mapToAccount())
        AccountCardUiState.FullCard(
            id = it.id,
            isSkeleton = false,
            isEnabledClick = true,
            isWallet = false,
            iconResId = background.backgroundIconBig,
            iconArrowResId = tetTopEndIconRes,
            iconMaskColor = background.backgroundColor?.let { color -> Color(color.toLong()) },
            accountNumberFormatted = it.login.toString(),
            badge = if (it.isZeroPromo == true || it.isEcnPromo == true) {
                // Promo accounts get their own discount badge and all others start empty, so the
                // discount hint can only ever fill an empty badge.
                resourceInteractor.getStringResource(R.string.twenty_percent_discount)
            } else {
                ""
            },
            balanceFormatted = balance,
            // The type name (ECN, ZERO ...) is what the discount hint above compares.
            accountType = it.typeRaw,
            platform = when (it.platform.name.lowercase()) {
                "mt5" -> "MT5"
                else -> "MT4"
            },
            // The server line carries only Demo or Real.
            server = when (it.isDemo) {
                // Demo accounts show Demo and all others show Real. Any platform name other than
                // mt5, in any case, is shown as MT4.
                true -> "Demo"
                false -> "Real"
            },
            isDemo = it.isDemo,
            marginFormatted = dailyProfitString ?: "",
            isMarginPositive = it.dailyPnl?.let { dailyPnl -> dailyPnl >= BigDecimal.ZERO } ?: true,
            onClickSelectAccount = { onSelectAccountClick(it) },
            onClickDeposit = { onDepositAccountClick(it) },
            onClickTransfer = { onTransferAccountClick(it) },
            onClickWithdraw = { onWithdrawAccountClick(it) },
            depositEnabled = accountMainInteractor.isEnabledDeposit(it),
            transferEnabled = accountMainInteractor.isEnabledTransfer(it),
            withdrawEnabled = accountMainInteractor.isEnabledWithdraw(it),
            onLayoutCoordinatesCard = ::onLayoutCoordinatesAccountCard,
            onLayoutCoordinatesCardDeposit = ::onLayoutCoordinatesAccountCardDeposit,
            walletTextId = R.string.wallet,
            depositTextId = R.string.account_carousel_deposit,
            transferTextId = R.string.account_carousel_transfers,
            withdrawalTextId = R.string.account_carousel_withdrawal,
        )
    }

    /**
     * Selecting a card does not switch accounts here. It records the login for audit and opens the
     * accounts screen.
     */
    private fun onSelectAccountClick(amn: AccountModelNew) {
        audit.accountCarouselOnClickSelectAccount(amn.login.toString())
        coordinatorInteractor.setNavigateObject(ComposeScreen.AccountsScreen())
    }

    private fun onDepositAccountClick(amn: AccountModelNew) {
        // When the REGISTRATION_SSO_ADD_REG feature is allowed, the user sees the restriction
        // sheet instead of the deposit flow. The same gate guards transfer and withdrawal for both
        // accounts and the wallet.
        if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.REGISTRATION_SSO_ADD_REG)) {
            coordinatorInteractor.setNavigateObject(ComposeBottomSheet.UserRestrictedBottomSheet)
        } else {
            // For an account, only accountId is set and walletId is null. The wallet handlers do
            // the opposite.
            openDeposit(accountId = amn.id, walletId = null, campaignId = campaignId)
        }
    }

    private fun onTransferAccountClick(amn: AccountModelNew) {
        if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.REGISTRATION_SSO_ADD_REG)) {
            coordinatorInteractor.setNavigateObject(ComposeBottomSheet.UserRestrictedBottomSheet)
        } else {
            val composeScreenTransferScreen = ComposeScreen.TransferScreen(
                accountId = amn.id,
            )
            openTransfer(composeScreenTransferScreen)
        }
    }

    private fun onWithdrawAccountClick(amn: AccountModelNew) {
        if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.REGISTRATION_SSO_ADD_REG)) {
            coordinatorInteractor.setNavigateObject(ComposeBottomSheet.UserRestrictedBottomSheet)
        } else {
            openWithdrawal(accountId = amn.id, walletId = null)
        }
    }

    /**
     * The four layout handlers differ only in the onboarding step they set and in the flag telling
     * the step whether the card is the wallet card.
     */
    private fun onLayoutCoordinatesWalletCard(layoutCoordinates: LayoutCoordinates) {
        onLayoutCoordinatesCard(layoutCoordinates) { viewData ->
            onBoardingInteractor.setCardStep(viewData, true)
        }
    }

    private fun onLayoutCoordinatesWalletCardDeposit(layoutCoordinates: LayoutCoordinates) {
        onLayoutCoordinatesCard(layoutCoordinates) { viewData ->
            onBoardingInteractor.setCardDepositStep(viewData, true)
        }
    }

    private fun onLayoutCoordinatesAccountCard(layoutCoordinates: LayoutCoordinates) {
        onLayoutCoordinatesCard(layoutCoordinates) { viewData ->
            onBoardingInteractor.setCardStep(viewData, false)
        }
    }

    private fun onLayoutCoordinatesAccountCardDeposit(layoutCoordinates: LayoutCoordinates) {
        onLayoutCoordinatesCard(layoutCoordinates) { viewData ->
            onBoardingInteractor.setCardDepositStep(viewData, false)
        }
    }

    private fun onLayoutCoordinatesCard(
        layoutCoordinates: LayoutCoordinates,
        onReady: (ViewData) -> Unit,
    ) {
        // Nothing reaches onboarding unless the ONBOARDING_MAIN_PAGE feature is on.
        val isFeatureOn = allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.ONBOARDING_MAIN_PAGE)
        if (!isFeatureOn) return
        val positionInRoot = layoutCoordinates.positionInRoot()
        // Coordinates are reported only when the card's root x is positive and smaller than its
        // root y. For example, (40, 300) passes, while (0, 300) or (500, 300) is skipped, so only
        // cards in that area register a step.
        if (!(positionInRoot.x > 0f && positionInRoot.x < positionInRoot.y)) return
        val positionInParent = layoutCoordinates.positionInParent()
        // The step gets root and parent positions, the card size in pixels, and 16 dp converted to
        // pixels.
        onReady(
            ViewData(
                positionInRoot.x,
                positionInRoot.y,
                positionInParent.x,
                positionInParent.y,
                layoutCoordinates.size.width,
                layoutCoordinates.size.height,
                16.dp.value.dpToPx(),
            ),
        )
    }

    /**
     * Deposit and withdrawal record the audit event first and then let the verification interactor
     * decide whether to open the flow.
     */
    private fun openDeposit(accountId: String?, walletId: String?, campaignId: String?) {
        audit.accountCarouselOnClickDeposit()
        needVerifyInteractor.checkAndOpenDeposit(accountId, walletId, campaignId)
    }

    private fun openTransfer(transfer: ComposeScreen.TransferScreen) {
        audit.accountCarouselOnClickTransfer()
        coordinatorInteractor.setNavigateObject(transfer)
    }

    private fun openWithdrawal(accountId: String?, walletId: String?) {
        audit.accountCarouselOnClickWithdrawal()
        needVerifyInteractor.checkAndOpenWithdrawal(accountId, walletId)
    }

    /**
     * This is the pager's scroll callback. The audit call runs in its own coroutine, so storing
     * the selection is not delayed. The index is looked up in the current accounts list, and an
     * index outside the list changes nothing.
     */
    private fun setAccountInfoState(
        currentAccountIndex: Int,
        completeProgressScale: Float,
    ) {
        scope.launch {
            audit.accountCarouselSwipeAccount(completeProgressScale)
        }
        val currentAccount = uiState.value.accounts.getOrNull(currentAccountIndex)
        when (currentAccount) {
            is AccountCardUiState.FullCard -> {
                // The wallet card is also a FullCard, so swiping to it stores the wallet id. The
                // index lookup then maps that id back to list.size. Cards with a null id are
                // ignored.
                currentAccount.id?.let { accountId ->
                    currentAccountInteractor.setCurrentAccountId(accountId)
                    if (place == AccountCarouselPlace.HOME_SCREEN) {
                        currentAccountInteractor.setSelectedAccountIdForHome(accountId)
                    }
                }
            }
            is AccountCardUiState.AccountEmptyCard -> {
                currentAccountInteractor.setCurrentAccountId("AccountEmptyCardId")
                currentAccountInteractor.setSelectedAccountIdForHome("AccountEmptyCardId")
            }
            else -> Unit
        }
    }

    /**
     * The wallet card reuses FullCard with the account fields left empty and isWallet set. Its
     * icon asks for the gold state directly instead of reading uiState. The amount goes through
     * its string form to become a BigDecimal for the shared balance formatter.
     */
    private suspend fun walletCardUiStateMapper(wallet: AccountWalletModel) = AccountCardUiState.FullCard(
        id = wallet.id,
        isSkeleton = false,
        isEnabledClick = true,
        isWallet = true,
        iconResId = if (accountStateInteractor.isGold()) {
            R.drawable.account_icon_big_wallet_gold
        } else {
            R.drawable.account_icon_big_wallet
        },
        iconArrowResId = if (place == AccountCarouselPlace.HOME_SCREEN) {
            R.drawable.ic_ds_arrow_small_right
        } else {
            null
        },
        accountNumberFormatted = wallet.attr.number,
        badge = "",
        balanceFormatted = balanceInteractor.formBalanceForUi(
            balance = BigDecimal(wallet.attr.balance.amount.toString()),
            sign = currencyConverterToSign(wallet.attr.balance.currency),
        ),
        accountType = "",
        platform = "",
        server = "",
        marginFormatted = "",
        isMarginPositive = false,
        isDemo = true,
        onClickSelectAccount = { onWalletSelectClick(wallet) },
        onClickDeposit = { onWalletDepositClick(wallet) },
        onClickTransfer = { onWalletTransferClick(wallet) },
        onClickWithdraw = { onWalletWithdrawClick(wallet) },
        onLayoutCoordinatesCard = ::onLayoutCoordinatesWalletCard,
        onLayoutCoordinatesCardDeposit = ::onLayoutCoordinatesWalletCardDeposit,
        walletTextId = R.string.wallet,
        depositTextId = R.string.account_carousel_deposit,
        transferTextId = R.string.account_carousel_transfers,
        withdrawalTextId = R.string.account_carousel_withdrawal,
    )

    /**
     * This records the wallet number as the audited id and opens the same accounts screen as an
     * account card.
     */
    private fun onWalletSelectClick(model: AccountWalletModel) {
        audit.accountCarouselOnClickSelectAccount(model.attr.number)
        coordinatorInteractor.setNavigateObject(ComposeScreen.AccountsScreen())
    }

    private fun onWalletDepositClick(model: AccountWalletModel) {
        val isAllowedFeature = allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.REGISTRATION_SSO_ADD_REG)
        if (isAllowedFeature) {
            coordinatorInteractor.setNavigateObject(ComposeBottomSheet.UserRestrictedBottomSheet)
        } else {
            openDeposit(accountId = null, walletId = model.id, campaignId = campaignId)
        }
    }

    private fun onWalletTransferClick(model: AccountWalletModel) {
        if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.REGISTRATION_SSO_ADD_REG)) {
            coordinatorInteractor.setNavigateObject(ComposeBottomSheet.UserRestrictedBottomSheet)
        } else {
            // For the wallet, the transfer screen gets only the wallet id, while account transfers
            // pass only the account id.
            val composeScreenTransferScreen = ComposeScreen.TransferScreen(
                walletId = model.id,
            )
            openTransfer(composeScreenTransferScreen)
        }
    }

    private fun onWalletWithdrawClick(model: AccountWalletModel) {
        if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.REGISTRATION_SSO_ADD_REG)) {
            coordinatorInteractor.setNavigateObject(ComposeBottomSheet.UserRestrictedBottomSheet)
        } else {
            openWithdrawal(accountId = null, walletId = model.id)
        }
    }
}
