/*
 * Window-inset and screen-size helpers for views, contexts and windows. The keyboard helpers read
 * the IME inset from a view's root window insets. They fall back to false or 0 when the view has
 * no insets, for example before it is attached. fitSystemWindowsWithAdjustResize installs a
 * decor-view listener on API 30 and above. That listener replaces the incoming insets with a
 * single bottom system-bar inset computed from the keyboard and navigation bar heights.
 */
package io.refiner.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

internal fun View.isKeyboardVisible(): Boolean = ViewCompat.getRootWindowInsets(this)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false

/**
 * The height is in pixels, and it is 0 when the keyboard is hidden.
 */
internal fun View.getKeyboardHeight(): Int = ViewCompat.getRootWindowInsets(this)?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0

internal fun Context.isTablet(): Boolean {
    // The mask keeps only the size bits, and the size constants rise with size, so LARGE and
    // XLARGE both count as tablets.
    val screenLayout = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
    val isTablet = screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE
    return isTablet
}

/**
 * getIdentifier returns 0 when the system defines no such dimen, and the takeIf turns that into a
 * height of 0 instead of a lookup failure.
 */
internal fun Context.getNavigationBarHeight(): Int =
    resources.getIdentifier(
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) "navigation_bar_height" else "navigation_bar_height_landscape",
        "dimen",
        "android"
    ).takeIf { it > 0 }?.let(resources::getDimensionPixelSize) ?: 0

// Offsets the system bars by the part of the keyboard that lies above the navigation bar.
private fun applyImeInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
    val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

    // For example, a 900 px keyboard over a 120 px navigation bar gives 780. With the keyboard
    // hidden, 0 minus 120 is clamped to 0.
    val bottomOffset = (imeBottom - navigationBarInsets.bottom).coerceAtLeast(0)
    // The built insets carry only the bottom of systemBars, so every other type and side is zero.
    val adjustedInsets = WindowInsetsCompat.Builder()
        .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 0, 0, bottomOffset))
        .build()
    // Hands the adjusted insets to the decor view's default handling, so its padding follows them.
    ViewCompat.onApplyWindowInsets(view, adjustedInsets)

    return adjustedInsets
}

fun Window.fitSystemWindowsWithAdjustResize() {
    // Below API 30 the window is left unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        // With this flag the decor view pads itself for system bars, and the listener below feeds
        // it the adjusted bottom inset.
        WindowCompat.setDecorFitsSystemWindows(this, true)
        ViewCompat.setOnApplyWindowInsetsListener(decorView) { view, insets ->
            applyImeInsets(view, insets)
        }
    }
}
