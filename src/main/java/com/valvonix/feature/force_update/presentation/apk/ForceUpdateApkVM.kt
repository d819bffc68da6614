/*
 * Drives a forced-update APK download screen by merging the interactor's progress and status flows
 * into one UI state. Two coroutines started in init on the given scope collect those flows
 * independently and write the same state, so whichever update runs last wins. A CHECKING status
 * decides between resuming a recorded download work and clearing stale data. The click handlers
 * stored in the state call back into this VM to start the download or install the APK.
 */
package com.valvonix.feature.force_update.presentation.apk

import android.content.Context
import com.valvonix.feature.force_update.domain.entity.DownloadStatus
import com.valvonix.feature.force_update.domain.interactor.ForceUpdateApkInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ForceUpdateApkVM(
    val scope: CoroutineScope,
    val context: Context,
) {
    private val forceUpdateApkInteractor = ForceUpdateApkInteractor()
    private val userDataStoreInteractor = UserDataStoreInteractor()

    /**
     * The callbacks are bound method references captured once at construction, and copy keeps
     * them, so every later state still carries them.
     */
    private val _uiState =
        MutableStateFlow(
            ForceUpdateApkUiState(
                onClickDownload = ::onClickDownload,
                onClickInstallApk = ::onClickInstallApk,
            )
        )
    val uiState: StateFlow<ForceUpdateApkUiState> = _uiState

    init {
        scope.launch {
            // Each progress emission, for example 45, becomes 0.45 and also forces DOWNLOADING,
            // even if the status collector last set something else.
            forceUpdateApkInteractor.progress.collect { progress ->
                _uiState.update {
                    it.copy(
                        progress = progress / 100f,
                        downloadStatus = DownloadStatus.DOWNLOADING,
                    )
                }
            }
        }

        scope.launch {
            forceUpdateApkInteractor.downloadStatus.collect { status ->
                when (status) {
                    DownloadStatus.CHECKING -> {
                        // If no work id is stored, -1L is passed to isExistWork instead.
                        val downloadWorkerId =
                            userDataStoreInteractor.downloadWorkerId().first() ?: -1L
                        // A download is resumed only if both the work and the file still exist.
                        // Otherwise the stale id and file are cleared and the status resets to
                        // NOT_DOWNLOAD.
                        if (
                            forceUpdateApkInteractor.isExistWork(downloadWorkerId) &&
                            forceUpdateApkInteractor.getFile(context).exists()
                        ) {
                            forceUpdateApkInteractor.listenStateDownloading(downloadWorkerId)
                        } else {
                            forceUpdateApkInteractor.removeDownloadIdAndFile()
                            forceUpdateApkInteractor.setDownloadStatus(DownloadStatus.NOT_DOWNLOAD)
                        }
                    }

                    DownloadStatus.FAILED -> {
                        // Only the stored id and file are removed here; the FAILED status itself
                        // still reaches the UI below.
                        forceUpdateApkInteractor.removeDownloadIdAndFile()
                    }

                    else -> {
                        // no-op
                    }
                }

                // Every received status reaches the UI, including CHECKING and FAILED, after its
                // branch has run.
                _uiState.update {
                    it.copy(downloadStatus = status)
                }
            }
        }
    }

    private fun onClickDownload() {
        // The UI shows DOWNLOADING at once, before startDownload runs in the coroutine.
        _uiState.update {
            it.copy(downloadStatus = DownloadStatus.DOWNLOADING)
        }
        // The VM sets no further status after startDownload; later states arrive only through the
        // two collectors.
        scope.launch {
            forceUpdateApkInteractor.startDownload()
        }
    }

    private fun onClickInstallApk() {
        // Runs directly on the caller's thread, without a coroutine.
        forceUpdateApkInteractor.installApk()
    }
}
