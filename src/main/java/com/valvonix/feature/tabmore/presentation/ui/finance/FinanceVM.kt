/*
 * Builds the list of finance actions for a "more" tab screen and exposes it as a StateFlow that
 * starts with placeholder rows and switches to real rows once data arrives. On construction, a
 * coroutine combines the server's allowed features, the selected language and the update
 * availability, and each combined value rebuilds the list through updateItems. Which optional rows
 * appear depends on the allowed features set. Every row's click handler first records an audit
 * event and then either delegates to needVerifyInteractor or posts a navigation target to the
 * coordinator.
 */
package com.valvonix.feature.tabmore.presentation.ui.finance

import com.valvonix.core.AppDataInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.coordinator.ComposeScreen
import com.valvonix.domain.coordinator.CoordinatorInteractor
import com.valvonix.domain.coordinator.WebViewScreenParams
import com.valvonix.domain.update.domain.interactor.CheckUpdateInteractor
import com.valvonix.domain.user.domain.interactor.NeedVerifyInteractor
import com.valvonix.feature.tabmore.R
import com.valvonix.feature.tabmore.domain.interactor.AuditForMoreInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.webview.domain.interactor.WebViewInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import java.util.Locale

/**
 * The caller supplies coroutineScope and owns its lifetime, so cancelling that scope stops the
 * subscription started in init.
 */
class FinanceVM(
    private val coroutineScope: CoroutineScope,
): KoinComponent {

    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val applicationInteractor = AppDataInteractor
    private val checkUpdateInteractor = CheckUpdateInteractor
    private val resourceInteractor = ResourceInteractor()
    private val webViewInteractor = WebViewInteractor()
    private val needVerifyInteractor = NeedVerifyInteractor()
    private val audit = AuditForMoreInteractor()

    /**
     * The properties above are initialized before the init block because Kotlin initializes in
     * declaration order, so the interactors and this flow already exist when subscribeRelatedData
     * launches.
     */
    private val _uiStateFlow: MutableStateFlow<FinanceUiState> = MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<FinanceUiState> = _uiStateFlow.asStateFlow()

    init {
        subscribeRelatedData()
    }

    /**
     * Loading starts as true with four skeleton rows holding ids "1" to "4", and the state stays
     * that way until the first combined emission replaces the rows.
     */
    private fun initUiState(): FinanceUiState {
        return FinanceUiState(
            isPortfolioLoading = false,
            isHideBack = false,
            isLoading = true,
            isRefreshing = false,
            items = listOf(
                skeletonFinancetemUiState.copy(id = "1"),
                skeletonFinancetemUiState.copy(id = "2"),
                skeletonFinancetemUiState.copy(id = "3"),
                skeletonFinancetemUiState.copy(id = "4")
            ),
            onBack = ::onBack
        )
    }

    /**
     * Back navigation goes through the coordinator rather than being handled here. The UI state
     * holds this function as a reference in onBack.
     */
    private fun onBack() {
        coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
    }

    private fun subscribeRelatedData() {
        // combine emits nothing until each of the three flows has produced at least one value.
        // After that, a new value from any of them runs updateItems again. The lambda does its
        // work as a side effect, so the collector is empty.
        coroutineScope.launch {
            combine(
                allowedFeaturesInteractor.allowedFeaturesFromServer(),
                getSelectedLanguageTitleFlow(),
                checkUpdateInteractor.isAvailableUpdate(),
            ) { allowedFeatures, language, isAvailableUpdate ->
                updateItems(allowedFeatures)
            }.collect {
            }
        }
    }

    /**
     * Maps each selected language code to that language's own name with its first letter
     * capitalized, for example "es" to "español" to "Español".
     */
    private fun getSelectedLanguageTitleFlow(): Flow<String> {
        return applicationInteractor.getSelectedLanguageFlow()
            .map {
                // Passing the same locale to getDisplayLanguage names the language in itself
                // rather than in the device language.
                val locale = Locale(it)
                locale.getDisplayLanguage(locale).replaceFirstChar { firstChar ->
                    if (firstChar.isLowerCase()) firstChar.titlecase(Locale.ROOT) else firstChar.toString()
                }
            }
    }

    /**
     * Rebuilds the whole list from scratch on each call, so rows disappear as soon as a feature is
     * missing from a newer allowedFeatures set.
     */
    private fun updateItems(
        allowedFeatures: Set<AllowedFeatures>
    ) {
        // The order in which rows are added here is the order shown on screen: deposit, optional
        // commission compensation, internal transfers, optional withdrawal, transaction history,
        // and optional payment system.
        val items = mutableListOf<FinanceUiItemState>()
        items += FinanceUiItemState(
            false,
            false,
            true,
            id = "ServicesScreen.DepositItem",
            title = resourceInteractor.getStringResource(R.string.deposit),
            subtitle = resourceInteractor.getStringResource(R.string.finance_deposit_subtitle),
            iconId = R.drawable.ic_upload,
            isArrowVisible = true,
            onClick = ::onDepositClick,
        )

        // The commission row appears only when the server set includes COMMISSION_COMPENSATION.
        if (allowedFeatures.contains(AllowedFeatures.COMMISSION_COMPENSATION)) {
            items += FinanceUiItemState(
                false,
                false,
                true,
                id = "ServicesScreen.CommissionCompensationItem",
                title = resourceInteractor.getStringResource(R.string.finance_commission_compensation_title),
                subtitle = resourceInteractor.getStringResource(R.string.finance_commission_compensation_subtitle),
                iconId = R.drawable.ic_commission,
                isArrowVisible = true,
                onClick = ::onCommissionClick,
            )
        }

        items += FinanceUiItemState(
            false,
            false,
            true,
            id = "ServicesScreen.InternalTransfersItem",
            title = resourceInteractor.getStringResource(R.string.finance_internal_transfers_title),
            subtitle = resourceInteractor.getStringResource(R.string.finance_internal_transfers_subtitle),
            iconId = R.drawable.ic_traiding_new,
            isArrowVisible = true,
            onClick = ::onInternalTransfersClick,
        )

        // The withdrawal row appears only when NEW_WITHDRAWAL_FLOW is present.
        if (allowedFeatures.contains(AllowedFeatures.NEW_WITHDRAWAL_FLOW)) {
            items += FinanceUiItemState(
                false,
                false,
                true,
                id = "ServicesScreen.NewWithdrawalItem",
                title = resourceInteractor.getStringResource(R.string.withdrawal),
                subtitle = resourceInteractor.getStringResource(R.string.finance_withdrawal_subtitle),
                iconId = R.drawable.ic_withdrawal_new,
                isArrowVisible = true,
                onClick = ::onFinanceWithdrawClick,
            )
        }

        items += FinanceUiItemState(
            false,
            false,
            true,
            id = "ServicesScreen.TransactionHistoryItem",
            title = resourceInteractor.getStringResource(R.string.finance_transaction_history_title),
            subtitle = resourceInteractor.getStringResource(R.string.finance_transaction_history_subtitle),
            iconId = R.drawable.ic_document_new,
            isArrowVisible = true,
            onClick = ::onTransactionHistoryClick,
        )

        val isPayMethodAllowed = allowedFeatures.contains(AllowedFeatures.MORE_FINANCE_PAY_METHOD)
        // The choice between the two payment-system strings uses isDocVerificationFeature, which
        // asks the interactor directly instead of reading the allowedFeatures argument.
        val paymentSystemRes =
            if (isDocVerificationFeature()) R.string.payment_system else R.string.payment_system2
        if (isPayMethodAllowed) {
            // The title is the resource string without its first two characters
            val title = resourceInteractor.getStringResource(paymentSystemRes).drop(2).trim()
            items += FinanceUiItemState(
                false,
                false,
                true,
                id = "ServicesScreen.PaymentSystemItem",
                title = title,
                subtitle = resourceInteractor.getStringResource(R.string.withdraw_method),
                iconId = R.drawable.ic_wallet2,
                isArrowVisible = true,
                onClick = ::onPaymentMethodClick,
            )
        }
        // The last item is shown without an arrow
        val list = items.mapIndexed { index, it ->
            if (index == items.lastIndex) {
                it.copy(isArrowVisible = false)
            } else {
                it
            }
        }.toList()
        // update copies the current state, so isPortfolioLoading, isRefreshing, isHideBack and
        // onBack are kept, and only the loading flag and the rows change. For example, with no
        // optional features the list has three rows and the transaction history row loses its
        // arrow.
        _uiStateFlow.update {
            it.copy(isLoading = false, items = list)
        }
    }

    /**
     * Deposit and withdrawal do not open a screen themselves. They hand off to
     * needVerifyInteractor.
     */
    private fun onDepositClick() {
        audit.financeOnDepositClick()
        needVerifyInteractor.checkAndOpenDeposit()
    }

    /**
     * The web view title reuses the row's title string, so the screen header matches the tapped
     * row.
     */
    private fun onInternalTransfersClick() {
        audit.financeOnInternalTransfersClick()

        val title = resourceInteractor.getStringResource(R.string.finance_internal_transfers_title)
        // The interactor's URL value is converted to a string because WebViewScreenParams takes it
        // in that form.
        val url = webViewInteractor.getFinanceInternalTransfers().toString()
        val screenParams = WebViewScreenParams(title, url)
        coordinatorInteractor.setNavigateObject(ComposeScreen.WebViewScreen(screenParams))
    }

    /**
     * Follows the same pattern as internal transfers: an audit event, then a web view with the
     * commission title and URL.
     */
    private fun onCommissionClick() {
        audit.financeOnCommissionClick()

        val title =
            resourceInteractor.getStringResource(R.string.finance_commission_compensation_title)
        val url = webViewInteractor.getFinanceCommissionCompensation().toString()
        val screenParams = WebViewScreenParams(title, url)
        coordinatorInteractor.setNavigateObject(ComposeScreen.WebViewScreen(screenParams))
    }

    /**
     * Opens the transaction history web view, titled with the same string as its row.
     */
    private fun onTransactionHistoryClick() {
        audit.financeOnTransactionHistoryClick()

        val title =
            resourceInteractor.getStringResource(R.string.finance_transaction_history_title)
        val url = webViewInteractor.getFinanceTransactionHistory().toString()
        val screenParams = WebViewScreenParams(title, url)
        coordinatorInteractor.setNavigateObject(ComposeScreen.WebViewScreen(screenParams))
    }

    /**
     * Logs the audit event before handing off, so the tap is recorded whatever the verification
     * check decides.
     */
    private fun onFinanceWithdrawClick() {
        audit.financeOnFinanceWithdrawClick()
        needVerifyInteractor.checkAndOpenWithdrawal()
    }

    /**
     * Reads the feature flag at call time, so its result can differ from the set last passed to
     * updateItems.
     */
    private fun isDocVerificationFeature(): Boolean {
        return allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.ALLOW_DOC_VERIFICATION)

    }

    private fun isNewWebPaymentMethodFeature(): Boolean {
        return allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.ALLOW_NEW_WEB_PAYMENT_METHODS)
    }

    /**
     * The target screen is decided at tap time: the verification payment method screen when
     * ALLOW_NEW_WEB_PAYMENT_METHODS is allowed, otherwise the payment methods screen.
     */
    private fun onPaymentMethodClick() {
        audit.financeOnPaymentMethodClick()
        if (isNewWebPaymentMethodFeature()) {
            coordinatorInteractor.setNavigateObject(ComposeScreen.VerificationPaymentMethodScreen)
        } else {
            coordinatorInteractor.setNavigateObject(ComposeScreen.PaymentMethodsScreen)
        }
    }
}
