/*
 * Runs a three-step sheet flow in which the caller-owned screenViewState decides which of three
 * scenes is visible. Each scene slides in from the right and out to the left. The greeting scene
 * sends the chosen index through onSendSelect and moves on to the congratulation scene only when
 * that call returns null. Closing from the last scene reports success.
 */
package com.valvonix.bottomseetsislamictoplug.view

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.valvonix.bottomseetsislamictoplug.view.scenes.ContentCongratulation
import com.valvonix.bottomseetsislamictoplug.view.scenes.ContentGreeting
import com.valvonix.bottomseetsislamictoplug.view.scenes.ContentWhatIslamicAcc
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@Composable
fun EnableIslamicOptionContent(
    listType: List<String>,
    onSendSelect: suspend (index: Int) -> String?,
    onCLose: (successful: Boolean) -> Unit,
    screenViewState: MutableState<BottomSheetsIslamicToPlugScreens>,
    isLoadingViewState: MutableState<Boolean>,
) {
    val localContext = LocalContext.current
    // Work launched here is tied to this composition and is cancelled when the content leaves it.
    val coroutineScope = rememberCoroutineScope()

    AnimatedVisibility(
        visible = screenViewState.value == BottomSheetsIslamicToPlugScreens.WHAT_ISLAMIC_ACC,
        exit = slideOutHorizontally { -it },
    ) {
        ContentWhatIslamicAcc {
            coroutineScope.launch {
                screenViewState.value = BottomSheetsIslamicToPlugScreens.GREETING
            }
        }
    }
    // The 400 ms enter delay lets the previous scene's exit slide play before this scene appears.
    AnimatedVisibility(
        visible = screenViewState.value == BottomSheetsIslamicToPlugScreens.GREETING,
        enter = slideInHorizontally(animationSpec = tween(delayMillis = 400)) { it },
        exit = slideOutHorizontally { -it },
    ) {
        ContentGreeting(listType, isLoadingViewState) {
            coroutineScope.launch {
                // Loading is raised before the suspending call and cleared once a result comes
                // back, whether it is a success or an error.
                isLoadingViewState.value = true
                // null means success, otherwise the returned text is the error message
                val isError = onSendSelect.invoke(it)
                // For example, a result of "Network error" keeps the greeting visible and shows
                // that text in a toast, while null advances to CONGRATULATION.
                if(isError == null) {
                    screenViewState.value = BottomSheetsIslamicToPlugScreens.CONGRATULATION
                } else
                    Toast.makeText(localContext, isError, Toast.LENGTH_LONG).show()
                isLoadingViewState.value = false
            }
        }
    }
    AnimatedVisibility(
        visible = screenViewState.value == BottomSheetsIslamicToPlugScreens.CONGRATULATION,
        enter = slideInHorizontally(animationSpec = tween(delayMillis = 400)) { it },
        exit = slideOutHorizontally { -it },
    ) {
        ContentCongratulation {
            // Within this flow, onCLose is only ever called with true.
            onCLose(true)
        }
    }
}
