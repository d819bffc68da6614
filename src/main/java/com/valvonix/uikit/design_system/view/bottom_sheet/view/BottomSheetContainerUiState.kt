package com.valvonix.uikit.design_system.view.bottom_sheet.view

import androidx.compose.foundation.ScrollState

/**
 * With useParentScroll the content scrolls inside the sheet (with scrollState, or a remembered one);
 * without it the content brings its own scrolling. The close icon shows only with onClickIconClose.
 */
data class BottomSheetContainerUiState(
    val scrollState: ScrollState? = null,
    val useParentScroll: Boolean = true,
    val onClickIconClose: (() -> Unit)? = null,
)
