/*
 * Sets the activity window's status and navigation bar colours and switches dark status-bar icons
 * on or off, using WindowInsetsController on API 30 and above and systemUiVisibility flags on
 * older versions.
 */
package com.valvonix.feature.common.util.ext

import android.os.Build
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.valvonix.uikit.theme.appGray1

fun AppCompatActivity.updateStatusBarColor(
    colorStatusBar: Color = appGray1,
    isLiteStatusBar: Boolean = false,
    colorNavigationBar: Color? = null
) {
    window.apply {
        // This flag lets the window draw the system bar backgrounds, which the colour assignments
        // below need in order to show.
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = colorStatusBar.toArgb()
        // With no separate navigation colour given, the navigation bar takes the status bar
        // colour.
        navigationBarColor = (colorNavigationBar ?: colorStatusBar).toArgb()
        if (isLiteStatusBar) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The mask limits the change to the light-status-bar bit, and the value 0 clears it.
            insetsController?.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            // Assigning 0 clears every systemUiVisibility flag on the decor view, not only the
            // light status bar flag.
            decorView.systemUiVisibility = 0
        }
    }
}
