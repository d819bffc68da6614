/*
 * Default snackbar padding is 16dp on the left and right and 8dp on the top and bottom.
 */
package com.valvonix.uikit.design_system.view.snackbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

fun getDefaultSnackbarPadding(): PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
