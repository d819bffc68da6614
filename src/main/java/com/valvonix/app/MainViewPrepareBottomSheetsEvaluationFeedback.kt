/*
 * Feedback handler for the rating sheet: it logs a like or dislike click, then on the IO
 * dispatcher clears the local estimate flag, sends the feedback and passes the Boolean result to
 * the caller's block.
 */
package com.valvonix.app

import androidx.lifecycle.viewModelScope

import com.valvonix.appratingsystem.network.FeedbackDataRequest
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MainViewPrepareBottomSheetsEvaluationFeedback(private val mainView: MainView) :
    (FeedbackDataRequest, (Boolean) -> Unit) -> Unit {
    override fun invoke(data: FeedbackDataRequest, block: (Boolean) -> Unit) {
        mainView.vm.onFirebaseEvent(
            AnalyticsEvent.ON_CLICK,
            clickPosition = if (data.isLike == true) {
                AnalyticsPropertyClickPosition.CLICK_ESTIMATE_APP_DIALOG_LIKE
            } else {
                AnalyticsPropertyClickPosition.CLICK_ESTIMATE_APP_DIALOG_DISLIKE
            }
        )
        // block runs on an IO thread inside the view model's scope, so it is cancelled if the view
        // model is cleared.
        mainView.vm.viewModelScope.launch(Dispatchers.IO) {
            mainView.vm.updateLocalAvailableEstimateApp(false)
            // The flag is cleared before sending, so it stays false even when sending returns
            // false.
            block(mainView.vm.sendFeedbackAboutApp(data))
        }
    }
}
