/*
 * Drives the finance section of a "more" menu by publishing a list of menu rows as a StateFlow.
 * The state starts as four skeleton placeholders. Each emission of allowedFeaturesFromServer then
 * rebuilds the rows in a fixed order, keeping some only when their feature flags allow. Each row's
 * click handler first records an audit event. It then acts only if checkUserNotRestricted returns
 * true, either asking the coordinator to open a web view or native screen or handing off to
 * needVerifyInteractor. The only mutable state is _uiStateFlow, and it is written solely through
 * update.
 */
package com.valvonix.feature.tabmore.presentation.ui.main.finance

import androidx.lifecycle.viewModelScope
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.WebViewScreenParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.user.domain.interactor.NeedVerifyInteractor
import com.valvonix.domain.webview.interactor.WebViewInteractor
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.tabmore.R
import com.valvonix.feature.tabmore.domain.interactor.AuditForMoreInteractor
import com.valvonix.feature.tabmore.presentation.ui.main.removeDividerFromLastItem
import com.valvonix.feature.tabmore.presentation.ui.view.menuitem.MenuItemUiState
import com.valvonix.feature.tabmore.presentation.ui.view.menuitem.skeletonMenuItemUiState
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class FinanceMenuVM : BaseViewModel() {

    private val allowedFeaturesInteractor: AllowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor: ResourceInteractor = ResourceInteractor()
    private val webViewInteractor: WebViewInteractor = WebViewInteractor()
    private val needVerifyInteractor: NeedVerifyInteractor = NeedVerifyInteractor()
    private val audit: AuditForMoreInteractor = AuditForMoreInteractor()

    /**
     * Must stay declared above the init block, because property initializers and init blocks run
     * in textual order, so the flow exists before subscribeRelatedData starts writing to it.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState())
    /**
     * Read-only view for the UI, so only this view model can change the state.
     */
    val uiStateFlow: StateFlow<FinanceMenuUiState> = _uiStateFlow.asStateFlow()

    init {
        subscribeRelatedData()
    }

    /**
     * Returns null when COMMISSION_COMPENSATION is not allowed, and updateItems then leaves the
     * row out.
     */
    private fun getCommissionCompensationItem(): MenuItemUiState? {
        if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.COMMISSION_COMPENSATION)) {
            return MenuItemUiState(
                false,
                true,
                label = resourceInteractor.getStringResource(R.string.finance_commission_compensation_title),
                caption = resourceInteractor.getStringResource(R.string.finance_commission_compensation_subtitle),
                iconResId = R.drawable.ic_ds_withdrawal,
                isNeedDownDivider = true,
                testTag = "ServicesScreen.CommissionCompensationItem",
                onClick = ::onCommissionClick
            )
        }
        return null
    }


    /**
     * Always built, so deposit appears in every non-skeleton list.
     */
    private fun getDepositItem() =
        MenuItemUiState(
            false,
            true,
            label = resourceInteractor.getStringResource(R.string.deposit),
            caption = resourceInteractor.getStringResource(R.string.finance_deposit_subtitle),
            iconResId = R.drawable.ic_ds_upload,
            isNeedDownDivider = true,
            testTag = "ServicesScreen.DepositItem",
            onClick = ::onDepositClick
        )

    private fun getInternalTransfersItem() =
        MenuItemUiState(
            false,
            true,
            label = resourceInteractor.getStringResource(R.string.finance_internal_transfers_title),
            caption = resourceInteractor.getStringResource(R.string.finance_internal_transfers_subtitle),
            iconResId = R.drawable.ic_ds_trading,
            isNeedDownDivider = true,
            testTag = "ServicesScreen.InternalTransfersItem",
            onClick = ::onInternalTransfersClick
        )

    /**
     * The title is chosen by ALLOW_DOC_VERIFICATION, while the row itself depends only on
     * MORE_FINANCE_PAY_METHOD and is null when that flag is off.
     */
    private fun getPaymentMethodItem(): MenuItemUiState? {
        val isMoreFinancePayMethod =
            allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.MORE_FINANCE_PAY_METHOD)
        val title =
            if (isDocVerificationFeature()) R.string.payment_system else R.string.payment_system2
        if (isMoreFinancePayMethod) {
            // The label drops the first two characters of the resource and then trims whitespace,
            // so a string such as "ab  Wallet" becomes "Wallet". A string shorter than two
            // characters yields an empty label.
            return MenuItemUiState(
                false,
                true,
                label = (resourceInteractor.getStringResource(title))
                    .drop(2)
                    .trim(),
                caption = resourceInteractor.getStringResource(R.string.withdraw_method),
                iconResId = R.drawable.ic_ds_wallet,
                isNeedDownDivider = true,
                testTag = "ServicesScreen.PaymentSystemItem",
                onClick = ::onPaymentMethodClick
            )
        }
        return null
    }

    private fun getTransactionHistoryItem() =
        MenuItemUiState(
            false,
            true,
            label = resourceInteractor.getStringResource(R.string.finance_transaction_history_title),
            caption = resourceInteractor.getStringResource(R.string.finance_transaction_history_subtitle),
            iconResId = R.drawable.ic_ds_document,
            isNeedDownDivider = true,
            testTag = "ServicesScreen.TransactionHistoryItem",
            onClick = ::onTransactionHistoryClick
        )

    /**
     * Gated by isAllowedNewWithdrawal rather than by a named AllowedFeatures flag like the other
     * optional rows.
     */
    private fun getWithdrawItem(): MenuItemUiState? {
        if (allowedFeaturesInteractor.isAllowedNewWithdrawal()) {
            return MenuItemUiState(
                false,
                true,
                label = resourceInteractor.getStringResource(R.string.withdrawal),
                caption = resourceInteractor.getStringResource(R.string.finance_withdrawal_subtitle),
                iconResId = R.drawable.ic_ds_withdraw,
                isNeedDownDivider = true,
                testTag = "ServicesScreen.NewWithdrawalItem",
                onClick = ::onFinanceWithdrawClick
            )
        }
        return null
    }

    /**
     * Skeleton state shown until the first flag emission arrives, and it carries onBack, which
     * later copies keep.
     */
    private fun initUiState() =
        FinanceMenuUiState(
            isSkeleton = true,
            items = List(4) {
                // The index runs 0 to 3, so the placeholders get the distinct test tags "1" to
                // "4".
                skeletonMenuItemUiState.copy(testTag = (it + 1).toString())
            },
            onBack = ::onBack,
        )

    private fun isDocVerificationFeature() =
        allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.ALLOW_DOC_VERIFICATION)

    private fun isNewWebPaymentMethodFeature() =
        allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.ALLOW_NEW_WEB_PAYMENT_METHODS)


    /**
     * Passed into the UI state as a function reference, so the screen can request back navigation
     * through the coordinator.
     */
    private fun onBack() {
        coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
    }

    private fun onCommissionClick() {
        // The audit event is recorded before the checkUserNotRestricted check. A click is therefore logged
        // even when no navigation follows.
        audit.financeOnCommissionClick()
        if (checkUserNotRestricted()) {
            // The web view title reuses the row's label string, and the address is taken from
            // webViewInteractor via toString().
            val params = WebViewScreenParams(
                resourceInteractor.getStringResource(R.string.finance_commission_compensation_title),
                webViewInteractor.getFinanceCommissionCompensation().toString()
            )
            coordinatorInteractor.setNavigateObject(ComposeScreen.WebViewScreen(params))
        }
    }

    /**
     * Once the restriction check passes, any verification step and the opening of the deposit flow
     * are left to needVerifyInteractor.
     */
    private fun onDepositClick() {
        audit.financeOnDepositClick()
        if (checkUserNotRestricted()) {
            needVerifyInteractor.checkAndOpenDeposit()
        }
    }

    private fun onFinanceWithdrawClick() {
        audit.financeOnFinanceWithdrawClick()
        if (checkUserNotRestricted()) {
            needVerifyInteractor.checkAndOpenWithdrawal()
        }
    }

    private fun onInternalTransfersClick() {
        audit.financeOnInternalTransfersClick()
        if (checkUserNotRestricted()) {
            val params = WebViewScreenParams(
                resourceInteractor.getStringResource(R.string.finance_internal_transfers_title),
                webViewInteractor.getFinanceInternalTransfers().toString()
            )
            coordinatorInteractor.setNavigateObject(ComposeScreen.WebViewScreen(params))
        }
    }

    /**
     * The web payment flag is read at click time rather than when the row is built, so the
     * destination follows the latest flag value.
     */
    private fun onPaymentMethodClick() {
        audit.financeOnPaymentMethodClick()
        if (checkUserNotRestricted()) {
            if (isNewWebPaymentMethodFeature()) {
                // The flag selects VerificationPaymentMethodScreen when on and
                // PaymentMethodsScreen when off.
                coordinatorInteractor.setNavigateObject(ComposeScreen.VerificationPaymentMethodScreen)
            } else {
                coordinatorInteractor.setNavigateObject(ComposeScreen.PaymentMethodsScreen)
            }
        }
    }

    private fun onTransactionHistoryClick() {
        audit.financeOnTransactionHistoryClick()
        if (checkUserNotRestricted()) {
            val params = WebViewScreenParams(
                resourceInteractor.getStringResource(R.string.finance_transaction_history_title),
                webViewInteractor.getFinanceTransactionHistory().toString()
            )
            coordinatorInteractor.setNavigateObject(ComposeScreen.WebViewScreen(params))
        }
    }

    /**
     * Runs in viewModelScope, so collection stops when the view model is cleared. It runs on
     * Dispatchers.IO, so updateItems executes off the main thread.
     */
    private fun subscribeRelatedData() {
        viewModelScope.launch(Dispatchers.IO) {
            // The emitted value is ignored, and updateItems re-reads every flag through
            // allowedFeaturesInteractor instead. Because updateItems does not suspend,
            // collectLatest cannot cut a rebuild short.
            allowedFeaturesInteractor.allowedFeaturesFromServer().collectLatest {
                updateItems()
            }
        }
    }

    /**
     * The resulting list has three to six rows: deposit, optional withdrawal, internal transfers,
     * optional commission compensation, optional payment method, then transaction history.
     */
    private fun updateItems() {
        val items = buildList<MenuItemUiState> {
            add(getDepositItem())
            getWithdrawItem()?.let {
                add(it)
            }
            add(getInternalTransfersItem())
            getCommissionCompensationItem()?.let {
                add(it)
            }
            getPaymentMethodItem()?.let {
                add(it)
            }
            add(getTransactionHistoryItem())
        }

        // Every row is built with isNeedDownDivider = true, so the list passes through
        // removeDividerFromLastItem before publishing.
        val itemsWithoutLastDivider = items.removeDividerFromLastItem()
        // update applies the change atomically on the current value. Copying keeps onBack from the
        // initial state and clears the skeleton flag on the first rebuild.
        _uiStateFlow.update {
            it.copy(
                isSkeleton = false,
                items = itemsWithoutLastDivider
            )
        }
    }
}
