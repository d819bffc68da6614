/*
 * Initializes the application once per process, but only in a process whose name contains the
 * package string. The steps run in a fixed order: a crash handler goes in first, so failures in
 * later setup still send an analytics event, then Conscrypt is made the top security provider and
 * the storage, analytics, notification and service singletons are built from this context. Some
 * services get function references that decide which activities they act on. The config fetch runs
 * on an IO coroutine that onCreate does not wait for, so it can finish after startup returns.
 */
package com.valvonix.presentation.app

import android.app.ActivityManager
import android.app.Application
import android.os.Build
import androidx.collection.arrayMapOf
import androidx.multidex.MultiDexApplication
import com.valvonix.auth.presentation.service.RecaptchaService
import com.valvonix.coordinator.presentation.service.CoordinatorService
import com.valvonix.core.util.getAppActivityJavaClass
import com.valvonix.core.util.isGeneralAppActivity
import com.valvonix.core.util.isMainActivity
import com.valvonix.core.util.mapToAppActivity
import com.valvonix.domain.analytics.AnalyticsService
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.analytics.trackers.Trace
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.data_store.LocalStoreService
import com.valvonix.domain.push.interactor.NotificationInteractor
import com.valvonix.feature.pinprotect.presentation.service.PinVerifyService
import com.valvonix.feature.push.presentation.service.SubscribeFmcTokenService
import com.valvonix.feature.push.presentation.service.UnsubscribeFmcTokenService
import com.valvonix.presentation.service.AppBackgroundMonitorService
import com.valvonix.presentation.service.RefinerService
import com.valvonix.resource.domain.ResourceService
import com.ixvevio.charting.visuals.IxveVioSurface
import java.security.Security
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.danlew.android.joda.JodaTimeAndroid
import org.conscrypt.Conscrypt
import timber.log.Timber

class App : MultiDexApplication() {

    /**
     * Substring that onCreate looks for in the resolved process name to decide whether setup runs.
     */
    private val currentAppProcessName = "com.valvonix"
    private val currentProcessName: String
        get() {
            // On API 28 and newer the platform reports the process name directly, so there is no
            // need to scan running processes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName: String? = Application.getProcessName()
                if (processName != null) return processName
            } else {
                // Older releases have no static getter, so the running processes are scanned for
                // the entry whose pid matches this one.
                val pid = android.os.Process.myPid()
                val manager =
                    getSystemService(ACTIVITY_SERVICE) as? ActivityManager
                if (manager != null) {
                    for (processInfo in manager.runningAppProcesses) {
                        if (processInfo.pid == pid) {
                            return processInfo.processName
                        }
                    }
                }
            }
            // Returned when the name can't be resolved. It contains no package string, so onCreate
            // skips all setup.
            return ""
        }

    /**
     * Setting the key can throw. The error is only logged, so startup is not aborted.
     */
    private fun setUpIxveVioLicense() {
        try {
            IxveVioSurface.setRuntimeLicenseKey("YOUR_IXVEVIO_LICENSE_KEY")
        } catch (exception: java.lang.Exception) {
            Timber.e(exception)
        }
    }

    /**
     * Wraps whatever handler was installed before, so a crash first records an analytics event
     * with the current screen, the exception's simple class name and its message.
     */
    private fun setupGlobalExceptionHandler() {
        // Capture the current exception handler
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

        // Set a custom exception handler
        Thread.setDefaultUncaughtExceptionHandler(Thread.UncaughtExceptionHandler { thread, throwable ->
            // Analytics
            AnalyticsInteractor.sendEvent(
                event = AnalyticsEvent.EVENT, params = arrayMapOf(
                    AnalyticsFields.NAME.value to "error_kill_app",
                    AnalyticsFields.FROM.value to AnalyticsInteractor.getCurrentScreen(),
                    AnalyticsFields.APP_VERSION.value to "2.1.133",
                    AnalyticsFields.ERROR_TYPE.value to throwable::class.java.simpleName,
                    AnalyticsFields.ERROR_BODY.value to throwable.message,
                )
            )

            // Handing off to the previous handler keeps the normal crash behavior. If there was
            // none, only the analytics event is sent.
            defaultHandler?.uncaughtException(thread, throwable)
        })
    }

    override fun onCreate() {
        super.onCreate()

        // if not primary process skip initialization
        val primaryProcessName = currentProcessName
        // The check is by substring, so any process name that includes the package string passes.
        // An unresolved name stops here, before any service is created.
        if (!primaryProcessName.contains(currentAppProcessName)) return

        // setup global exception handler
        setupGlobalExceptionHandler()

        // Install Conscrypt as the preferred security provider
        Security.insertProviderAt(Conscrypt.newProvider(), 1)

        // Local storage
        LocalStoreService(this)

        // Init analytics
        Trace.APP_OPEN.start()
        // The launch trace is started here and is not finished anywhere in this class.
        Trace.LAUNCH.start()
        AppBackgroundMonitorService(this@App)

        // Resource service
        ResourceService(this)

        // Recaptcha service
        RecaptchaService(this, "YOUR_RECAPTCHA_SITE_KEY")

        // Notification config
        val notificationInteractor = NotificationInteractor()
        notificationInteractor.createNotificationChannelId(applicationContext)

        // Init analytics
        AnalyticsService(this)

        // Refiner service, filtered by main activity
        RefinerService(this, ::isMainActivity)

        // Pin verify service
        PinVerifyService(this, ::isGeneralAppActivity)

        // Init joda dateTime parser
        JodaTimeAndroid.init(this)

        // Config fetch
        GlobalScope.launch(Dispatchers.IO) {
            // The trace spans only the fetch call on the IO dispatcher. If fetchConfig throws,
            // finish is not reached.
            val traceManager = Trace.REQUEST_MOBILE_CONF
            traceManager.start()
            ConfigInteractor.fetchConfig()
            traceManager.finish()
        }

        // Coordinator service
        CoordinatorService(this, ::mapToAppActivity, ::getAppActivityJavaClass)

        // Device token service
        SubscribeFmcTokenService(applicationContext)
        // Both token services are built with the application context, not the App instance, like
        // the notification channel setup above.
        UnsubscribeFmcTokenService(applicationContext)

        // Setup Sci Chart License
        setUpIxveVioLicense()
    }
}
