/*
 * Drives a forced app update through an APK download and shows one of five sections in a bottom
 * sheet, picked by the download status in ForceUpdateApkVM's uiState. The view model gets this
 * composable's coroutine scope and context, and its state flow is collected, so each status or
 * progress change recomposes the sheet. The state object carries both the data (status, progress)
 * and the click callbacks, so the private sections only read it and call onClickDownload or
 * onClickInstallApk.
 */
package com.valvonix.app.update.presentation.apk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valvonix.R
import com.valvonix.app.update.domain.DownloadStatus
import com.valvonix.app.update.presentation.ForceUpdateMainBottomSheet
import com.valvonix.feature.common.presentation.ui.old.StyledBottomSheet
import com.valvonix.feature.common.presentation.ui.old.header02
import com.valvonix.feature.common.presentation.ui.old.mainGreen
import com.valvonix.feature.common.presentation.ui.old.paragraph01
import com.valvonix.uikit.design_system.view.spinner.Spinner
import com.valvonix.uikit.design_system.view.spinner.SpinnerSize
import com.valvonix.uikit.design_system.view.spinner.SpinnerStateUI
import com.valvonix.uikit.design_system.view.spinner.SpinnerType
import com.valvonix.uikit.view.StyledButton

@Composable
fun ForceUpdateApkBottomSheet() {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // remember without keys keeps one view model while the sheet stays in composition; without it
    // each recomposition would build a new one and lose the download state. The scope from
    // rememberCoroutineScope is cancelled when the sheet leaves composition.
    val viewModel = remember { ForceUpdateApkVM(scope, context) }

    val state by viewModel.uiState.collectAsState()

    StyledBottomSheet {
        Column(
            modifier = Modifier.defaultMinSize(minHeight = 100.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(40.dp))


            // Only this status decides which section shows; the two Spacers around it give every
            // section the same top and bottom padding.
            when (state.downloadStatus) {
                DownloadStatus.CHECKING -> CheckState()
                DownloadStatus.DOWNLOADING -> LoadingState(state)
                // Before any download the shared force-update sheet is shown, and its button
                // starts the download.
                DownloadStatus.NOT_DOWNLOAD -> ForceUpdateMainBottomSheet(
                    onClick = { state.onClickDownload() }
                )
                DownloadStatus.FAILED -> Fail(state)
                DownloadStatus.DOWNLOADED -> Loaded(state)
            }

            Spacer(modifier = Modifier.height(30.dp))
        }
    }
}

@Composable
private fun ColumnScope.Loaded(state: ForceUpdateApkUiState) {
    Text(
        text = stringResource(R.string.updated),
        modifier = Modifier.align(Alignment.CenterHorizontally),
        textAlign = TextAlign.Center,
        style = header02
    )
    Spacer(modifier = Modifier.height(32.dp))
    StyledButton(
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.CenterHorizontally),
        text = stringResource(id = R.string.update),
        onClick = { state.onClickInstallApk() }
    )
}

@Composable
private fun ColumnScope.LoadingState(
    state: ForceUpdateApkUiState
) {
    Text(
        text = stringResource(R.string.updating),
        modifier = Modifier.align(Alignment.CenterHorizontally),
        textAlign = TextAlign.Center,
        style = header02
    )
    Spacer(modifier = Modifier.height(32.dp))
    // Passing progress as a lambda lets the indicator read the current value while drawing;
    // Material3 expects it in 0f..1f, so 0.5f fills half the track.
    LinearProgressIndicator(
        modifier = Modifier.fillMaxWidth(),
        progress = { state.progress },
        color = mainGreen,
        strokeCap = StrokeCap.Round,
        // no stop indicator at the end of the track
        drawStopIndicator = {},
    )
}

@Composable
private fun ColumnScope.Fail(
    state: ForceUpdateApkUiState
) {
    Text(
        text = stringResource(R.string.error_update_apk),
        modifier = Modifier.align(Alignment.CenterHorizontally),
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        style = paragraph01
    )
    Spacer(modifier = Modifier.height(32.dp))
    // Retrying calls the same onClickDownload as the first attempt, so a failed download starts
    // over through the same path.
    StyledButton(
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.CenterHorizontally),
        text = stringResource(id = R.string.update_repeat),
        onClick = { state.onClickDownload() }
    )
}

@Composable
private fun CheckState() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spinner(stateUI = SpinnerStateUI(SpinnerSize.XL, SpinnerType.BUTTON_OUTLINE))
    }
}
