/*
 * Holds one pending file download until the storage permission result arrives. It keeps the screen
 * only through a WeakReference, so proceed and grant do nothing once the screen is gone.
 */
package com.valvonix.app.analyticsdetail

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
        target.requestPermissions(PERMISSION_DOWNLOADFILE,
                REQUEST_DOWNLOADFILE)
    }

    override fun cancel() {
    }

    /**
     * Runs the download with the context and url captured when this request was created.
     */
    override fun grant() {
        val target = weakTarget.get() ?: return
        target.downloadFile(context,url)
    }
}
