/*
 * Input filter for the key field that hands a new value to KeyValueChangedAction only through
 * checkTextFieldDecimal, with at most six digits allowed after the separator.
 */
package com.valvonix.feature.tabmore.ca.view.more.auth2AF

import androidx.compose.runtime.MutableState
import com.valvonix.feature.tabmore.util.ext.checkTextFieldDecimal

private class KeyValueInputFilter(
    private val vm: Auth2FAViewVm,
    private val keyValueNotEmptyState: MutableState<Boolean>
) : Function1<String, Unit> {
    override fun invoke(newValue: String) {
        newValue.checkTextFieldDecimal(
            maxDigitsAfterComa = 6,
            onValid = KeyValueChangedAction(vm, keyValueNotEmptyState)
        )
    }
}
