/*
 * Function object that passes each changed string, unchanged, to the wrapped callback.
 */
package com.valvonix.feature.tabmore.ca.view.ui

private class StyledTextFieldChangeForwarder(
    private val onChange: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        onChange.invoke(p1)
    }
}
