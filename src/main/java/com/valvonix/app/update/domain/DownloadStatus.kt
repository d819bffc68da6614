/*
 * States of a download, plus checking and not-downloaded states.
 */
package com.valvonix.app.update.domain

enum class DownloadStatus {
    DOWNLOADING,
    DOWNLOADED,
    FAILED,
    CHECKING,
    NOT_DOWNLOAD,
}
