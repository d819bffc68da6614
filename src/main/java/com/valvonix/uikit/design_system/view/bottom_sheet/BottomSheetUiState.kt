/*
 * Lists the kinds of bottom-sheet content as a sealed class. Custom carries caller-supplied
 * content with its own scroll and close settings. The other three are fixed layouts of title,
 * message and buttons.
 */
package com.valvonix.uikit.design_system.view.bottom_sheet

import androidx.annotation.DrawableRes
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable

sealed class BottomSheetUiState {
    /**
     * The scroll and close fields have the same names and defaults as those of
     * BottomSheetContainerUiState.
     */
    data class Custom(
        val scrollState: ScrollState? = null,
        val useParentScroll: Boolean = true,
        val onClickIconClose: (() -> Unit)? = null,
        val content: @Composable () -> Unit,
    ) : BottomSheetUiState()

    /**
     * Common takes a bare title and lambda. CommonBottomSheet wraps them in a ButtonAction with
     * the default FILL style.
     */
    data class Common(
        val title: String,
        val message: String,
        val btnTitle: String,
        val btnAction: () -> Unit,
    ) : BottomSheetUiState()

    /**
     * Only buttonAction1 is required; when buttonAction2 is set, its button is drawn below the
     * first.
     */
    data class TitleSubtitleMessageTwoButton(
        val title: String,
        val subtitle: String,
        val message: String? = null,
        val buttonAction1: ButtonAction,
        val buttonAction2: ButtonAction? = null,
    ) : BottomSheetUiState()

    data class IconTitleMessageButton(
        @DrawableRes val icon: Int,
        val title: String,
        val message: String,
        val buttonAction: ButtonAction,
    ) : BottomSheetUiState()
}
