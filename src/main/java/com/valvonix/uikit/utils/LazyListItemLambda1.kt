/*
 * Renders a TestItem for the given string.
 */
package com.valvonix.uikit.utils

import androidx.compose.runtime.Composable

@Composable
fun LazyListItemLambda1(it: String) {
    TestItem(item = it)
}
