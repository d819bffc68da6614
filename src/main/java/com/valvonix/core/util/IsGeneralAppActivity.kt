/*
 * True for every activity except the launch screen, the splash screen and Chucker's internal
 * screens, which are matched by package text in toString().
 */
package com.valvonix.core.util

import android.app.Activity
import com.valvonix.presentation.ui.LaunchActivity
import com.valvonix.presentation.ui.splash.SplashView

fun isGeneralAppActivity(activity: Activity) = !(activity is LaunchActivity ||
        activity is SplashView ||
        activity.toString().contains("com.chuckerteam.chucker.internal.ui"))
