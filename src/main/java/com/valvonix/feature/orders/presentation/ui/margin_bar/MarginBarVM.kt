/*
 * Builds the margin bar's UI state from three nested flows: an orders-allowed flag, the current
 * account, and that account's margin data looked up by its login. Each level uses collectLatest,
 * so a new outer emission cancels the inner subscription and restarts it for the new value. Each
 * update either fills in the margin text and progress and shows the bar, or only hides it.
 */
package com.valvonix.feature.orders.presentation.ui.margin_bar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.domain.account.domain.interactor.AccountMainInteractor
import com.valvonix.domain.account.domain.interactor.CurrentAccountInteractor
import com.valvonix.domain.account.domain.model.currencyConverterToSign
import com.valvonix.domain.agora.interactor.AgoraInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update

class MarginBarVM : ViewModel() {

    private val agoraInteractor = AgoraInteractor()

    private val currentAccountInteractor = CurrentAccountInteractor()

    private val coordinatorInteractor = CoordinatorInteractor()

    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()

    private val accountMainInteractor = AccountMainInteractor()

    /**
     * The click callback is bound once here, and later copy calls keep it, so every emitted state
     * carries the same handler.
     */
    private val _marginBarUiState = MutableStateFlow(MarginBarUiState(onClickMarginInfo = ::onClickMarginInfo))

    val marginBarUiState: StateFlow<MarginBarUiState> = _marginBarUiState

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Only true values pass, so a later false neither hides the bar nor cancels the inner
            // collection that is already running.
            allowedFeaturesInteractor.isAllowedOrdersFlow()
                .filter { it }
                .collectLatest {
                    currentAccountInteractor.getCurrentAccountByAccountIdFlow().collectLatest { account ->
                        if (account != null) {
                            // Evaluated once per account emission and reused for every margin
                            // update of that account.
                            val isShowMarginBar = accountMainInteractor.isShowOrdersBlockOrMarginBar(account)
                            agoraInteractor.getAgoraAccountFlow(account.login).collectLatest {
                                // The bar is shown only for a positive margin on accounts that allow it
                                if ((it?.margin?.value ?: 0.0) > 0.0 && isShowMarginBar) {
                                    // Progress arrives on a 0 to 100 scale and is divided by 100,
                                    // so 45.0 becomes 0.45f; a null progress gives 0f.
                                    _marginBarUiState.update { state ->
                                        state.copy(
                                            margin = "${currencyConverterToSign(it?.currency)}${it?.margin?.value}",
                                            freeMargin = "${currencyConverterToSign(it?.currency)}${it?.margin?.free}",
                                            progress = (it?.margin?.progress ?: 0.0).toFloat() / 100f,
                                            isVisible = true
                                        )
                                    }
                                } else {
                                    _marginBarUiState.update { state ->
                                        state.copy(isVisible = false)
                                    }
                                }
                            }
                        } else {
                            // A null account hides the bar but leaves the other fields unchanged,
                            // so they keep their last values.
                            _marginBarUiState.update { state ->
                                state.copy(isVisible = false)
                            }
                        }
                    }
                }
        }
    }

    private fun onClickMarginInfo() {
        // Opens the margin bottom sheet by assigning it as the coordinator's navigation target.
        coordinatorInteractor.navigateObject = ComposeBottomSheet.MarginBottomSheet
    }
}
