/*
 * Downloads a document over HTTP on the IO dispatcher and hands the resulting stream to observers
 * through a single-fire event. The event is set on the main dispatcher, where observers run. A
 * reply other than 200 OK is delivered as null. An IOException is only logged, so observers
 * receive nothing at all in that case.
 */
package com.valvonix.app.privacypolicy

import androidx.lifecycle.viewModelScope
import com.valvonix.unclassifiedcommonmodels.BaseViewModel
import com.valvonix.unclassifiedcommonmodels.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class PrivacyPolicyVM : BaseViewModel() {
    /**
     * Carries the opened stream, or null after a non-OK reply.
     */
    private val downloadCommand = SingleLiveEvent<InputStream>()

    fun getDownloadCommand() = downloadCommand

    fun downloadPdf(url: String) {

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                val inputStream: InputStream?
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    inputStream = BufferedInputStream(connection.inputStream)
                } else inputStream = null

                launch(Dispatchers.Main) {
                    downloadCommand.value = inputStream
                }
            } catch (ex: IOException) {
                Timber.e(ex)
            }
        }
    }
}
