/*
 * Colours an activity window's status and navigation bars and picks whether the status bar uses
 * the light appearance, meaning dark icons. On Android R and later it sets the appearance through
 * the window's insets controller, wrapped as the compat controller. On older versions it changes
 * the decor view's system UI visibility flags.
 */
package com.valvonix.feature.common.core.ext

import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat
import com.valvonix.resource.ui.theme.AppGray1

fun AppCompatActivity.updateStatusBarColor(
    colorStatusBar: Color = AppGray1,
    isLiteStatusBar: Boolean = false,
    colorNavigationBar: Color? = null
) {
    window.run {
        // The bar colours set below take effect only when the window draws the system bar
        // backgrounds itself.
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = colorStatusBar.toArgb()
        // With no navigation colour given, both bars take the status bar colour, so by default
        // both are AppGray1.
        navigationBarColor = colorNavigationBar?.toArgb() ?: colorStatusBar.toArgb()

        if (isLiteStatusBar) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // When the window has no insets controller, the appearance is left as it was.
                insetsController?.run { @Suppress("DEPRECATION") WindowInsetsControllerCompat.toWindowInsetsControllerCompat(this).isAppearanceLightStatusBars = true }
            } else {
                @Suppress("DEPRECATION") run {
                    decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insetsController?.run { @Suppress("DEPRECATION") WindowInsetsControllerCompat.toWindowInsetsControllerCompat(this).isAppearanceLightStatusBars = false }
            } else {
                @Suppress("DEPRECATION") run {
                    // Clears every visibility flag, not only the light status bar one, so other
                    // system UI flags set earlier are dropped too.
                    decorView.systemUiVisibility = 0
                }
            }
        }
    }
}
