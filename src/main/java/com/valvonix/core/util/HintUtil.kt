/*
 * Throttles hint dialogs with a process-wide timestamp: checkLastRunDialogHint is true once more
 * than 15 seconds have passed since lastCloseHintDialog, and reset backdates it so the next check
 * passes.
 */
package com.valvonix.core.util

object HintUtil {
    private const val DIALOG_HINT_RUN_INTERVAL: Long = 15 * 1000

    var lastCloseHintDialog = System.currentTimeMillis() - DIALOG_HINT_RUN_INTERVAL

    fun checkLastRunDialogHint(): Boolean =
        (System.currentTimeMillis() - lastCloseHintDialog > DIALOG_HINT_RUN_INTERVAL)

    fun resetLastRunDialogHint() {
        lastCloseHintDialog = System.currentTimeMillis() - DIALOG_HINT_RUN_INTERVAL
    }
}
