/*
 * Updates user data through profileInteractor with an empty callback, traced only when withTrace
 * is true.
 */
package com.valvonix.feature.home.presentation

import com.valvonix.domain.analytics.trackers.Trace

internal suspend fun HomeScreenVM.runLoadIdentifyUserData(withTrace: Boolean) {
    if (withTrace) Trace.REQUEST_HOME_SCREEN_USER_DATA.start()

    // runCatching swallows any failure, so the trace finish below still runs.
    runCatching { profileInteractor.updateUserData { } }

    if (withTrace) Trace.REQUEST_HOME_SCREEN_USER_DATA.finish()
}
