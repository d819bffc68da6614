package com.valvonix

import android.app.Application
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.sessions.SessionLifecycleService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Host fixes, so the app meets what a device gives it before App.onCreate runs its body (the first call it makes is
 * Application.onCreate):
 * - the manifest's content providers are created (androidx.startup's InitializationProvider starts Koin, Firebase and
 *   Sentry); Robolectric creates them only after Application.onCreate. Each test is a new process, so androidx.startup's
 *   process-wide AppInitializer and WorkManager start empty;
 * - the app's process is named as its default process;
 * - the package has an install source (none: sideloaded), which Robolectric otherwise reports as not installed;
 * - binding Firebase Sessions' SessionLifecycleService reaches the service's own binder (Robolectric hands out none);
 * - an uncaught exception on a background thread reaches a platform handler, as Android's runtime installs one (it
 *   ends the app's process there; here it prints the crash, so the other tests run on and the crashed job fails);
 * - the active network is a validated, unmetered Wi-Fi with internet, as a device's with internet is
 *   ([NetworkFromTheStart] tells each network callback of it as it registers).
 */
@Implements(Application::class)
class ProvidersBeforeApplication : ShadowApplication() {
    @RealObject
    private lateinit var application: Application

    @Implementation
    protected fun onCreate() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, error -> System.err.println("FATAL EXCEPTION: ${thread.name}"); error.printStackTrace() }
        }
        shadowOf(application.packageManager).setInstallSourceInfo(application.packageName, null, null)
        // WorkManager runs work only in the default process, which a device names in applicationInfo
        application.applicationInfo.processName = application.applicationInfo.processName ?: application.packageName
        val connectivity = application.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        // not metered, internet, not restricted, trusted, not VPN, validated, not roaming, foreground, not congested,
        // not suspended, not VCN managed, and Android 15's not bandwidth constrained (37)
        listOf(11, 12, 13, 14, 15, 16, 18, 19, 20, 21, 28, 37).forEach { shadowOf(wifi).addCapability(it) }
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        val sessions = ComponentName(application, SessionLifecycleService::class.java)
        val binder = Robolectric.buildService(SessionLifecycleService::class.java).create().get().onBind(Intent())
        shadowOf(application).setComponentNameAndServiceForBindService(sessions, binder)
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        listOf("sDefaultInstance", "sDelegatedInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        val info = application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach {
            (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(application, it)
        }
    }
}

/**
 * The device's network callbacks: as Android does, a callback hears of the active network as it registers (available,
 * its capabilities, not blocked) when the network meets its request; Robolectric tells callbacks only of later changes.
 */
@Implements(ConnectivityManager::class)
class NetworkFromTheStart : ShadowConnectivityManager() {
    @Implementation
    override fun registerNetworkCallback(request: NetworkRequest?, callback: ConnectivityManager.NetworkCallback?, handler: Handler?) {
        super.registerNetworkCallback(request, callback, handler)
        announce(request, callback!!, handler)
    }

    @Implementation
    override fun registerDefaultNetworkCallback(callback: ConnectivityManager.NetworkCallback?, handler: Handler?) {
        super.registerDefaultNetworkCallback(callback, handler)
        announce(null, callback!!, handler)
    }

    private fun announce(request: NetworkRequest?, callback: ConnectivityManager.NetworkCallback, handler: Handler?) {
        val network = activeNetwork ?: return
        val capabilities = getNetworkCapabilities(network) ?: return
        if (request != null && !request.canBeSatisfiedBy(capabilities)) return
        (handler ?: Handler(Looper.getMainLooper())).post {
            if (callback !in networkCallbacks) return@post
            callback.onAvailable(network)
            callback.onCapabilitiesChanged(network, NetworkCapabilities(capabilities))
            callback.onBlockedStatusChanged(network, false)
        }
    }
}
