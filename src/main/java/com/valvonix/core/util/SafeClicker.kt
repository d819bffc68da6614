/*
 * Click listener that forwards a click only if defaultInterval milliseconds, 2500 by default, have
 * passed since the last forwarded one.
 */
package com.valvonix.core.util

import android.os.SystemClock
import android.view.View

class SafeClicker(
    private var defaultInterval: Int = 2500,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {
    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        // Updated only on accepted clicks, so ignored taps do not extend the wait.
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
