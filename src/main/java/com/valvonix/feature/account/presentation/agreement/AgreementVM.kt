/*
 * Downloads a PDF over HTTP on the IO dispatcher and passes its buffered stream to the screen
 * through a one-shot event. The fragment calls downloadPdf with a link and observes
 * downloadCommand. The value is set from the main dispatcher because LiveData's setValue must run
 * on the main thread. Network and URL errors are logged and produce no event.
 */
package com.valvonix.feature.account.presentation.agreement

import androidx.lifecycle.viewModelScope
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.core.unclassifiedcommonmodels.SingleLiveEvent
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class AgreementVM(
    baseViewModelParams: BaseViewModelParams
) : BaseViewModel(baseViewModelParams) {

    val downloadCommand = SingleLiveEvent<InputStream>()

    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.AGREEMENT_VIEW)
    }

    fun downloadPdf(fileLink: String) {
        viewModelScope.launch(Dispatchers.IO) {
            var input: InputStream? = null
            try {
                val httpURLConnection = URL(fileLink).openConnection() as HttpURLConnection
                if (httpURLConnection.responseCode == HttpURLConnection.HTTP_OK) {
                    input = BufferedInputStream(httpURLConnection.inputStream)
                }
                launch(Dispatchers.Main) {
                    // Nothing is shown when the server did not answer with 200
                    input?.let { downloadCommand.value = it }
                }
            } catch (e: IOException) {
                // This covers malformed links, since MalformedURLException is an IOException, as
                // well as connection and read failures; the view then keeps showing nothing.
                Timber.e(e)
            }
        }
    }
}
