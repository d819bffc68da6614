/*
 * Close handler for the app-rating bottom sheet: it logs a click analytics event, then hides the
 * sheets container.
 */
package com.valvonix.app

import android.view.View

import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition

internal class MainViewPrepareBottomSheetsEvaluationClose(private val mainView: MainView) : (Boolean) -> Unit {
    /**
     * The Boolean argument is ignored.
     */
    override fun invoke(value: Boolean) {
        mainView.vm.onFirebaseEvent(
            AnalyticsEvent.ON_CLICK,
            clickPosition = AnalyticsPropertyClickPosition.CLICK_ESTIMATE_APP_DIALOG_CLOSE
        )
        // The ?. calls skip hiding when binding or bottomSheets is null.
        mainView.binding?.bottomSheets?.visibility = View.GONE
    }
}
