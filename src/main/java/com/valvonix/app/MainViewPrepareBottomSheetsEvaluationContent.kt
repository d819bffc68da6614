/*
 * Composable content for the app-rating bottom sheet: it builds the sheet's data from the stored
 * user email, the user ID and the passed deviceId, and wires in the request, feedback and close
 * callback objects.
 */
package com.valvonix.app

import androidx.compose.runtime.Composable

import com.valvonix.appratingsystem.view.BottomSheetsWithAppEvaluation
import com.valvonix.appratingsystem.view.BottomSheetsWithAppEvaluationData

internal class MainViewPrepareBottomSheetsEvaluationContent(private val mainView: MainView, private val deviceId: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // All three callbacks share the same MainView: request and feedback clear the local
        // estimate flag on IO, and close hides the sheets.
        BottomSheetsWithAppEvaluation(
            BottomSheetsWithAppEvaluationData(
                mainView.vm.preferenceStorage.userEmail,
                mainView.vm.preferenceStorage.userId,
                deviceId
            ),
            MainViewPrepareBottomSheetsEvaluationRequest(mainView), //onRequest
            MainViewPrepareBottomSheetsEvaluationFeedback(mainView), //onFeedback
            MainViewPrepareBottomSheetsEvaluationClose(mainView) //onClose
        )
    }
}
