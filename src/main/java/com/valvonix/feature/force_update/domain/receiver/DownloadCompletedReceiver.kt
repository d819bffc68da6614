/*
 * Handles two broadcasts in the forced-update flow. A finished DownloadManager download starts
 * installation through ForceUpdateApkInteractor. A later "try_install_apk" broadcast carries a
 * PackageInstaller status. That status either hands a package-view intent to CoordinatorInteractor
 * for navigation or marks the download as FAILED.
 */
package com.valvonix.feature.force_update.domain.receiver

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller

import com.valvonix.domain.coordinator.entity.IntentScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.force_update.domain.entity.DownloadStatus
import com.valvonix.feature.force_update.domain.interactor.ForceUpdateApkInteractor

import timber.log.Timber

class DownloadCompletedReceiver : BroadcastReceiver() {

    private val forceUpdateApkInteractor = ForceUpdateApkInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
            // -1 is the fallback when the ID extra is missing, so a broadcast without an ID starts
            // no install.
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (downloadId != -1L) {
                Timber.d("Download with ID $downloadId finished!")
                forceUpdateApkInteractor.installApk() // Start installation
            }
        } else if (intent?.action == "try_install_apk") {
            // -99 stands only for a missing status. It falls into the else branch, so an absent
            // status is treated as a failure, the same as any status not listed here.
            when(intent.getIntExtra(PackageInstaller.EXTRA_STATUS, -99)) {
                PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                    val apkUri = forceUpdateApkInteractor.getFileUri(context)

                    val installIntent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(apkUri, "application/vnd.android.package-archive")
                        // NEW_TASK lets the activity start from a non-activity context, and the
                        // read grant lets the handler open the APK URI.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    coordinatorInteractor.setNavigateObject(IntentScreen(installIntent))
                }
                PackageInstaller.STATUS_SUCCESS -> {
                }
                else -> {
                    forceUpdateApkInteractor.setDownloadStatus(DownloadStatus.FAILED)
                }
            }
        }
    }
}
