/*
 * Exposes a single UI state for the referrer clients screen, built once when the view model is
 * created. The state carries a paged flow of clients from the invite-friend interactor, each
 * wrapped with a display status derived from its reward flags, plus a back callback that sends an
 * OnBack navigation object through the coordinator interactor. The paged flow is cached in the
 * view model scope, so collectors share loaded pages until the view model is cleared.
 */
package com.valvonix.feature.invite_friend.presentation.ui.referrer_clients_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.invite_friend.domain.interactor.InviteFriendInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

class InviteFriendReferrerClientsScreenVM : ViewModel() {
    private val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()
    private val inviteFriendInteractor: InviteFriendInteractor = InviteFriendInteractor()

    /**
     * The interactors must stay declared above this line, because initUiState runs during this
     * initializer and reads them; moved below, they would still be null at that point.
     */
    private val _uiStateFlow: MutableStateFlow<InviteFriendReferrerClientsScreenUiState> = MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<InviteFriendReferrerClientsScreenUiState> = _uiStateFlow.asStateFlow()

    // Invite Friend Interactor Base Function's
    private fun getReferrerClientsPagerDataFlow(): Flow<PagingData<InviteFriendReferrerClientsScreenUiState.ReferrerClientUi>> {
        return inviteFriendInteractor.getReferrerClientsPagerDataFlow().map { pagerData ->
            pagerData.map { client ->
                client.let {
                    val rejected = it.rewardReject
                    val paid = it.rewardPaid
                    val status = getReferrerStatus(rejected, paid)
                    InviteFriendReferrerClientsScreenUiState.ReferrerClientUi(
                        referrerClient = client,
                        status = status
                    )
                }


            }
        }.cachedIn(viewModelScope)
    }


    // Function's
    private fun getReferrerStatus(rewardReject: Boolean, rewardPaid: Boolean): InviteFriendReferrerClientsScreenUiState.ReferrerStatus {
        // Rejection outranks payment: a client with rewardReject true and rewardPaid true shows
        // Rejected, and only both flags false gives Pending.
        return when {
            rewardReject -> InviteFriendReferrerClientsScreenUiState.ReferrerStatus.Rejected
            rewardPaid -> InviteFriendReferrerClientsScreenUiState.ReferrerStatus.Paid
            else -> InviteFriendReferrerClientsScreenUiState.ReferrerStatus.Pending
        }
    }

    // Base Function's
    private fun initUiState(): InviteFriendReferrerClientsScreenUiState = InviteFriendReferrerClientsScreenUiState(
        referrerClientsPagerDataFlow = getReferrerClientsPagerDataFlow(),
        onBack = ::onBack,
    )

    // Navigation Function's
    private fun onBack(): Job = coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)


}
