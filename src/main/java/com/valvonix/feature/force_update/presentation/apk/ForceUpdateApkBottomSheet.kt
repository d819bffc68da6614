/*
 * Shows a bottom sheet that walks the user through downloading and installing an app update as an
 * APK. The composable creates a ForceUpdateApkVM, collects its uiState and picks one screen from
 * the current DownloadStatus: a spinner while checking, the main update sheet before download, a
 * progress bar while downloading, an install button when done, and a retry screen on failure.
 * Buttons call back into the callbacks carried on the state, so the view model drives every
 * transition and this code only renders.
 */
package com.valvonix.feature.force_update.presentation.apk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.valvonix.feature.force_update.domain.entity.DownloadStatus
import com.valvonix.feature.force_update.presentation.ForceUpdateMainBottomSheet
import com.valvonix.resource.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.spinner.Spinner
import com.valvonix.uikit.design_system.view.spinner.SpinnerSize
import com.valvonix.uikit.design_system.view.spinner.SpinnerStateUI
import com.valvonix.uikit.design_system.view.spinner.SpinnerType

@Composable
fun ForceUpdateApkBottomSheet() {
    // This scope is cancelled when the sheet leaves the composition, so any work the view model
    // launches on it ends with the sheet.
    val appCoroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // remember has no keys, so one view model is built on first composition and kept across
    // recompositions; the context captured here is never refreshed.
    val vm = remember { ForceUpdateApkVM(appCoroutineScope, context) }
    // Reading value from collectAsState makes each new state emission recompose this function and
    // re-evaluate the when below.
    val state = vm.uiState.collectAsState().value
    when (state.downloadStatus) {
        DownloadStatus.CHECKING -> {
            CheckState()
        }

        DownloadStatus.NOT_DOWNLOAD -> {
            // The trailing lambda is the main sheet's download action, routed to the same
            // onClickDownload that the retry button uses.
            ForceUpdateMainBottomSheet {
                state.onClickDownload()
            }
        }

        DownloadStatus.DOWNLOADING -> {
            LoadingState(state)
        }

        DownloadStatus.DOWNLOADED -> {
            Loaded(state)
        }

        DownloadStatus.FAILED -> {
            Fail(state)
        }
    }
}

@Composable
private fun CheckState() {
    // The minimum height keeps the sheet from collapsing to the spinner's own size while the check
    // is still running.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 100.dp),
        contentAlignment = Alignment.Center
    ) {
        Spinner(SpinnerStateUI(size = SpinnerSize.XXL, type = SpinnerType.BUTTON_OUTLINE))
    }
}

@Composable
private fun Fail(state: ForceUpdateApkUiState) {
    // Fail, Loaded and LoadingState emit sibling nodes with no container of their own, so how they
    // stack depends on the layout that encloses this sheet.
    Spacer(modifier = Modifier.height(20.dp))
    // The full-width outer box only centres the fixed 76dp tile horizontally.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
        Box(
            modifier = Modifier
                .size(76.dp)
                .background(AppThemeParam.colors.transparentNegative, RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // Alignment.Center on the icon overrides the tile's TopStart content alignment, so the
            // 36dp cross sits in the middle of the 76dp tile.
            Icon(
                painter = painterResource(R.drawable.ic_ds_cross),
                contentDescription = null,
                modifier = Modifier
                    .size(36.dp)
                    .align(Alignment.Center),
                tint = AppThemeParam.colors.accentNegative,
            )
        }
    }
    Spacer(modifier = Modifier.height(16.dp))
    Text(
        text = stringResource(com.valvonix.feature.force_update.R.string.error_update_apk),
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp),
        color = AppThemeParam.colors.textHeadline,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        style = AppThemeParam.typography.title3
    )
    Spacer(modifier = Modifier.height(44.dp))
    // Retrying calls onClickDownload again, the same action that started the first download.
    Button(
        buttonStateUI = ButtonStateUI(
            text = stringResource(com.valvonix.feature.force_update.R.string.update_repeat),
            size = ButtonSize.XL,
            style = ButtonStyle.FILL,
            modifier = Modifier.fillMaxWidth(),
            state = ButtonState.DEFAULT,
            onClick = {
                state.onClickDownload()
            })
    )
}

@Composable
private fun Loaded(state: ForceUpdateApkUiState) {
    Text(
        text = stringResource(com.valvonix.feature.force_update.R.string.updated),
        style = AppThemeParam.typography.title2SemiBold
    )
    Spacer(modifier = Modifier.height(24.dp))
    Button(
        buttonStateUI = ButtonStateUI(
            text = stringResource(com.valvonix.feature.force_update.R.string.update),
            size = ButtonSize.XL,
            style = ButtonStyle.FILL,
            modifier = Modifier.fillMaxWidth(),
            state = ButtonState.DEFAULT,
            onClick = {
                state.onClickInstallApk()
            })
    )
}

@Composable
private fun LoadingState(state: ForceUpdateApkUiState) {
    Text(
        text = stringResource(com.valvonix.feature.force_update.R.string.updating),
        style = AppThemeParam.typography.title2SemiBold
    )
    Spacer(modifier = Modifier.height(12.dp))
    ProgressIndicator(state)
    Spacer(modifier = Modifier.height(12.dp))
    Text(
        text = stringResource(com.valvonix.feature.force_update.R.string.app_version, "2.1.133"),
        color = AppThemeParam.colors.textTertiary,
        style = AppThemeParam.typography.body
    )
}

@Composable
private fun ProgressIndicator(state: ForceUpdateApkUiState) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // progress is read as a fraction, so 0.457 becomes 45.7 and toInt truncates it to 45%,
        // never rounding up.
        Text(text = "${(state.progress * 100).toInt()}%", style = AppThemeParam.typography.body)
        Spacer(modifier = Modifier.width(12.dp))
        // This track takes whatever width is left after the percentage text and spacer, so the
        // bar's length shifts slightly as the text widens.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(12.dp)
                .background(AppThemeParam.colors.iconsTertiary, RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // The fill is a fraction of the track's width rather than of the screen, so a progress
            // of 0.5 covers half the track; the shared 8dp corners keep its leading edge flush
            // with the track.
            Box(
                modifier = Modifier
                    .fillMaxWidth(state.progress)
                    .fillMaxHeight()
                    .background(AppThemeParam.colors.accentBranded, RoundedCornerShape(8.dp))
            )
        }
    }
}
