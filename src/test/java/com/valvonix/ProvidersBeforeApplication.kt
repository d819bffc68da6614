package com.valvonix

import android.app.Application
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.sessions.SessionLifecycleService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication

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
 *   ends the app's process there; here it prints the crash, so the other tests run on and the crashed job fails).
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
