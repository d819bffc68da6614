package com.valvonix.feature.home.presentation

import com.valvonix.domain.analytics.trackers.Trace
import com.valvonix.domain.front_page.entity.HomeData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update

internal suspend fun HomeScreenVM.runLoadFrontData(withTrace: Boolean): HomeData? {
    if (withTrace) Trace.REQUEST_HOME_SCREEN_FRONT_DATA.start()

    // Upstream errors are swallowed, so a failure before the first value returns null.
    return frontPageInteractor.getFrontData()
        .catch { }
        .onCompletion { throwable ->
            // firstOrNull ends the flow by cancelling it once the data came; ending otherwise (the
            // error swallowed above) means the load failed
            _uiState.update {
                it.copy(isErrorLoadArticles = throwable !is CancellationException)
            }
            // Inside onCompletion, so the trace closes on every completion path.
            if (withTrace) Trace.REQUEST_HOME_SCREEN_FRONT_DATA.finish()
        }
        .firstOrNull()
}
