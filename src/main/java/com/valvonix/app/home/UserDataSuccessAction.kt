/*
 * Publishes loaded user data: invoking it sets the view model's user data state to Data, built
 * from the name response and gold flag fixed at construction.
 */
package com.valvonix.app.home

import com.valvonix.feature.common.ca.data.server.response.UserNameResp

internal class UserDataSuccessAction(
        private val vm: HomeVM,
        private val userName: UserNameResp,
        private val isUserGoldState: Boolean,
) {

    suspend operator fun invoke() {
        vm.allUserDataViewState.value = UserDataViewState.Data(userName, isUserGoldState)
    }
}
