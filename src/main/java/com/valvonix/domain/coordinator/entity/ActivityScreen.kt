/*
 * Closed set of activity-level navigation targets; only MainView carries data, a clear-task flag
 * and an optional start intent.
 */
package com.valvonix.domain.coordinator.entity

import android.content.Intent

sealed class ActivityScreen: INavigateObjectScreen {
    data object SplashView : ActivityScreen()
    data class MainView(val isStartWithClearTask: Boolean, val appStartIntent: Intent? = null) : ActivityScreen()
    data object AfterSplashView : ActivityScreen()
    data object BlockUserScreen : ActivityScreen()
}
