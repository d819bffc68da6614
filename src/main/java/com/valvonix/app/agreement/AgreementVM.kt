/*
 * Downloads a PDF over HTTP on the IO dispatcher and passes the open stream to observers through
 * downloadCommand on the main thread.
 */
package com.valvonix.app.agreement

import androidx.lifecycle.viewModelScope
import com.valvonix.unclassifiedcommonmodels.BaseViewModel
import com.valvonix.unclassifiedcommonmodels.SingleLiveEvent
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class AgreementVM : BaseViewModel() {
    /**
     * Emits null when the response code is not 200.
     */
    val downloadCommand = SingleLiveEvent<InputStream>()

    fun downloadPdf(s: String) {
        viewModelScope.launch(Dispatchers.IO) {
            var stream: InputStream? = null
            try {
                val urlConnection = URL(s).openConnection() as HttpURLConnection
                if (urlConnection.responseCode == 200) {
                    stream = BufferedInputStream(urlConnection.inputStream)
                }
                // Switches to Main because LiveData values are assigned on the main thread; after
                // an IOException no value is emitted.
                launch(Dispatchers.Main) {
                    downloadCommand.value = stream
                }
            } catch (e: IOException) {
                Timber.e(e)
            }
        }
    }
}
