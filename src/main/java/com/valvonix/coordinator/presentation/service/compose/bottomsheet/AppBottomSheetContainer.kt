/*
 * Shows one Material 3 modal bottom sheet chosen by the incoming ComposeBottomSheet value, where
 * CloseBS means no sheet. A keyed effect copies each new value into currentSheet and toggles
 * visibility. The sheet state's confirmValueChange reads currentSheet, so which sheet is active
 * also decides whether the sheet may move between expanded and hidden.
 */
package com.valvonix.coordinator.presentation.service.compose.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.feature.common.presentation.ui.app_composition_local.AppCompositionLocal
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AppBottomSheetContainer(bottomSheet: ComposeBottomSheet) {
    var isSheetVisible by remember { mutableStateOf(false) }
    var currentSheet by remember { mutableStateOf<ComposeBottomSheet>(ComposeBottomSheet.CloseBS) }

    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { !currentSheet.isClosable.not() },
    )

    // Restarts for each new bottomSheet value. For CloseBS, hide() suspends until the hide
    // animation ends, and only then drops the sheet from composition, so it slides out instead of
    // vanishing. If another value arrives mid-hide, this run is cancelled.
    LaunchedEffect(bottomSheet) {
        if (bottomSheet !is ComposeBottomSheet.CloseBS) {
            isSheetVisible = true
        } else {
            sheetState.hide()
            isSheetVisible = false
        }
        // Set last, so a closing sheet keeps its old content and closable rules while it animates
        // out.
        currentSheet = bottomSheet
    }
    if (isSheetVisible) {
        AppBottomSheetContainerInner(
            currentSheet,
            sheetState,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AppBottomSheetContainerInner(
    sheet: ComposeBottomSheet,
    sheetState: SheetState,
) {
    // A dismiss request goes to the active sheet's own onDismissed callback. With no drag handle,
    // the only built-in closing gestures are swipe, scrim tap and back.
    ModalBottomSheet(
        onDismissRequest = sheet.onDismissed,
        modifier = Modifier.testTagAndId("modalBottomSheetCompose"),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = AppThemeParam.colors.backgroundPrimaryElevated,
        dragHandle = null,
        properties = ModalBottomSheetProperties(sheet.isClosable),
    ) {
        AppCompositionLocal {
            Box(
                modifier = Modifier.testTagAndId("modalBottomSheetComposeContent"),
                contentAlignment = Alignment.TopStart,
            ) {
                NavigateComposeBottomSheet(sheet)
            }
        }
    }
}
