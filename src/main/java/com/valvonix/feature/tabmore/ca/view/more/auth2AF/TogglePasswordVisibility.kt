/*
 * Click handler that flips the visibility flag, so each click switches between shown and hidden.
 */
package com.valvonix.feature.tabmore.ca.view.more.auth2AF

import androidx.compose.runtime.MutableState

private class TogglePasswordVisibility(
    private val passwordVisibility: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        passwordVisibility.value = !passwordVisibility.value
    }
}
