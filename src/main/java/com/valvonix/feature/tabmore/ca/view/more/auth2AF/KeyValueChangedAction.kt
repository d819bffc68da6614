/*
 * Stores accepted key text in the view model and records whether that text is non-blank and passes
 * checkKeyValue.
 */
package com.valvonix.feature.tabmore.ca.view.more.auth2AF

import androidx.compose.runtime.MutableState

private class KeyValueChangedAction(
    private val vm: Auth2FAViewVm,
    private val keyValueNotEmptyState: MutableState<Boolean>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        vm.key.postValue(it)
        keyValueNotEmptyState.value = it.isNotBlank() && !it.checkKeyValue().isError()
    }
}
