/*
 * Drives an onboarding menu screen: it starts with four skeleton placeholder rows and a loading
 * flag, then replaces them with two real rows once allowed features, the selected language title
 * and update availability have each emitted. Those three flows only trigger a rebuild, and their
 * values are ignored. Row clicks and back push navigation objects to the coordinator interactor.
 * The "how trading works" row first reads account data on the IO dispatcher. The screen observes
 * all of this through uiStateFlow.
 */
package com.valvonix.feature.tabmore.presentation.ui.onboarding

import com.valvonix.core.AppDataInteractor
import com.valvonix.domain.account.domain.interactor.AccountListInteractor
import com.valvonix.domain.account.domain.interactor.CurrentAccountInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.coordinator.ComposeBottomSheet
import com.valvonix.domain.coordinator.ComposeScreen
import com.valvonix.domain.coordinator.CoordinatorInteractor
import com.valvonix.domain.coordinator.TradingWebViewScreenParams
import com.valvonix.domain.onboarding.interactor.OnBoardingInteractor
import com.valvonix.domain.update.domain.interactor.CheckUpdateInteractor
import com.valvonix.feature.tabmore.R
import com.valvonix.resource.domain.interactor.ResourceInteractor

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class OnBoardingStepsVM(
    private val coroutineScope: CoroutineScope
) {
    private val coordinatorInteractor = CoordinatorInteractor()
    private val checkUpdateInteractor = CheckUpdateInteractor
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val resourceInteractor = ResourceInteractor()
    private val onBoardingInteractor = OnBoardingInteractor()
    private val accountListInteractor = AccountListInteractor()
    private val currentAccountInteractor = CurrentAccountInteractor()
    private val applicationInteractor = AppDataInteractor

    /**
     * Declared before the init block so the flow exists when subscribeRelatedData later updates
     * it, since property initializers and init blocks run in declaration order.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<OnBoardingStepsUiState> = _uiStateFlow.asStateFlow()

    init {
        subscribeRelatedData()
    }

    /**
     * The four skeleton rows differ only in testTag ("1" to "4"). isLoading stays true until
     * updateItems first runs, and onBack is bound here once and kept by every later copy.
     */
    private fun initUiState(): OnBoardingStepsUiState {
        return OnBoardingStepsUiState(
            false,
            false,
            isLoading = true,
            false,
            items = listOf(
                skeletonOnBoardingStepsItemUiState.copy(testTag = "1"),
                skeletonOnBoardingStepsItemUiState.copy(testTag = "2"),
                skeletonOnBoardingStepsItemUiState.copy(testTag = "3"),
                skeletonOnBoardingStepsItemUiState.copy(testTag = "4"),
            ),
            onBack = ::onBack
        )
    }

    /**
     * combine emits nothing until each of the three flows has emitted at least once. After that,
     * any emission from any of them re-runs updateItems. Collection lasts as long as the supplied
     * coroutineScope.
     */
    private fun subscribeRelatedData() {
        coroutineScope.launch {
            combine(
                allowedFeaturesInteractor.allowedFeaturesFromServer(),
                getSelectedLanguageTitleFlow(),
                checkUpdateInteractor.isAvailableUpdate()
            ) { _, _, _ ->
                updateItems()
            }.collect()
        }
    }

    /**
     * The rows are rebuilt from resource strings on every call, so a change in allowed features,
     * language or update state refreshes the labels even though none of those values is read here.
     */
    private fun updateItems() {
        val items = mutableListOf<OnBoardingStepsUiItemState>()
        items.add(
            OnBoardingStepsUiItemState(
                false,
                false,
                isEnabled = true,
                label = resourceInteractor.getStringResource(R.string.onboarding_more_application_features_title),
                null,
                iconResId = R.drawable.ic_mobile,
                isNeedDownDivider = true,
                testTag = "OnBoardingStepsScreen.ApplicationFeaturesItem",
                onClick = ::onApplicationFeaturesClick
            )
        )
        items.add(
            OnBoardingStepsUiItemState(
                false,
                false,
                isEnabled = true,
                label = resourceInteractor.getStringResource(R.string.onboarding_more_how_does_trading_work_title),
                null,
                iconResId = R.drawable.ic_candle_fill,
                isNeedDownDivider = true,
                testTag = "OnBoardingStepsScreen.TradingWorksItem",
                onClick = ::onHowTradingWorksClick
            )
        )
        // Only the last row loses its bottom divider. With the two rows built here, index 1 (how
        // trading works) gets isNeedDownDivider false and index 0 keeps true.
        val copy =
            items.toList().mapIndexed { idx, item ->
                if (idx == items.lastIndex) item.copy(isNeedDownDivider = false)
                else item
            }.toList()

        // update copies the current state, so fields other than isLoading and items, including
        // onBack, are preserved.
        _uiStateFlow.update {
            it.copy(isLoading = false, items = copy)
        }
    }

    /**
     * Each language tag is shown in its own language. For example, "fr" becomes Locale("fr"),
     * whose display name in French is "français", which the next step turns into "Français".
     */
    private fun getSelectedLanguageTitleFlow(): Flow<String> {
        return applicationInteractor.getSelectedLanguageFlow()
            .map { Locale(it) }
            .map { locale ->
                locale.getDisplayLanguage(locale)
                    .replaceFirstChar {
                        // Only a lowercase first character is title-cased, using Locale.ROOT so
                        // the device locale cannot change the casing rule.
                        if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
                    }
            }
    }

    /**
     * Opens the home screen with the onboarding-start bottom sheet on top. closeOnBoarding starts
     * the main onboarding and then closes the sheet, while closeBS only closes it.
     */
    private fun onApplicationFeaturesClick() {
        coordinatorInteractor.setNavigateObjects(
            listOf(
                ComposeScreen.HomeScreen(),
                ComposeBottomSheet.OnBoardingHomeStart(
                    closeOnBoarding = {
                        onBoardingInteractor.startMainOnboarding()
                        coordinatorInteractor.setNavigateObject(ComposeBottomSheet.CloseBS)
                    },
                    closeBS = {
                        coordinatorInteractor.setNavigateObject(ComposeBottomSheet.CloseBS)
                    }
                )
            )
        )
    }

    private fun onHowTradingWorksClick() {
        // Runs on IO because the account lookups and first() may suspend or block.
        coroutineScope.launch(Dispatchers.IO) {
            // account login if an account is selected, otherwise the wallet number
            val realAccountId: Any? = currentAccountInteractor.getCurrentAccount()?.login
                ?: currentAccountInteractor.getCurrentWallet()?.attr?.number
            // first() waits for the first emitted value. The flag is true when that value says no
            // real accounts exist, and it is passed on as hasDemoActions.
            val hasRealAccount: Boolean = !accountListInteractor.isExistRealAccounts().first()
            coordinatorInteractor.setNavigateObject(
                ComposeScreen.TradingWebViewScreen(
                    params = TradingWebViewScreenParams(
                        hasDemoActions = hasRealAccount,
                        accountId = realAccountId.toString(),
                        openInTradingFaq = true
                    )
                )
            )
        }
    }

    /**
     * Referenced from the initial UI state, so back navigation works even while the skeleton rows
     * are showing.
     */
    private fun onBack() {
        coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
    }

}
