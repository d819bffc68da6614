/*
 * Maps each AppActivity value to its Activity class, the reverse of mapToAppActivity. The when has
 * no else branch, so every AppActivity case must be listed for this to compile.
 */
package com.valvonix.core.util

import com.valvonix.coordinator.domain.entity.AppActivity
import com.valvonix.feature.blocked_user.presentation.ui.BlockUserActivity
import com.valvonix.presentation.ui.LaunchActivity
import com.valvonix.presentation.ui.main.MainView
import com.valvonix.presentation.ui.splash.SplashView

fun getAppActivityJavaClass(appActivity: AppActivity): Class<*> = when(appActivity) {
    AppActivity.LAUNCH -> LaunchActivity::class.java
    AppActivity.SPLASH -> SplashView::class.java
    AppActivity.MAIN -> MainView::class.java
    AppActivity.BLOCK_USER -> BlockUserActivity::class.java
}
