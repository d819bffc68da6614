/*
 * Wraps caller content in a full-width, top-start box and attaches a Material 3 dropdown to it,
 * with visibility driven solely by the caller's expanded flag and dismiss callback.
 */
package com.valvonix.uikit.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun DropDownMenu(
    modifier: Modifier,
    menuItems: @Composable () -> Unit,
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        content()
        // The menu stays shown until the caller sets expanded to false, typically inside
        // onDismissRequest.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
        ) {
            menuItems()
        }
    }
}
