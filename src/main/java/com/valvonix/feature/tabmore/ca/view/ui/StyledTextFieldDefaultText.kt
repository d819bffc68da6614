/*
 * Text mapping that ignores its input and always yields an empty string.
 */
package com.valvonix.feature.tabmore.ca.view.ui

private object StyledTextFieldDefaultText : (String) -> String {
    override fun invoke(p1: String): String = ""
}
