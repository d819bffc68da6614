/*
 * Bundles download progress and status with the download and install click handlers.
 */
package com.valvonix.feature.force_update.presentation.apk

import com.valvonix.feature.force_update.domain.entity.DownloadStatus

/**
 * Both callbacks lack defaults, so callers must supply them; progress starts at 0f, status at
 * CHECKING.
 */
data class ForceUpdateApkUiState(
    val progress: Float = 0f,
    val downloadStatus: DownloadStatus = DownloadStatus.CHECKING,
    val onClickDownload: () -> Unit,
    val onClickInstallApk: () -> Unit,
)
