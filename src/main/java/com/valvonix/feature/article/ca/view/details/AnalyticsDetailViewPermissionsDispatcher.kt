/*
 * Puts AnalyticsDetailView's file download behind the write-external-storage permission. If access
 * is already granted, the download runs at once; otherwise a pending request is stored in
 * file-level state and the permission is requested.
 */
@file:JvmName("AnalyticsDetailViewPermissionsDispatcher")

package com.valvonix.feature.article.ca.view.details

import permissions.dispatcher.PermissionUtils

internal val PERMISSION_DOWNLOADFILE = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

private const val REQUEST_DOWNLOADFILE = 0

private var PENDING_DOWNLOADFILE: permissions.dispatcher.GrantableRequest? = null

fun com.valvonix.feature.article.ca.view.details.AnalyticsDetailView.downloadFileWithPermissionCheck(context: android.content.Context, url: String) {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_DOWNLOADFILE)) {
        downloadFile(context, url)
    } else {
        PENDING_DOWNLOADFILE = AnalyticsDetailViewDownloadFilePermissionRequest(this, context, url)
        requestPermissions(PERMISSION_DOWNLOADFILE, REQUEST_DOWNLOADFILE)
    }
}

/**
 * Must be called from the view's permission callback; only request code 0 is handled.
 */
fun com.valvonix.feature.article.ca.view.details.AnalyticsDetailView.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_DOWNLOADFILE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_DOWNLOADFILE?.grant()
            }
            // The request is cleared whether the permission was granted or denied, so a denied
            // download is dropped rather than replayed later.
            PENDING_DOWNLOADFILE = null
        }
    }
}
