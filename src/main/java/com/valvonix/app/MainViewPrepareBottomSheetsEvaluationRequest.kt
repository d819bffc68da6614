/*
 * Request handler for the rating sheet: when data is given it clears the local estimate flag, then
 * opens the Google Play rating.
 */
package com.valvonix.app

import androidx.lifecycle.viewModelScope

import com.valvonix.appratingsystem.network.FeedbackDataRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MainViewPrepareBottomSheetsEvaluationRequest(private val mainView: MainView) : (FeedbackDataRequest?) -> Unit {
    override fun invoke(data: FeedbackDataRequest?) {
        // With null data the flag is left as it is.
        if (data != null) {
            mainView.vm.viewModelScope.launch(Dispatchers.IO) {
                mainView.vm.updateLocalAvailableEstimateApp(false)
            }
        }
        // Runs at once, without waiting for the launched update.
        mainView.showEstimateAppGooglePlay()
    }
}
