/*
 * Routes lifecycle events from every activity in the app into the shared CoordinatorService, using
 * service.mapToAppActivity to sort each activity into one of four roles and ignoring any activity
 * that maps to null. On creation it stores activity references and registers activity-result
 * launchers on the service; other code later launches those launchers and reads the stored
 * references. On start, stop, resume and pause it launches flow functions and updates the
 * service's "started" state flows on service.scope. When the splash or main activity resumes, the
 * earlier launch and splash activities are finished and their references cleared.
 */
package com.valvonix.coordinator.presentation.service

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.valvonix.coordinator.domain.entity.AppActivity
import com.valvonix.domain.analytics.trackers.Trace
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.ShowSnackbarParams
import com.valvonix.resource.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds no state of its own; everything it reads or writes lives on the injected service.
 */
internal class ServiceActivityLifecycleCallbacks(private val service: CoordinatorService) :
    Application.ActivityLifecycleCallbacks {

    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityPostCreated(activity, savedInstanceState)
    }

    /**
     * Launchers must be registered here, because AndroidX's registerForActivityResult throws if
     * called after the activity reaches STARTED. Each `as? AppCompatActivity` yields null for a
     * plain Activity, which leaves the matching service field null.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        service.mapToAppActivity(activity)?.let { appActivity ->
            when (appActivity) {
                AppActivity.LAUNCH -> {
                    // When checkRelaunchByIconApp returns false, the activity and its intent are
                    // stored before the IO flow starts, so onCreatedLaunchFlow can read them. When
                    // it returns true, this extra launch activity finishes at once and leaves the
                    // stored references as they were.
                    if (!service.checkRelaunchByIconApp(activity.intent).also {
                            if (!it) {
                                service.launchActivity = activity
                                service.appStartIntent = activity.intent
                            }
                        }) {
                        service.scope.launch(Dispatchers.IO) { onCreatedLaunchFlow(service) }
                    } else {
                        activity.finish()
                    }
                }
                AppActivity.SPLASH -> {
                    Trace.SPLASH.start()
                    service.activityResultLauncherForUpdate =
                        (activity as? AppCompatActivity)?.registerForActivityResult(
                            ActivityResultContracts.StartIntentSenderForResult(),
                            IGNORE_ACTIVITY_RESULT,
                        )
                    service.splashView = activity
                }
                AppActivity.MAIN -> {
                    service.pickImageLauncher = (activity as? AppCompatActivity)
                        ?.registerForActivityResult(
                            ActivityResultContracts.StartActivityForResult(),
                            ActivityResultCallback<ActivityResult> { onPickImageResult(it) }
                        )
                    service.permissionPhotoLauncher = (activity as? AppCompatActivity)
                        ?.registerForActivityResult(
                            ActivityResultContracts.RequestPermission(),
                            ActivityResultCallback<Boolean> { onPhotoPermissionResult(it) }
                        )
                    service.permissionGoogleUpdateLauncher =
                        (activity as? AppCompatActivity)?.registerForActivityResult(
                            ActivityResultContracts.RequestPermission(),
                            ActivityResultCallback<Boolean> { onGoogleUpdatePermissionResult(activity, it) }
                        )
                    service.permissionSaveImageLauncher =
                        (activity as? AppCompatActivity)?.registerForActivityResult(
                            ActivityResultContracts.RequestPermission(),
                            ActivityResultCallback<Boolean> { onSaveImagePermissionResult(activity, it) }
                        )
                    // POST_NOTIFICATIONS exists only from API 33. The request runs once per
                    // activity creation while the data store says it was never requested. This
                    // launcher is not stored, and its callback ignores the granted flag and just
                    // runs the follow-up flow.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!service.userDataStoreInteractor.isNotificationPermissionRequested()) {
                            (activity as? AppCompatActivity)
                                ?.registerForActivityResult(
                                    ActivityResultContracts.RequestPermission(),
                                    ActivityResultCallback<Boolean> {
                                        service.scope.launch { onNotificationPermissionResultFlow(service) }
                                    }
                                )
                                ?.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                        }
                    }
                    service.activityResultLauncherForUpdate =
                        (activity as? AppCompatActivity)?.registerForActivityResult(
                            ActivityResultContracts.StartIntentSenderForResult(),
                            IGNORE_ACTIVITY_RESULT
                        )
                    service.mainView = activity
                }
                AppActivity.BLOCK_USER -> {
                    service.blockedUserActivity = activity
                }
            }
        }
    }

    /**
     * Picks one of three flows. RESULT_OK with a URI runs the picked flow. RESULT_OK with no data
     * or a null URI runs the empty flow. Any other code, e.g. RESULT_CANCELED, runs the canceled
     * flow.
     */
    private fun onPickImageResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data?.data != null) {
                val uri = data.data
                service.scope.launch { onImagePickedFlow(service, uri) }
                return
            }
            service.scope.launch { onImagePickEmptyFlow(service) }
            return
        }
        service.scope.launch { onImagePickCanceledFlow(service) }
    }

    /**
     * The picker opens only after a grant, and a denial has no effect. If pickImageLauncher is
     * null because the activity was not an AppCompatActivity, nothing opens.
     */
    private fun onPhotoPermissionResult(granted: Boolean) {
        if (granted) {
            service.pickImageLauncher?.launch(service.getIntentFilePicker())
        }
    }

    /**
     * Only a denial does anything: it posts a snackbar screen with the updating text and an
     * infinite-timer icon through the coordinator. A grant is ignored here.
     */
    private fun onGoogleUpdatePermissionResult(activity: Activity, granted: Boolean) {
        if (!granted) {
            val interactor = service.coordinatorInteractor
            val params = ShowSnackbarParams(
                activity.getString(R.string.updating),
                iconType = ShowSnackbarParams.IconType.INFINITE_TIMER,
            )
            interactor.setNavigateObject(ComposeScreen.ShowSnackbar(params))
        }
    }

    /**
     * Callers must set pendingSaveImageScreen before launching permissionSaveImageLauncher;
     * otherwise the result is dropped. Every branch that runs clears it at the end, so a stray
     * later result invokes no callbacks.
     */
    private fun onSaveImagePermissionResult(activity: Activity, granted: Boolean) {
        val screen = service.pendingSaveImageScreen ?: return
        // Permanent denial is detected only below API 29. There, a denial with
        // shouldShowRequestPermissionRationale false is treated as "don't ask again". From Q on,
        // every denial goes to onDenied.
        if (granted) {
            screen.onGranted.invoke()
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            !ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            // Permission denied permanently: send the user to the app settings
            screen.onPermanentlyDenied?.invoke()
            // Opens this app's system details screen, where the user can grant storage access
            // manually.
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", (activity as AppCompatActivity).packageName, null)
            )
            // NEW_TASK lets the settings screen open as its own task from this callback.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Catches the failure to open settings and prints it, so it does not crash the result
            // callback.
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                println("Open app settings error: ${e.message}")
            }
        } else {
            screen.onDenied?.invoke()
        }
        service.pendingSaveImageScreen = null
    }

    /**
     * For the main activity, the compose container is attached to the activity before
     * isMainViewStartedFlow becomes true.
     */
    override fun onActivityStarted(activity: Activity) {
        service.mapToAppActivity(activity)?.let { appActivity ->
            when (appActivity) {
                AppActivity.LAUNCH -> {
                    service.scope.launch(Dispatchers.IO) { onStartedLaunchFlow(service) }
                }
                AppActivity.SPLASH -> {
                    service.scope.launch(Dispatchers.IO) { onStartedSplashFlow(service) }
                }
                AppActivity.MAIN -> {
                    (activity as? AppCompatActivity)?.let {
                        service.navigateComposeScreen.initComposeContainer(it)
                        service.scope.launch(Dispatchers.IO) {
                            service.isMainViewStartedFlow.update { true }
                        }
                    }
                }
                AppActivity.BLOCK_USER -> {
                }
            }
        }
    }

    /**
     * Resuming splash finishes the launch activity. Resuming main finishes both launch and splash.
     * Each reference is nulled right after, so a later resume does not call finish again or keep a
     * finished activity.
     */
    override fun onActivityResumed(activity: Activity) {
        service.mapToAppActivity(activity)?.let { appActivity ->
            when (appActivity) {
                AppActivity.LAUNCH -> {
                }
                AppActivity.SPLASH -> {
                    service.launchActivity?.finish()
                    service.launchActivity = null
                }
                AppActivity.MAIN -> {
                    service.scope.launch(Dispatchers.IO) { onResumedMainFlow(service) }
                    service.launchActivity?.finish()
                    service.launchActivity = null
                    service.splashView?.finish()
                    service.splashView = null
                }
                AppActivity.BLOCK_USER -> {
                }
            }
        }
    }

    /**
     * The paused main activity itself is handed to the flow, which runs on IO.
     */
    override fun onActivityPaused(activity: Activity) {
        service.mapToAppActivity(activity)?.let { appActivity ->
            when (appActivity) {
                AppActivity.LAUNCH -> {
                }
                AppActivity.SPLASH -> {
                }
                AppActivity.MAIN -> {
                    service.scope.launch(Dispatchers.IO) {
                        onPausedMainFlow(activity, service)
                    }
                }
                AppActivity.BLOCK_USER -> {
                }
            }
        }
    }

    /**
     * Each role's "started" flag is set to false on IO when its activity stops. BLOCK_USER has no
     * flag.
     */
    override fun onActivityStopped(activity: Activity) {
        service.mapToAppActivity(activity)?.let { appActivity ->
            when (appActivity) {
                AppActivity.LAUNCH -> {
                    service.scope.launch(Dispatchers.IO) {
                        service.isLaunchActivityStartedFlow.update { false }
                    }
                }
                AppActivity.SPLASH -> {
                    service.scope.launch(Dispatchers.IO) {
                        service.isSplashViewStartedFlow.update { false }
                    }
                }
                AppActivity.MAIN -> {
                    service.scope.launch(Dispatchers.IO) {
                        service.isMainViewStartedFlow.update { false }
                    }
                }
                AppActivity.BLOCK_USER -> {
                }
            }
        }
    }

    /**
     * Destroy and save-state need no handling, so stored references are not touched here.
     */
    override fun onActivityDestroyed(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    private companion object {
        /**
         * Shared no-op callback for launchers whose result is unused; it just returns the result
         * it receives.
         */
        val IGNORE_ACTIVITY_RESULT = ActivityResultCallback<ActivityResult> { it }

    }
}
