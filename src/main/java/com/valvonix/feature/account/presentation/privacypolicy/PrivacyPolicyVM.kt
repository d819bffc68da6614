/*
 * Downloads a PDF over HTTP and hands the UI a buffered stream of its body through a one-shot
 * event. Construction tags the analytics screen. downloadPdf runs the request on the IO dispatcher
 * and keeps the stream only when the status is 200. It then publishes the stream from the main
 * dispatcher. Any IOException, including a malformed URL, is only logged, and no event is
 * published.
 */
package com.valvonix.feature.account.presentation.privacypolicy

import androidx.lifecycle.viewModelScope
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.core.unclassifiedcommonmodels.SingleLiveEvent
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class PrivacyPolicyVM(baseViewModelParams: BaseViewModelParams) : BaseViewModel(baseViewModelParams) {

    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.PRIVACY_POLICY_VIEW)
    }

    /**
     * Fires once for each successful download. The observer reads the stream, and nothing in this
     * class closes it.
     */
    val downloadCommand = SingleLiveEvent<InputStream>()

    fun downloadPdf(s: String) {
        viewModelScope.launch(Dispatchers.IO) {
            var inputStream: InputStream?
            try {
                val urlTmp = URL(s)
                val urlConnection: HttpURLConnection =
                    urlTmp.openConnection() as HttpURLConnection
                // Reading responseCode sends the request. Any other status, such as 404, gives
                // null, so the UI gets nothing.
                inputStream = if (urlConnection.responseCode == 200) {
                    BufferedInputStream(urlConnection.inputStream)
                } else {
                    null
                }
                // A child coroutine on the main dispatcher sets the event value, so observers are
                // notified on the UI thread.
                launch(Dispatchers.Main) {
                    // Only a successful response produces a stream to show
                    inputStream?.let { downloadCommand.value = it }
                }
            } catch (e: IOException) {
                // Only logged, so the screen keeps whatever it showed before.
                Timber.e(e)
            }
        }
    }
}
