/*
 * Classifies an Activity as its AppActivity value, the inverse of getAppActivityJavaClass, and
 * returns null for any other activity. The first matching type check wins, so order matters if one
 * listed class extends another.
 */
package com.valvonix.core.util

import android.app.Activity
import com.valvonix.coordinator.domain.entity.AppActivity
import com.valvonix.feature.blocked_user.presentation.ui.BlockUserActivity
import com.valvonix.presentation.ui.LaunchActivity
import com.valvonix.presentation.ui.main.MainView
import com.valvonix.presentation.ui.splash.SplashView

fun mapToAppActivity(activity: Activity): AppActivity? = when (activity) {
    is LaunchActivity -> AppActivity.LAUNCH
    is SplashView -> AppActivity.SPLASH
    is MainView -> AppActivity.MAIN
    is BlockUserActivity -> AppActivity.BLOCK_USER
    else -> null
}
