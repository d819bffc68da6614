package com.valvonix.feature.premiumanalytics.presentation.digest.list

import androidx.paging.cachedIn
import com.valvonix.domain.account.domain.interactor.AccountStateInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.AuditForPremiumAnalyticsInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.DigestListInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class PremiumAnalyticsDigestListScreenVM(coroutineScope: CoroutineScope) {
    private val coordinatorInteractor = CoordinatorInteractor()
    private val digestListInteractor = DigestListInteractor()
    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val accountStateInteractor = AccountStateInteractor()
    private val audit = AuditForPremiumAnalyticsInteractor()
    /**
     * cachedIn keeps loaded pages in the given scope, so re-collecting after recomposition reuses
     * them instead of reloading. isBlocking is true only when both the premium-analytics flag and
     * gold status are false. It is read once here and not updated if either changes later.
     */
    private val _uiState = MutableStateFlow(
        initialPADigestListScreenUiState.copy(
            digestIdsPagingDataFlow = digestListInteractor.getDigestIdsPagingDataFlow()
                .cachedIn(coroutineScope),
            isBlocking = !userDataStoreInteractor.isShowPremiumAnalytics() &&
                !accountStateInteractor.isGoldValue(),
        )
    )
    val uiState = _uiState.asStateFlow()

    fun processAction(action: PremiumAnalyticsDigestListScreenUiAction) {
        when (action) {
            PremiumAnalyticsDigestListScreenUiAction.OnBack -> {
                coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
            }
            PremiumAnalyticsDigestListScreenUiAction.OnGoldStateScreen -> {
                // The audit event is sent before navigating, so the click is recorded even though
                // this screen is being left.
                audit.onClickGoldDialogState()
                coordinatorInteractor.navigateToGoldStatusScreen()
            }
        }
    }
}
