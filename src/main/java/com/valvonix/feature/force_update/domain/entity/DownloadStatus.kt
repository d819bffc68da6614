/*
 * States the force-update flow reports for the APK download and install.
 */
package com.valvonix.feature.force_update.domain.entity

enum class DownloadStatus {
    DOWNLOADING,
    DOWNLOADED,
    FAILED,
    CHECKING,
    NOT_DOWNLOAD
}
