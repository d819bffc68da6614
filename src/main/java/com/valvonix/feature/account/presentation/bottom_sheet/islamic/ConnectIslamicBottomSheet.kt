/*
 * Shows a bottom sheet that steps through five scenes for connecting an Islamic account, and only
 * one scene is visible at a time. A view model is created from the passed params, and its uiState
 * flow is collected. Each change to state.scene hides the scene that is showing and reveals the
 * one that matches. Every scene slides out to the left. The later scenes slide in from the right
 * after a delay, so the change reads as a forward step.
 */
package com.valvonix.feature.account.presentation.bottom_sheet.islamic

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valvonix.domain.coordinator.entity.ConnectIslamicParams
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.scenes.ContentCongratulation
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.scenes.ContentSelectType
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.scenes.ContentSelectedType
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.scenes.ContentWarningDisableCashback
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.scenes.ContentWhatIslamicAcc
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainer

@Composable
fun ConnectIslamicBottomSheet(connectIslamicParams: ConnectIslamicParams, onClose: () -> Unit) {
    BottomSheetContainer {
        // The scope belongs to this composition, so coroutines the view model launches with it are
        // cancelled when the sheet leaves composition.
        val scope = rememberCoroutineScope()
        // Because remember has no keys, the view model is built only once, and new
        // connectIslamicParams passed on recomposition are ignored.
        val vm = remember { ConnectIslamicBottomSheetVM(scope, connectIslamicParams) }
        val state by vm.uiState.collectAsState()
        // Scenes overlap at the top-left of one Box, so during a change the outgoing and incoming
        // scenes share the same spot.
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // This scene sets no enter transition, so it uses the library default. Its exit offset
            // of -it moves it one full width to the left.
            androidx.compose.animation.AnimatedVisibility(
                visible = state.scene == BottomSheetsIslamicToPlugScreens.WHAT_ISLAMIC_ACC,
                exit = slideOutHorizontally(targetOffsetX = { -it })
            ) {
                ContentWhatIslamicAcc(state)
            }
            // The 400 ms delay lets the outgoing scene start leaving before this one enters from a
            // full width to the right.
            androidx.compose.animation.AnimatedVisibility(
                visible = state.scene == BottomSheetsIslamicToPlugScreens.WARNING_DISABLE_CASHBACK,
                enter = slideInHorizontally(
                    animationSpec = tween(delayMillis = 400),
                    initialOffsetX = { it }
                ),
                exit = slideOutHorizontally(targetOffsetX = { -it })
            ) {
                // Only this scene and the congratulation scene receive onClose, so only they can
                // dismiss the sheet.
                ContentWarningDisableCashback(state, onClose)
            }
            androidx.compose.animation.AnimatedVisibility(
                visible = state.scene == BottomSheetsIslamicToPlugScreens.SELECTED_TYPE,
                enter = slideInHorizontally(
                    animationSpec = tween(delayMillis = 400),
                    initialOffsetX = { it }
                ),
                exit = slideOutHorizontally(targetOffsetX = { -it })
            ) {
                ContentSelectedType(state)
            }
            androidx.compose.animation.AnimatedVisibility(
                visible = state.scene == BottomSheetsIslamicToPlugScreens.SELECT_TYPE,
                enter = slideInHorizontally(
                    animationSpec = tween(delayMillis = 400),
                    initialOffsetX = { it }
                ),
                exit = slideOutHorizontally(targetOffsetX = { -it })
            ) {
                ContentSelectType(state)
            }
            androidx.compose.animation.AnimatedVisibility(
                visible = state.scene == BottomSheetsIslamicToPlugScreens.CONGRATULATION,
                enter = slideInHorizontally(
                    animationSpec = tween(delayMillis = 400),
                    initialOffsetX = { it }
                ),
                exit = slideOutHorizontally(targetOffsetX = { -it })
            ) {
                // onClose is wrapped in a new lambda here, while the warning scene gets the
                // reference directly.
                ContentCongratulation({ onClose() })
            }
        }
    }
}
