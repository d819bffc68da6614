/*
 * Holds the state of an account action button. It starts hidden, disabled and with an empty title,
 * and two flows then fill it in. One collector maps the current account action to a title and
 * enables the button. Another hides the button whenever the store review feature is allowed.
 * Clicks snapshot the state, fetch the action again, send an analytics event and pass the action
 * with the campaign id to the interactor, wrapping account creation in start and finish callbacks
 * from the outer state.
 */
package com.valvonix.feature.accountactionbutton.presentation.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.feature.accountactionbutton.domain.entity.AccountAction
import com.valvonix.feature.accountactionbutton.domain.interactor.AccountActionInteractor
import com.valvonix.resource.R
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.button.ButtonState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class AccountActionButtonVM(
    initialUiState: AccountActionButtonUiState,
) : ViewModel() {

    private val resourceInteractor = ResourceInteractor()
    private val accountActionInteractor = AccountActionInteractor()
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()

    private val _uiStateFlow = MutableStateFlow(initUiState(initialUiState))
    internal val uiStateFlow: StateFlow<AccountActionButtonInnerUiState> = _uiStateFlow.asStateFlow()

    /**
     * Both collectors start as soon as the view model is built; _uiStateFlow is declared above
     * this block, so it already exists when they write to it.
     */
    init {
        subscribeIsVisible()
        subscribeAccountActionData()
    }

    private fun initUiState(initialUiState: AccountActionButtonUiState): AccountActionButtonInnerUiState {
        // The callbacks are stored in the state as function references, so the UI can report outer
        // state changes and clicks without holding the view model.
        return AccountActionButtonInnerUiState(
            outerUiState = initialUiState,
            isVisible = false,
            title = "",
            buttonState = ButtonState.DISABLE,
            onChangeOuterUiState = ::onChangeOuterUiState,
            onClick = ::onClick,
        )
    }

    private fun onChangeOuterUiState(
        outerUiState: AccountActionButtonUiState,
    ) {
        _uiStateFlow.update {
            it.copy(outerUiState = outerUiState)
        }
    }

    private fun onClick() {
        viewModelScope.launch(Dispatchers.IO) {
            // The state is read once at the start, so an outer state change during handling does
            // not change the callbacks or campaign id used for this click.
            val innerUiState = uiStateFlow.value

            // A null action ends the click with no analytics event and no callbacks.
            val accountAction = accountActionInteractor.getAccountAction() ?: return@launch
            if (accountAction == AccountAction.CreateAccount) {
                innerUiState.outerUiState.onStartCreateAccount()
            }

            when (accountAction) {
                AccountAction.CreateAccount -> AnalyticsInteractor.sendEventClicked("Create Account")
                is AccountAction.Deposit -> AnalyticsInteractor.sendEventClicked("Deposit")
                is AccountAction.Trade -> AnalyticsInteractor.sendEventClicked("Start Trading")
            }

            accountActionInteractor.handleAccountAction(
                accountAction,
                innerUiState.outerUiState.campaignId,
            )

            if (accountAction == AccountAction.CreateAccount) {
                // This runs on the IO dispatcher after handleAccountAction returns, paired with
                // the start callback above.
                innerUiState.outerUiState.onFinishCreateAccount()
            }
        }
    }

    private fun subscribeAccountActionData() {
        viewModelScope.launch {
            accountActionInteractor.getAccountActionFlow().collectLatest { actionValue ->
                val stringResource = when (actionValue) {
                    AccountAction.CreateAccount -> resourceInteractor.getStringResource(R.string.open_account)
                    is AccountAction.Deposit -> resourceInteractor.getStringResource(R.string.account_action_deposit)
                    is AccountAction.Trade -> resourceInteractor.getStringResource(R.string.account_action_trading)
                }

                // Any emitted action enables the button, so DISABLE only lasts until the first
                // emission.
                _uiStateFlow.update {
                    it.copy(
                        title = stringResource,
                        buttonState = ButtonState.DEFAULT,
                    )
                }
            }
        }
    }

    private fun subscribeIsVisible() {
        viewModelScope.launch {
            allowedFeaturesInteractor.isAllowedFeatureFlow(AllowedFeatures.STORE_REVIEW)
                .collectLatest { isVisible ->
                    _uiStateFlow.update {
                        // The value is inverted: when STORE_REVIEW is allowed, the button is
                        // hidden.
                        it.copy(
                            isVisible = isVisible.not(),
                        )
                    }
                }
        }
    }
}
