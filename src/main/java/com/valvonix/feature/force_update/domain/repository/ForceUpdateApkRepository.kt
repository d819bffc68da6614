/*
 * Holds the forced-update download status and progress. Both flows live in the companion object,
 * so every repository instance shares one status, starting at CHECKING, and one progress stream.
 */
package com.valvonix.feature.force_update.domain.repository

import com.valvonix.feature.force_update.domain.entity.DownloadStatus

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class ForceUpdateApkRepository {

    companion object {
        private val _progress = MutableSharedFlow<Int>()
        private val _downloadStatus = MutableStateFlow(DownloadStatus.CHECKING)
    }

    val downloadStatus: StateFlow<DownloadStatus> get() = _downloadStatus

    val progress: SharedFlow<Int> get() = _progress

    fun setDownloadStatus(status: DownloadStatus) {
        _downloadStatus.update { status }
    }

    /**
     * With zero replay and no buffer, emit suspends until each collector takes the value. With no
     * collector, the value is dropped.
     */
    suspend fun updateProgress(progress: Int) {
        _progress.emit(progress)
    }
}
