/*
 * Sets the user data view state to Error; LoadUserNameExceptionHandler launches this after logging
 * a failure.
 */
package com.valvonix.app.home

internal class UserDataErrorAction(
        private val vm: HomeVM
) {

    suspend operator fun invoke() {
        vm.allUserDataViewState.value = UserDataViewState.Error
    }
}
