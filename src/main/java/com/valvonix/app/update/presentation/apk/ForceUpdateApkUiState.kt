package com.valvonix.app.update.presentation.apk

import com.valvonix.app.update.domain.DownloadStatus

/**
 * progress is a fraction, not a percent: the VM divides incoming values by 100.
 */
data class ForceUpdateApkUiState(
    val progress: Float = 0f,
    val downloadStatus: DownloadStatus = DownloadStatus.CHECKING,
    val onClickDownload: () -> Unit,
    val onClickInstallApk: () -> Unit,
)
