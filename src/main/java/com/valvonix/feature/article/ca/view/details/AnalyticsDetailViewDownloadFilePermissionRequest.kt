/*
 * Holds a deferred download for AnalyticsDetailView so the permission dispatcher can ask for
 * storage access again or, once access is granted, run downloadFile with the saved context and
 * url. The view is held weakly, and each action is skipped once the view is gone.
 */
package com.valvonix.feature.article.ca.view.details

import android.content.Context
import permissions.dispatcher.GrantableRequest
import java.lang.ref.WeakReference

internal class AnalyticsDetailViewDownloadFilePermissionRequest(
    target: AnalyticsDetailView,
    private val context: Context,
    private val url: String
) : GrantableRequest {

    private val weakTarget: WeakReference<AnalyticsDetailView> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        // 0 is the download-file request code checked in onRequestPermissionsResult
        target.requestPermissions(PERMISSION_DOWNLOADFILE, 0)
    }

    override fun cancel() {
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.downloadFile(context, url)
    }
}
