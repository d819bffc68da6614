/*
 * Holds a pending download of url for a NewsDetailView until the storage permission result
 * arrives. The fragment is held only weakly, so proceed and grant do nothing once it is gone.
 * grant runs the download and cancel does nothing.
 */
package com.valvonix.app.newsdetail

import android.content.Context
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

/**
 * Request for [NewsDetailView.downloadFile].
 */
internal class NewsDetailViewDownloadFilePermissionRequest constructor(
  target: NewsDetailView,
  private val context: Context,
  private val url: String,
) : GrantableRequest {
  private val weakTarget: WeakReference<NewsDetailView>

  init {
    weakTarget = WeakReference(target)
  }

  override fun proceed() {
    val target = weakTarget.get() ?: return
    target.requestPermissions(PERMISSION_DOWNLOADFILE, REQUEST_DOWNLOADFILE)
  }

  override fun grant() {
    val target = weakTarget.get() ?: return
    target.downloadFile(context, url)
  }

  override fun cancel() {
    // no operation
  }
}
