/*
 * Waits one second, then shows the gold-status congratulation and marks it as shown, unless
 * animation is off or the current main event opens the verify-PIN screen.
 */
package com.valvonix.app.home

import com.valvonix.app.MainViewEvent
import kotlinx.coroutines.delay

internal suspend fun HomeView.checkOnUserGoldState(withAnimation: Boolean) {
    delay(1000L)
    val isShow = vmMain.eventCommand.value !is MainViewEvent.OpenVerifyPinScreen
    if (isShow && withAnimation) {
        // For a full name "A B" this gives "A"; if user data is not loaded, the first name is
        // empty.
        val firstName = (vm.allUserDataViewState.value as? UserDataViewState.Data)
            ?.userNameModel
            ?.fullName
            ?.split(" ")
            ?.firstOrNull()
            .orEmpty()

        showCongratulationYouGoldStatus(firstName)
        vm.setIsShowingCongratulationYouGoldStatus(true)
    }
}
