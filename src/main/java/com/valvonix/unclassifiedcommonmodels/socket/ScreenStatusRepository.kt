/*
 * Holds the current screen status and hands each new value to one listener that can be replaced.
 * updateScreenStatus sets it, and the initial RESUME fires no callback.
 */
package com.valvonix.unclassifiedcommonmodels.socket

import com.valvonix.data.enums.ScreenStatus
import kotlin.properties.Delegates

class ScreenStatusRepository {

    var statusListener: (ScreenStatus) -> Unit = {}

    // Notifies the listener on every assignment
    var screenStatus_: ScreenStatus by Delegates.observable(
        ScreenStatus.RESUME,
        onChange = { _, _, new ->
            statusListener.invoke(new)
        }
    )

    fun updateScreenStatus(status: ScreenStatus) {
        screenStatus_ = status
    }
}
