/*
 * Guards the file download with a check for the external storage write permission. If the
 * permission is already held, the download starts at once. Otherwise a pending request is stored
 * and the permission is requested, and onRequestPermissionsResult later runs that request if the
 * results pass verification.
 */
@file:JvmName("AnalyticsDetailViewPermissionsDispatcher")

package com.valvonix.app.analyticsdetail

import android.content.Context
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

internal const val REQUEST_DOWNLOADFILE = 0

internal val PERMISSION_DOWNLOADFILE = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

/**
 * Holds at most one pending request, so starting another before the result arrives replaces the
 * first.
 */
private var PENDING_DOWNLOADFILE: GrantableRequest? = null

fun AnalyticsDetailView.downloadFileWithPermissionCheck(context: Context,
        url: String) {
    val hasDownloadFilePermission = PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_DOWNLOADFILE)
    if (hasDownloadFilePermission) {
        downloadFile(context,url)
    } else {
        PENDING_DOWNLOADFILE = AnalyticsDetailViewDownloadFilePermissionRequest(this, context, url)
        requestPermissions(PERMISSION_DOWNLOADFILE, REQUEST_DOWNLOADFILE)
    }
}

fun AnalyticsDetailView.onRequestPermissionsResult(requestCode: Int,
        grantResults: IntArray) {
    when (requestCode) {
        REQUEST_DOWNLOADFILE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_DOWNLOADFILE?.grant()
            }
            // The request is cleared whether the permission was granted or denied, so a later
            // result cannot rerun the old download.
            PENDING_DOWNLOADFILE = null
        }
    }
}
