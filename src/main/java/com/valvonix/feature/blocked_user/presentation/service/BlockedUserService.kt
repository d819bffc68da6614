/*
 * Watches the stored blocked-user flag and, when it reports true, tells the coordinator to open
 * the block screen. Collection starts in init on GlobalScope, so creating the service starts it,
 * and it is not bound to any lifecycle scope.
 */
package com.valvonix.feature.blocked_user.presentation.service

import com.valvonix.domain.coordinator.entity.ActivityScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class BlockedUserService {

    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()

    init {
        // Opens the block screen whenever the stored flag reports the user as blocked.
        GlobalScope.launch {
            userDataStoreInteractor.blockedUserFlow
                .distinctUntilChanged()
                .collectLatest { isBlockedUser ->
                    if (isBlockedUser == true) {
                        coordinatorInteractor.setNavigateObject(ActivityScreen.BlockUserScreen)
                    }
                }
        }
    }
}
