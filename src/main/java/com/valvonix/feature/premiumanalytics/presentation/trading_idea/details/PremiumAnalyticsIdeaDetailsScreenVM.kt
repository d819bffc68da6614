/*
 * Drives the details screen for one trading idea. It observes the idea by id, maps each emission
 * into a UI state and publishes it as a read-only StateFlow, and turns user actions into
 * navigation calls. The subscription starts at construction inside the supplied scope and runs
 * until that scope is cancelled. Each mapped state replaces the whole state, while the
 * create-account callbacks carried inside that state change only isLoading on the current value.
 */
package com.valvonix.feature.premiumanalytics.presentation.trading_idea.details

import com.valvonix.domain.account.domain.interactor.AccountStateInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.premium_analytics.data.Idea
import com.valvonix.feature.premiumanalytics.domain.interactor.AuditForPremiumAnalyticsInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.IdeaInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ideaId is fixed for the lifetime of this instance, so showing another idea needs a new instance.
 */
internal class PremiumAnalyticsIdeaDetailsScreenVM(
    private val coroutineScope: CoroutineScope,
    private val ideaId: String,
) {
    private val coordinatorInteractor = CoordinatorInteractor()
    private val ideaInteractor = IdeaInteractor()
    private val accountStateInteractor = AccountStateInteractor()
    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val audit = AuditForPremiumAnalyticsInteractor()

    // region UI State
    private val _uiStateFlow = MutableStateFlow(initialPremiumAnalyticsIdeaDetailsScreenUiState)
    val uiStateFlow: StateFlow<PremiumAnalyticsIdeaDetailsScreenUiState> = _uiStateFlow.asStateFlow()
    // endregion UI State

    init {
        subscribeRelatedData()
    }

    // region Subscribe
    private fun subscribeRelatedData() {
        // Cancelling the passed scope stops all further state updates.
        coroutineScope.launch {
            // A null idea falls back to the initial state instead of leaving the last mapped one
            // on screen.
            ideaInteractor.getIdeaFlow(ideaId)
                .map { idea ->
                    idea?.let(::mapToPremiumAnalyticsIdeaDetailsScreenUiState)
                        ?: initialPremiumAnalyticsIdeaDetailsScreenUiState
                }
                .collectLatest { uiState -> _uiStateFlow.update { uiState } }
        }
    }
    // endregion Subscribe

    // region ActionFlow
    fun processAction(action: PremiumAnalyticsIdeaDetailsScreenUiAction) {
        when (action) {
            PremiumAnalyticsIdeaDetailsScreenUiAction.OnBack -> {
                coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
            }

            PremiumAnalyticsIdeaDetailsScreenUiAction.OnGoldStateScreen -> {
                // The audit event is recorded before navigation starts.
                audit.onClickGoldDialogState()
                coordinatorInteractor.navigateToGoldStatusScreen()
            }
        }
    }
    // endregion ActionFlow

    // region Mapper
    private fun mapToPremiumAnalyticsIdeaDetailsScreenUiState(idea: Idea): PremiumAnalyticsIdeaDetailsScreenUiState {
        // With codeName "BUY" and actionValueLabel "1.2345", a gold user sees the suggestion "BUY
        // 1.2345".
        val actionName = idea.action?.codeName.orEmpty()
        // Gold status is read only when an idea is mapped, so a change in status shows up only
        // with the next idea emission.
        val isGold = accountStateInteractor.isGoldValue()
        return PremiumAnalyticsIdeaDetailsScreenUiState(
            isRefresh = false,
            isSkeleton = false,
            isLoading = false,
            title = idea.title,
            imageUrl = idea.imageUrl,
            customImageUrl = idea.customImageUrl,
            // Non-gold users see a placeholder instead of the levels
            tp = if (isGold) {
                // A tpLabel of "1.1050" becomes "TP 1.1050", and an empty label gives null rather
                // than a bare prefix.
                if (idea.tpLabel.isNotEmpty()) "TP ${idea.tpLabel}" else null
            } else {
                "--"
            },
            sl = if (isGold) {
                if (idea.slLabel.isNotEmpty()) "SL ${idea.slLabel}" else null
            } else {
                "--"
            },
            suggestion = if (isGold) "$actionName ${idea.actionValueLabel}" else "--",
            content = idea.content,
            isBlocking = userDataStoreInteractor.isShowPremiumAnalytics().not() &&
                    accountStateInteractor.isGoldValue().not(),
            isVisible = allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.STORE_REVIEW).not(),
            onStartCreateAccount = ::onStartCreateAccount,
            onFinishCreateAccount = ::onFinishCreateAccount
        )
    }
    // endregion Mapper

    // region Callbacks
    @Suppress("MemberVisibilityCanBePrivate")
    internal fun onStartCreateAccount() {
        // copy keeps every other field of the current state as it is.
        _uiStateFlow.update { it.copy(isLoading = true) }
    }

    /**
     * Resets only isLoading, which undoes onStartCreateAccount without touching the mapped idea
     * fields.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    internal fun onFinishCreateAccount() {
        _uiStateFlow.update { it.copy(isLoading = false) }
    }
    // endregion Callbacks
}
