/*
 * Handles broadcasts for the forced app update. When a download with a valid ID completes, it
 * calls installApk. A "try_install_apk" broadcast carries an install status. If user action is
 * pending, it passes an ACTION_VIEW intent for the downloaded APK to the coordinator as the next
 * screen. Success changes nothing, and any other status marks the download as failed.
 */
package com.valvonix.presentation.receiver.forceupdate.state_receivers

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import com.valvonix.app.update.domain.DownloadStatus
import com.valvonix.app.update.domain.ForceUpdateApkInteractor
import com.valvonix.domain.coordinator.CoordinatorInteractor
import com.valvonix.domain.coordinator.IntentScreen
import timber.log.Timber

class DownloadCompletedReceiver: BroadcastReceiver() {

    private val forceUpdateApkInteractor = ForceUpdateApkInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()

    override fun onReceive(context: Context, intent: Intent?) {
        when (intent?.action) {
            DownloadManager.ACTION_DOWNLOAD_COMPLETE -> {
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                // The default of -1 stands for a missing extra, so broadcasts without a download
                // ID start no install.
                if (id != -1L) {
                    Timber.d("Download with ID $id finished!")
                    forceUpdateApkInteractor.installApk()
                }
            }
            "try_install_apk" -> {
                // With the default of -99, a broadcast that has no status falls into the else
                // branch and is counted as failed.
                val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, -99)
                when (status) {
                    PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                        // User confirmation is required: open the APK with the system installer
                        val fileUri = forceUpdateApkInteractor.getFileUri(context)
                        val installIntent = Intent(Intent.ACTION_VIEW)
                        installIntent.setDataAndType(fileUri, "application/vnd.android.package-archive")
                        // The read grant lets the activity that handles the view intent open the
                        // content of the file URI.
                        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        coordinatorInteractor.navigateObject = IntentScreen(installIntent)
                    }
                    // Success leaves downloadStatus as it was.
                    PackageInstaller.STATUS_SUCCESS -> { }
                    else -> {
                        forceUpdateApkInteractor.downloadStatus = DownloadStatus.FAILED
                    }
                }
            }
        }
    }
}
