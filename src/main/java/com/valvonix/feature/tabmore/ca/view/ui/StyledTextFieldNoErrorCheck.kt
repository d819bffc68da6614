/*
 * Error check returning false for every string, so nothing is ever flagged.
 */
package com.valvonix.feature.tabmore.ca.view.ui

private object StyledTextFieldNoErrorCheck : (String) -> Boolean {
    override fun invoke(p1: String): Boolean = false
}
