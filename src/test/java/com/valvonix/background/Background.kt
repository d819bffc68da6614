package com.valvonix.background

import android.os.Looper
import com.valvonix.Launcher
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Waits (main looper and background threads) until [get] gives a value, for at most 30 s. */
internal fun <T> awaitValue(get: () -> T?): T {
    repeat(300) {
        get()?.let { return it }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
    }
    return get() ?: throw AssertionError("nothing came in 30 s")
}

/** Runs the app until [done] holds, for at most 30 s of app time. */
internal fun Launcher.until(done: () -> Boolean) {
    repeat(300) {
        if (done()) return
        run(Duration.ofMillis(100))
    }
    throw AssertionError("not done in 30 s")
}
