/*
 * Drives the form for opening a new real trading account. The constructor's optional platform,
 * type, currency, leverage and netting values seed AccountInteractor, and init starts collectors
 * on the given scope that copy each selected label from the interactor into
 * NewTradingAccountUiState. The show methods open bottom sheets through CoordinatorInteractor, and
 * their click callbacks write the choice back to the interactor, whose flows then update the UI
 * state through those collectors. createTradingAccount reads the current leverage, netting flag
 * and account group and sends the creation request on the IO dispatcher. On success it stores the
 * new account id, refreshes the accounts and navigates to a platform-specific screen; on failure
 * it clears the loading state and shows the error text in a bottom sheet.
 */
package com.valvonix.feature.account.presentation.new_trading_account.new_account

import android.text.Html
import androidx.navigation.NavOptions
import com.valvonix.domain.account.domain.interactor.AccountListInteractor
import com.valvonix.domain.account.domain.interactor.CurrentAccountInteractor
import com.valvonix.domain.account.interactor.AccountInteractor
import com.valvonix.domain.account.interactor.AccountsAndWalletInteractor
import com.valvonix.domain.base.data.ErrorText
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.ComposeScreenRouteTemplate
import com.valvonix.domain.coordinator.entity.NewTradingAccountDordaVexType
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.deep_links.interactor.AccountCurrency
import com.valvonix.domain.deep_links.interactor.AccountType
import com.valvonix.domain.deep_links.interactor.MtPlatform
import com.valvonix.domain.profile.interactor.ProfileInteractor
import com.valvonix.domain.profile.repository.model.request.TradingRealCreateAttr
import com.valvonix.domain.profile.repository.model.request.TradingRealCreateData
import com.valvonix.domain.profile.repository.model.request.TradingRealCreateReq
import com.valvonix.domain.util.interactor.ErrorInteractor
import com.valvonix.feature.account.R
import com.valvonix.feature.account.domain.interactor.AuditForNewTradingAccountInteractor
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.bottom_sheet.model.SelectableItem
import com.valvonix.uikit.design_system.view.bottom_sheet.model.SelectableNettingItem
import com.valvonix.uikit.design_system.view.select.SelectState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.valvonix.domain.account.entity.SelectableItem as CommonSelectableItem
import com.valvonix.domain.account.entity.SelectableNettingItem as CommonSelectableNettingItem

/**
 * Every collector and the creation request are launched on the passed scope, so they live exactly
 * as long as that scope does; all five preset arguments are nullable and go straight to the
 * interactor.
 */
class NewTradingAccountScreenVM(
    val scope: CoroutineScope,
    mtPlatform: MtPlatform?,
    accountType: AccountType?,
    currency: AccountCurrency?,
    leverage: Int?,
    netting: Boolean?
) : BaseViewModel(), KoinComponent {
    /**
     * All interactors are built directly except profileInteractor, which Koin's inject delegate
     * resolves lazily on first use, here inside createTradingAccount.
     */
    private val accountInteractor = AccountInteractor()
    private val profileInteractor: ProfileInteractor by inject()
    private val accountsAndWalletInteractor = AccountsAndWalletInteractor()
    private val accountListInteractor = AccountListInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor = ResourceInteractor()
    private val auditForNewTradingAccountInteractor = AuditForNewTradingAccountInteractor()
    private val errorInteractor = ErrorInteractor()
    private val currentAccountInteractor = CurrentAccountInteractor()

    /**
     * Every collector changes the state through update, which applies its copy atomically, so
     * several collectors firing close together do not overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(NewTradingAccountUiState())
    val uiState: MutableStateFlow<NewTradingAccountUiState> = _uiState

    init {
        // Hands the constructor values to the interactor before any collector is launched.
        accountInteractor.setInitialValue(
            mtPlatform, accountType, currency, leverage, netting,
        )

        scope.launch {
            // filterNotNull keeps the last shown platform while the label is null, and
            // collectLatest drops an unfinished block when a newer label arrives.
            accountInteractor.selectedPlatformLabel.filterNotNull().collectLatest {
                _uiState.update { old -> old.copy(platform = SelectableItem(it.platform, it.humanPlatform, isSelected = true)) }
            }
        }

        scope.launch {
            accountInteractor.selectedAccountTypeLabel.filterNotNull().collectLatest {
                // The spread and deposit hints are refreshed from the same label before the type
                // item itself is replaced.
                setParamScoreHint(it.type)

                _uiState.update { old -> old.copy(accountType = SelectableItem(it.type, it.humanType, isSelected = true)) }
            }
        }

        scope.launch {
            accountInteractor.selectedCurrencyLabel.filterNotNull().collectLatest {
                _uiState.update { old -> old.copy(currency = SelectableItem(it.currency, it.currency, isSelected = true)) }
            }
        }

        scope.launch {
            accountInteractor.selectedLeverageLabel.filterNotNull().collectLatest {
                // The item id stays the numeric leverage and only the name is formatted, e.g. 500
                // becomes "1:500".
                _uiState.update { old -> old.copy(leverage = SelectableItem(it, "1:$it", isSelected = true)) }
            }
        }

        scope.launch {
            accountInteractor.riskStrategiesFlow.collectLatest {
                // The selector is left choosable only when more than one strategy exists; a list
                // of one gives Disable. The first entry is then applied as the selection, and an
                // empty list leaves the current selection as it is.
                _uiState.update { old -> old.copy(stateRiskStrategy = if (it.size > 1) SelectState.Empty else SelectState.Disable)}

                val value = it.getOrNull(0)

                value?.let { needly -> setRiskStrategy(needly.isNetting)}
            }
        }

        scope.launch {
            accountInteractor.riskStrategiesVisibleFlow.collectLatest { subscribeTo ->
                _uiState.update { it.copy(riskStrategyVisible = subscribeTo) }
            }
        }

        scope.launch {
            // The item's key is the netting flag from params.options, and its name is the readable
            // accounting label.
            accountInteractor.selectedRiskStrategyLabel.filterNotNull().collectLatest { params ->
                _uiState.update { it.copy(riskStrategy = SelectableNettingItem(params.options.netting, params.humanPositionAccounting, isSelected = true)) }
            }
        }

        scope.launch {
            accountInteractor.executionTypesFlow.collectLatest {
                // The execution row is shown only for more than one type, and the first type is
                // applied on each emission, so a new list resets the choice to its head.
                _uiState.update { old -> old.copy(isVisibleTypeExecution = it.size > 1) }

                val value = it.getOrNull(0)

                value?.let { needly -> setExecutionType(needly.executionType) }
            }
        }

        scope.launch {
            accountInteractor.selectedExecutionTypeLabel.filterNotNull().collectLatest {
                _uiState.update { old -> old.copy(typeExecution = SelectableItem(it.executionType, it.humanExecutionType, isSelected = true)) }
            }
        }
    }

    /**
     * Copies id, name and selection flag one to one, keeping the list order, so the sheet shows
     * the interactor's own preselection.
     */
    private fun mapSelectableItemToUi(selectableItemList: List<CommonSelectableItem>): List<SelectableItem> {
        return selectableItemList.map {
            SelectableItem(
                id = it.id,
                name = it.name,
                isSelected = it.isSelected
            )
        }
    }

    private fun mapSelectableNettingItemToUi(selectableNettingList: List<CommonSelectableNettingItem>): List<SelectableNettingItem> {
        return selectableNettingList.map {
            SelectableNettingItem(
                isNetting = it.isNetting,
                name = it.name,
                isSelected = it.isSelected
            )
        }
    }

    /**
     * Each user-facing setter writes to the interactor and then logs an audit event;
     * setExecutionType and setRiskStrategy log nothing because the collectors also call them
     * automatically.
     */
    private fun setPlatform(platform: String) {
        accountInteractor.setPlatform(platform)
        auditForNewTradingAccountInteractor.onClickSetPlatformEvent()
    }

    private fun setAccountType(accountType: String) {
        accountInteractor.setAccountType(accountType)
        auditForNewTradingAccountInteractor.onClickSetAccountEvent(accountType)
    }

    private fun setCurrency(currency: String) {
        accountInteractor.setCurrency(currency)
        auditForNewTradingAccountInteractor.onClickSetCurrencyEvent(currency)
    }

    private fun setExecutionType(executionType: String) {
        accountInteractor.setExecutionType(executionType)
    }

    private fun setLeverage(leverage: Int) {
        accountInteractor.setLeverage(leverage)
        auditForNewTradingAccountInteractor.onClickSetLeverageEvent(leverage)
    }

    private fun setRiskStrategy(isNettingRiskStrategy: Boolean) {
        accountInteractor.setRiskStrategy(isNettingRiskStrategy)
    }

    /**
     * Picks spread and initial deposit texts by comparing the type string with the textValue of
     * STANDARD, FIXED, ECN and ZERO. Any other string leaves both fields at the placeholder "The
     * value is not defined". Both fields are written in a single update.
     */
    private fun setParamScoreHint(accountType: String) {
        var spreadValue = "The value is not defined"
        var initialDepositValue = "The value is not defined"

        if (accountType == AccountType.STANDARD.textValue) {
            spreadValue = resourceInteractor.getStringResource(R.string.account_param_spread_value_standard)
            initialDepositValue = resourceInteractor.getStringResource(R.string.account_param_initial_deposit_value_standard)
        } else if (accountType == AccountType.FIXED.textValue) {
            spreadValue = resourceInteractor.getStringResource(R.string.account_param_spread_value_fixed)
            initialDepositValue = resourceInteractor.getStringResource(R.string.account_param_initial_deposit_value_fixed)
        } else if (accountType == AccountType.ECN.textValue) {
            spreadValue = resourceInteractor.getStringResource(R.string.account_param_spread_value_ecn)
            initialDepositValue = resourceInteractor.getStringResource(R.string.account_param_initial_deposit_value_ecn)
        } else if (accountType == AccountType.ZERO.textValue){
            spreadValue = resourceInteractor.getStringResource(R.string.account_param_spread_value_zero)
            initialDepositValue = resourceInteractor.getStringResource(R.string.account_param_initial_deposit_value_zero)
        }

        _uiState.update { it.copy(spreadText = spreadValue, initialDepositText = initialDepositValue) }
    }

    /**
     * Returns the Job of the navigation request so a caller can wait for it.
     */
    fun clickBack(): Job = coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)

    fun createTradingAccount() {
        // A restricted user stops here, before any state changes or audit events.
        if (!checkUserNotRestricted()) return

        // Leverage and netting are read at click time, before the coroutine starts; a null netting
        // flag counts as false.
        val leverage = accountInteractor.selectedLeverage.value
        val isNetting = accountInteractor.isNettingRiskStrategy.value == true

        isSelectPlatformMt5()

        // Without an account group the method returns silently, with no loading indicator and no
        // audit event.
        val account = accountInteractor.accountGroupForCreate ?: return
        val accountGroupName = account.name

        auditForNewTradingAccountInteractor.onCLickNewTradingAccountEvent()

        // The loading overlay also tints the system bars, and the error path restores
        // backgroundPrimary.
        _uiState.update { it.copy(isLoading = true, systemBarsColor = { AppThemeParam.colors.transparentGray30 }) }

        scope.launch(Dispatchers.IO) {
            val request = TradingRealCreateReq(
                TradingRealCreateData(
                    attributes = TradingRealCreateAttr(
                        groupName = accountGroupName,
                        leverage = leverage
                    )
                )
            )

            // catch handles only failures from the request flow; when the flow fails, collect
            // receives no response and no navigation happens.
            profileInteractor.createTradingRealAccountNew(request)
                .catch {
                    val error = errorInteractor.throwableToErrorData(it)
                    // The error text may be a JSON body with an "errors" message
                    val errorBody: ErrorText? = try {
                        val type = object : TypeToken<ErrorText>() {}.type
                        // Any parse failure yields null, so the message falls back to the
                        // throwable's message.
                        Gson().fromJson<ErrorText>(error.errorText, type)
                    } catch (e: Exception) {
                        null
                    }

                    _uiState.update { old -> old.copy(isLoading = false, systemBarsColor = { AppThemeParam.colors.backgroundPrimary }) }

                    // The message is chosen in order of parsed errors, throwable message, then an
                    // empty string. HTML markup is stripped and the result cut to 100 characters,
                    // e.g. a 250 character body keeps its first 100.
                    val message = errorBody?.errors ?: it.message ?: ""
                    val textCollapsedTo100 = Html.fromHtml(message).toString().take(100)

                    // The audit event receives the same trimmed text as the sheet, together with
                    // the netting flag and the original throwable.
                    auditForNewTradingAccountInteractor.sendAccountOpeningErrorEvent(textCollapsedTo100, isNetting, it)

                    coordinatorInteractor.setNavigateObject(ComposeBottomSheet.NewTradingAccountInfoBottomSheet(textCollapsedTo100))
                }
                .collect { resp ->
                    currentAccountInteractor.setCurrentAccountId(resp.data.attributes.id)
                    // The new id becomes both the current account and the home selection before
                    // the account data is refreshed.
                    currentAccountInteractor.setSelectedAccountIdForHome(resp.data.attributes.id)

                    auditForNewTradingAccountInteractor.sendSuccessCreationScreenEvent()

                    // Cached account data is cleared and reloaded, and navigation waits for the
                    // getAccounts callback.
                    accountsAndWalletInteractor.updateDataRemoteWithClean()

                    accountListInteractor.getAccounts {
                        // The platform is read again when the callback runs. MT5 opens the
                        // credentials screen and MT4 its own screen; any other value navigates
                        // nowhere. Both routes pop the form inclusively, so Back does not return
                        // to it.
                        if (isSelectPlatformMt5()) {
                            coordinatorInteractor.setNavigateObject(
                                ComposeScreen.NewTradingAccountDordaVex(
                                    title = resourceInteractor.getStringResource(R.string.alert_register_title),
                                    login = resp.data.attributes.login,
                                    password = resp.data.attributes.password,
                                    screenType = NewTradingAccountDordaVexType.CREATE_ACCOUNT,
                                    navOptions = NavOptions.Builder().setPopUpTo(ComposeScreenRouteTemplate.NewTradingAccountScreen.routeTemplate, inclusive = true).build()
                                )
                            )
                        } else if (isSelectPlatformMt4()) {
                            // The MT4 screen receives the new account's id as accountId.
                            coordinatorInteractor.setNavigateObject(
                                ComposeScreen.NewTradingAccountMt4Screen(
                                    login = resp.data.attributes.login,
                                    password = resp.data.attributes.password,
                                    accountId = resp.data.attributes.id,
                                    navOptions = NavOptions.Builder().setPopUpTo(ComposeScreenRouteTemplate.NewTradingAccountScreen.routeTemplate, inclusive = true).build()
                                )
                            )
                        }
                    }
                }
        }
    }

    /**
     * A null selected platform matches neither MT4 nor MT5, so both checks return false.
     */
    private fun isSelectPlatformMt4(): Boolean {
        return accountInteractor.selectedPlatform.value == MtPlatform.MT4.textValue
    }

    private fun isSelectPlatformMt5(): Boolean {
        return accountInteractor.selectedPlatform.value == MtPlatform.MT5.textValue
    }

    /**
     * The sheet lists the interactor's current platforms, and the tapped item's id goes through
     * setPlatform so the choice is audited.
     */
    fun showChangePlatform() {
        coordinatorInteractor.setNavigateObject(
            ComposeBottomSheet.SelectableListBottomSheet(
                titleResId = R.string.platform,
                list = mapSelectableItemToUi(accountInteractor.accountPlatforms),
                onClick = { newPlatform -> setPlatform(newPlatform.id) }
            )
        )
    }

    fun showChangeAccountType() {
        coordinatorInteractor.setNavigateObject(
            ComposeBottomSheet.SelectableListBottomSheet(
                titleResId = R.string.new_account_type,
                list = mapSelectableItemToUi(accountInteractor.accountTypes),
                onClick = { newAccountType -> setAccountType(newAccountType.id) }
            )
        )
    }

    fun showChangeCurrency() {
        coordinatorInteractor.setNavigateObject(
            ComposeBottomSheet.SelectableListBottomSheet(
                titleResId = R.string.new_account_currency,
                list = mapSelectableItemToUi(accountInteractor.currencies),
                onClick = { newAccountType -> setCurrency(newAccountType.id) }
            )
        )
    }

    /**
     * Leverage ids arrive as strings: "500" sets 500, while an id that is not a number is ignored
     * without an event.
     */
    fun showChangeLeverage() {
        coordinatorInteractor.setNavigateObject(
            ComposeBottomSheet.SelectableChipsBottomSheet(
                titleResId = R.string.new_account_leverage,
                list = mapSelectableItemToUi(accountInteractor.leverages),
                onClick = { it.id.toIntOrNull()?.let { leverage -> setLeverage(leverage) } }
            )
        )
    }

    /**
     * Opening the sheet is audited on its own. The click writes the netting flag straight to the
     * interactor and logs the position accounting event, which is separate from the automatic
     * setRiskStrategy path.
     */
    fun showChangeRiskStrategy() {
        auditForNewTradingAccountInteractor.sendNettingOpeningEvent()
        coordinatorInteractor.setNavigateObject(
            ComposeBottomSheet.SelectableListNettingBottomSheet(
                titleResId = R.string.risk_strategy_title,
                list = mapSelectableNettingItemToUi(accountInteractor.getRiskStrategies()),
                onClick = {
                    accountInteractor.setRiskStrategy(it.isNetting)
                    auditForNewTradingAccountInteractor.onClickPositionAccounting()
                }
            )
        )
    }

    /**
     * Choosing an execution type goes through setExecutionType, so no audit event is sent.
     */
    fun showChangeTypeExecution() {
        coordinatorInteractor.setNavigateObject(
            ComposeBottomSheet.SelectableListBottomSheet(
                titleResId = R.string.order_execution,
                list = mapSelectableItemToUi(accountInteractor.executionTypes),
                onClick = { setExecutionType(it.id) }
            )
        )
    }

    /**
     * Opens the static risk strategy explanation and returns the navigation Job.
     */
    fun showRiskStrategyInfoBottomSheet(): Job =
        coordinatorInteractor.setNavigateObject(ComposeBottomSheet.RiskStrategyInfoBottomSheet)
}
