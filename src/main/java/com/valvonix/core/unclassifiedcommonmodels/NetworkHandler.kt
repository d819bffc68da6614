/*
 * Tracks internet reachability: construction starts a socket probe on an IO scope whose results go
 * into a state flow, forced to false whenever Android reports no active network. Subscribers see
 * nothing until the first result, and nothing here cancels the scope's Job, so the probe keeps
 * running once started.
 */
package com.valvonix.core.unclassifiedcommonmodels

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.valvonix.core.network.NetworkSetting
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import ru.beryukhov.reactivenetwork.ReactiveNetwork
import ru.beryukhov.reactivenetwork.internet.observing.InternetObservingSettings
import ru.beryukhov.reactivenetwork.internet.observing.error.DefaultErrorHandler
import ru.beryukhov.reactivenetwork.internet.observing.strategy.SocketInternetObservingStrategy
import timber.log.Timber

class NetworkHandler(
  private val context: Context? = null
) {

    /**
     * Null means no result yet and internetStateFlow filters it out; as a StateFlow, an equal
     * repeated value is not re-emitted.
     */
    private val _internetStateFlow = MutableStateFlow<Boolean?>(null)
    val internetStateFlow: Flow<Boolean>
        get() = _internetStateFlow.filterNotNull()

    private val exceptionHandler = NetworkExceptionHandler(CoroutineExceptionHandler)

    val scope = CoroutineScope(Dispatchers.IO + Job() + exceptionHandler)

    init {

        // The probe opens sockets to the host the setting names, so reachability depends on it.
        val settings = InternetObservingSettings.builder()
            .host(NetworkSetting.probeHost)
            .port(NetworkSetting.probePort)
            .strategy(SocketInternetObservingStrategy())
            .errorHandler(DefaultErrorHandler())
            .build()


        scope.launch {
            ReactiveNetwork()
                .observeInternetConnectivity(settings = settings)
                .catch {
                    // An error from the probe is logged and ends collection, so no further states
                    // are published afterwards.
                    Timber.e(it)
                }
                .onEach {
                    // The probe may report reachable while the device has no active network, so
                    // this check overrides it to false.
                    if (!isConnected()) {
                        _internetStateFlow.emit(false)
                    } else {
                        _internetStateFlow.emit(it)
                    }
                }
                .collect()
        }
    }

    fun isConnected(): Boolean {
        // Without a context, Android cannot be asked, so the check assumes connected and the
        // probe's result decides.
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return true
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        return activeNetwork?.isConnectedOrConnecting == true
    }
}
