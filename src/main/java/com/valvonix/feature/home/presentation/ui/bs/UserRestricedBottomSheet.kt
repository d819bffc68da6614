/*
 * Shows a two-button bottom sheet for restricted users that slides and fades in when it first
 * enters composition. A view model supplies, through its state flow, the handler for the
 * full-access button. The later button logs through that same view model and then calls selfClose,
 * so the caller decides how the sheet is removed.
 */
package com.valvonix.feature.home.presentation.ui.bs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource

import com.valvonix.resource.R
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheet
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheetUiState
import com.valvonix.uikit.design_system.view.bottom_sheet.ButtonAction
import com.valvonix.uikit.design_system.view.button.ButtonStyle

@Composable
fun UserRestrictedBottomSheet(
    selfClose: () -> Unit
) {
    // remember keeps one view model per entry into composition, so its init analytics event fires
    // once per showing rather than on every recomposition.
    val vm = remember { UserRestrictedBottomSheetVM() }
    val uiState by vm.uiStateFlow.collectAsState()
    // Starting hidden and switching to visible in a one-time LaunchedEffect gives
    // AnimatedVisibility a false-to-true change, so the enter animation runs; starting true would
    // show the sheet without animating.
    var isSheetVisible by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        isSheetVisible = true
    }

    AnimatedVisibility(
        visible = isSheetVisible,
        enter = slideInVertically(
            initialOffsetY = { fullHeight -> fullHeight / 2 }
        ) + fadeIn(),
        exit = fadeOut()
    ) {
        BottomSheet(
            BottomSheetUiState.TitleSubtitleMessageTwoButton(
                title = stringResource(R.string.restricted_user_title),
                subtitle = stringResource(R.string.restricted_user_description),
                buttonAction1 = ButtonAction(
                    title = stringResource(R.string.restricted_user_btn_get_access),
                    onClick = uiState.onClickGetFullAccess,
                    tag = "OnBoardingHomeStartBottomSheet.Button.Ok"
                ),
                buttonAction2 = ButtonAction(
                    title = stringResource(R.string.restricted_user_btn_later),
                    onClick = { vm.onLaterClickEvent(); selfClose() },
                    style = ButtonStyle.GHOST,
                    tag = "OnBoardingHomeStartBottomSheet.Button.Close"
                )
            )
        )
    }
}
