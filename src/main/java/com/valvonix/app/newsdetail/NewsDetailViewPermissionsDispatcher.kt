/*
 * Gates NewsDetailView.downloadFile behind the write-storage permission. If the permission is
 * held, the download starts at once. Otherwise a request object is parked and the system is asked,
 * and the result callback runs that request only if every permission was granted.
 */
@file:JvmName("NewsDetailViewPermissionsDispatcher")

package com.valvonix.app.newsdetail

import android.Manifest
import android.content.Context
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * This one slot is shared by all NewsDetailView instances, so a second request made before the
 * result arrives replaces the first.
 */
private var PENDING_DOWNLOADFILE: GrantableRequest? = null

/**
 * Permission checker for [NewsDetailView.downloadFile].
 */
internal fun NewsDetailView.downloadFileWithPermissionCheck(context: Context, url: String) {
  if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_DOWNLOADFILE)) {
    downloadFile(context, url)
  } else {
    PENDING_DOWNLOADFILE = NewsDetailViewDownloadFilePermissionRequest(this, context, url)
    requestPermissions(PERMISSION_DOWNLOADFILE, REQUEST_DOWNLOADFILE)
  }
}

/**
 * Callback for permission checker for [NewsDetailView.downloadFileWithPermissionCheck].
 */
internal fun NewsDetailView.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
  when (requestCode) {
      REQUEST_DOWNLOADFILE -> {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
          PENDING_DOWNLOADFILE?.grant()
        }
          // The slot is cleared whether the permission was granted or denied, so a later result
          // cannot rerun an old download.
          PENDING_DOWNLOADFILE = null
      }
  }
}

internal const val REQUEST_DOWNLOADFILE: Int = 1

internal val PERMISSION_DOWNLOADFILE = arrayOf(
  Manifest.permission.WRITE_EXTERNAL_STORAGE
)
