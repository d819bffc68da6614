/*
 * Downloads an APK through the system DownloadManager, tracks the download, and installs the file
 * with PackageInstaller. startDownload enqueues the request, saves its id in the user data store,
 * then polls once a second. Each poll writes both a DownloadStatus and a percentage into the
 * repository, which observers read through downloadStatus and progress. installApk later streams
 * the same file into an install session, and removeDownloadIdAndFile cancels the saved download
 * and resets its id.
 */
package com.valvonix.feature.force_update.domain.interactor

import android.app.DownloadManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.net.Uri
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.feature.force_update.R
import com.valvonix.feature.force_update.domain.entity.DownloadStatus
import com.valvonix.feature.force_update.domain.receiver.DownloadCompletedReceiver
import com.valvonix.feature.force_update.domain.repository.ForceUpdateApkRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ForceUpdateApkInteractor : KoinComponent {

    /**
     * inject() resolves lazily, but the downloadManager initializer reads context during
     * construction, so Koin must already provide a Context when this class is created.
     */
    private val context: Context by inject()

    private val forceUpdateApkRepository: ForceUpdateApkRepository =
        ForceUpdateApkRepository()
    private val downloadManager = context.getSystemService(DownloadManager::class.java) as DownloadManager
    private val dataStore = UserDataStoreInteractor()
    private val config = ConfigInteractor
    /**
     * Built from the current config on every access, so the download destination, getFile and the
     * install session all name the same file only while minimumUsefulVersion stays unchanged; for
     * version 42 the name is update_42.apk.
     */
    private val fileName: String
        get() = "update_${config.getConfig().configPlatform.options.minimumUsefulVersion}.apk"

    val downloadStatus: StateFlow<DownloadStatus>
        get() = forceUpdateApkRepository.downloadStatus

    val progress: SharedFlow<Int>
        get() = forceUpdateApkRepository.progress

    companion object {
        const val url = "https://app.example/app-prod-release.apk"
    }

    /**
     * Reads the byte counters for one download and publishes a whole percent. Multiplying before
     * dividing, on Longs, keeps precision: 2,500,000 of 10,000,000 bytes gives 25. It publishes 0
     * when the id has no row or the total size is not positive.
     */
    private suspend fun getDownloadProgress(downloadId: Long) {
        val query = DownloadManager.Query().setFilterById(downloadId)
        val cursor = downloadManager.query(query)
        var progress = 0

        if (cursor.moveToFirst()) {
            val totalSize =
                cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
            val downloadedSize =
                cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
            if (totalSize > 0) {
                progress = (downloadedSize * 100 / totalSize).toInt()
            }
        }
        cursor.close()
        forceUpdateApkRepository.updateProgress(progress)
    }

    /**
     * App-specific external Downloads directory; this same path is the download destination and
     * the install source.
     */
    fun getFile(context: Context) =
        File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)

    fun getFileUri(context: Context): Uri =
        FileProvider.getUriForFile(
            context,
            "${context.packageName}.provider",
            getFile(context)
        )

    /**
     * Copies the downloaded APK into a new full-install session and commits it, and the result
     * arrives as a broadcast to DownloadCompletedReceiver with action try_install_apk. Using
     * sessionId as the request code gives each session its own PendingIntent, and FLAG_MUTABLE
     * lets the system add result extras to it. Any exception sets the status to FAILED and is
     * recorded in Crashlytics.
     */
    fun installApk() {
        try {
            val file = getFile(context)
            val packageInstaller = context.packageManager.packageInstaller
            val sessionId =
                packageInstaller.createSession(
                    PackageInstaller.SessionParams(
                        PackageInstaller.SessionParams.MODE_FULL_INSTALL,
                    ),
                )
            val session = packageInstaller.openSession(sessionId)

            file.inputStream().use { inputStream ->
                session.openWrite(fileName, 0, file.length()).use { outputStream ->
                    inputStream.copyTo(outputStream)
                    // Flushes the written bytes to the session before the stream closes and the
                    // session is committed.
                    session.fsync(outputStream)
                }
            }

            val intent = Intent(context, DownloadCompletedReceiver::class.java)
            intent.action = "try_install_apk"
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                sessionId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            session.commit(pendingIntent.intentSender)
            session.close()
        } catch (
            e: Exception
        ) {
            forceUpdateApkRepository.setDownloadStatus(DownloadStatus.FAILED)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * True whenever DownloadManager still holds a row for this id, whatever its status.
     */
    fun isExistWork(downloadWorkerId: Long): Boolean {
        val query = DownloadManager.Query().setFilterById(downloadWorkerId)
        return downloadManager.query(query).moveToFirst()
    }

    /**
     * Every poll of getDownloadStatus also updates DownloadStatus. The loop continues only while
     * the download is running, paused or pending, so it ends with DOWNLOADED or FAILED already
     * set.
     */
    suspend fun listenStateDownloading(downloadId: Long) {
        // Start monitoring progress
        getDownloadProgress(downloadId)
        while (true) {
            delay(1000)
            if (getDownloadStatus(downloadId) !in listOf(
                    DownloadManager.STATUS_RUNNING,
                    DownloadManager.STATUS_PAUSED,
                    DownloadManager.STATUS_PENDING
                )
            ) break
            getDownloadProgress(downloadId)
        }
    }

    /**
     * Cancels the saved download, if any, and stores -1 in place of its id.
     */
    suspend fun removeDownloadIdAndFile() {
        val downloadWorkerId = dataStore.downloadWorkerId().first()
        if (downloadWorkerId != null) {
            downloadManager.remove(downloadWorkerId)
        }
        dataStore.setDownloadWorkerId(-1)
        getFile(context).deleteOnExit()
    }

    fun setDownloadStatus(status: DownloadStatus) {
        forceUpdateApkRepository.setDownloadStatus(status)
    }

    /**
     * Writes into getFile's path and shows a notification. The download may run on roaming and
     * metered networks. Storing the id lets isExistWork and removeDownloadIdAndFile find the
     * download later, and the call suspends until the download leaves the active states.
     */
    suspend fun startDownload() {
        val request = DownloadManager.Request(url.toUri())
            .setTitle(ContextCompat.getString(context, R.string.app_name_new))
            .setMimeType("application/vnd.android.package-archive")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setAllowedOverRoaming(true)
            .setAllowedOverMetered(true)


        request.setDestinationUri(getFile(context).toUri())
        val downloadId = downloadManager.enqueue(request)
        dataStore.setDownloadWorkerId(downloadId)
        listenStateDownloading(downloadId)
    }

    /**
     * Sets DownloadStatus in the repository as a side effect and returns the raw code for the loop
     * test in listenStateDownloading. SUCCESSFUL becomes DOWNLOADED only if the file exists on
     * disk; otherwise it becomes FAILED, as failed and unknown codes do.
     */
    private fun getDownloadStatus(downloadId: Long): Int {
        val query = DownloadManager.Query().setFilterById(downloadId)
        val cursor = downloadManager.query(query)
        // 1000 stands for a download that is no longer known to the DownloadManager
        val status = if (cursor.moveToFirst()) {
            cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
        } else 1000
        when (status) {
            DownloadManager.STATUS_FAILED -> {
                forceUpdateApkRepository.setDownloadStatus(
                    DownloadStatus.FAILED
                )
            }

            DownloadManager.STATUS_RUNNING,
            DownloadManager.STATUS_PAUSED,
            DownloadManager.STATUS_PENDING -> {
                forceUpdateApkRepository.setDownloadStatus(
                    DownloadStatus.DOWNLOADING
                )
            }

            DownloadManager.STATUS_SUCCESSFUL -> {
                if (getFile(context).exists()) {
                    forceUpdateApkRepository.setDownloadStatus(
                        DownloadStatus.DOWNLOADED
                    )
                } else {
                    forceUpdateApkRepository.setDownloadStatus(
                        DownloadStatus.FAILED
                    )
                }
            }

            else -> {
                forceUpdateApkRepository.setDownloadStatus(
                    DownloadStatus.FAILED
                )
            }
        }
        cursor.close()
        return status
    }
}
