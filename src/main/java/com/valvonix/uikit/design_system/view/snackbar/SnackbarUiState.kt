/*
 * Bundles one snackbar's text, optional icon and action label, suspend callbacks for action and
 * dismissal, and padding into a data class.
 */
package com.valvonix.uikit.design_system.view.snackbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarData

/**
 * Only title is required; when padding is omitted, getDefaultSnackbarPadding() is called for each
 * new instance.
 */
data class SnackbarUiState(
    val title: String,
    val subTitle: String? = null,
    val iconType: SnackbarIconType? = null,
    val actionLabel: String? = null,
    val onAction: (suspend () -> Unit)? = null,
    val onDismiss: (suspend () -> Unit)? = null,
    val snackbarData: SnackbarData? = null,
    val paddingValues: PaddingValues = getDefaultSnackbarPadding()
)
