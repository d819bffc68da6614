/*
 * Shows the gold-status bottom sheet only after userPinInteractor.awaitActualPin has returned.
 */
package com.valvonix.feature.home.presentation

import com.valvonix.domain.user.domain.entity.UserProfile

internal suspend fun HomeScreenVM.showUpdateGoldState(goldStatus: UserProfile.UpdateGoldStatus) {
    userPinInteractor.awaitActualPin()
    showBottomSheetGoldState(goldStatus)
}
