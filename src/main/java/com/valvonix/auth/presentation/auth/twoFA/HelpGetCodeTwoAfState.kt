/*
 * Three states: Default, Success, and Err, whose message may be null.
 */
package com.valvonix.auth.presentation.auth.twoFA

sealed class HelpGetCodeTwoAfState {
    data class Err(val msg: String? = null) : HelpGetCodeTwoAfState()
    object Success : HelpGetCodeTwoAfState()
    object Default : HelpGetCodeTwoAfState()
}
