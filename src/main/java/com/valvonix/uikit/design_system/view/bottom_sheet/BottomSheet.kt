/*
 * Renders a bottom sheet by choosing a layout from the kind of ui state it receives, and wraps
 * every layout in BottomSheetContainer. Only the Custom kind sets up the container itself; the
 * other kinds hand their whole state to a ready-made layout composable.
 */
package com.valvonix.uikit.design_system.view.bottom_sheet

import androidx.compose.runtime.Composable
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainer
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainerUiState
import com.valvonix.uikit.design_system.view.bottom_sheet.view.CommonBottomSheet
import com.valvonix.uikit.design_system.view.bottom_sheet.view.IconTitleMessageButton
import com.valvonix.uikit.design_system.view.bottom_sheet.view.TitleSubtitleMessageTwoButton

@Composable
fun BottomSheet(uiState: BottomSheetUiState) {
    when (uiState) {
        is BottomSheetUiState.Custom -> {
            // Scroll state, the useParentScroll flag and the close-icon callback are copied from
            // the Custom state, so the caller controls scrolling and dismissal here.
            BottomSheetContainer(
                BottomSheetContainerUiState(
                    scrollState = uiState.scrollState,
                    useParentScroll = uiState.useParentScroll,
                    onClickIconClose = uiState.onClickIconClose
                )
            ) {
                uiState.content()
            }
        }
        is BottomSheetUiState.Common -> {
            // The container is built with its default state, so these ready-made layouts get no
            // scroll or close settings from the caller.
            BottomSheetContainer {
                CommonBottomSheet(uiState)
            }
        }
        is BottomSheetUiState.TitleSubtitleMessageTwoButton -> {
            BottomSheetContainer {
                TitleSubtitleMessageTwoButton(
                    uiState
                )
            }
        }
        is BottomSheetUiState.IconTitleMessageButton -> {
            BottomSheetContainer {
                IconTitleMessageButton(
                    uiState
                )
            }
        }
    }
}
