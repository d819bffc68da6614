/*
 * Feeds Android activity lifecycle events into a shared Coordinator, which holds the live activity
 * references, result launchers and started flags. On creation it records each known activity and
 * registers its result launchers. On start and stop it launches handlers or resets flags, and when
 * MainView or SplashView resumes it finishes the earlier screens. Slow work is handed to
 * coroutines on coordinator.scope, mostly on Dispatchers.IO, so the callbacks return at once. A
 * LaunchActivity that counts as a relaunch from the app icon is finished before any state is
 * stored.
 */
package com.valvonix.app.coordinator

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.valvonix.R
import com.valvonix.domain.analytics.trackers.Trace
import com.valvonix.domain.coordinator.ComposeScreen
import com.valvonix.feature.blocked_user.presentation.ui.BlockUserActivity
import com.valvonix.presentation.ui.LaunchActivity
import com.valvonix.presentation.ui.MainView
import com.valvonix.presentation.ui.splash.SplashView
import com.valvonix.uikit.design_system.view.snackbar.SnackbarIconType
import com.valvonix.uikit.design_system.view.snackbar.SnackbarUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Callbacks arrive only once this is registered with the Application, and activities of any other
 * type fall through every when without effect.
 */
class CoordinatorActivityListener(
    private val coordinator: Coordinator
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        when (activity) {
            is LaunchActivity -> {
                val intent = activity.intent
                // When this returns true, the early return finishes the activity without storing
                // it, so launchActivity and appStartIntent keep their previous values.
                val isNeedFinishByRelaunch = coordinator.checkRelaunchByIconApp(intent)

                if (isNeedFinishByRelaunch) {
                    activity.finish()
                    return
                }

                // The reference and start intent are assigned before the IO coroutine is launched,
                // so handleLaunchActivityCreated always sees them set.
                with(coordinator) {
                    launchActivity = activity
                    appStartIntent = activity.intent

                    scope.launch(Dispatchers.IO) {
                        handleLaunchActivityCreated(coordinator)
                    }
                }
            }
            is SplashView -> {
                Trace.SPLASH.start()

                // The result callback is empty, so results of update flows started through this
                // launcher are ignored. MainView later registers its own launcher into the same
                // field, replacing this one.
                coordinator.activityResultLauncherForUpdate =
                    activity.registerForActivityResult(
                        ActivityResultContracts.StartIntentSenderForResult(),
                        {}
                    )

                coordinator.splashView = activity
            }
            is MainView -> {
                // Results split three ways: RESULT_OK with a Uri, RESULT_OK without one, and any
                // other result code, which is handled as a cancel. These handlers run in
                // coordinator.scope's own context rather than on Dispatchers.IO.
                coordinator.pickImageLauncher = activity.registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult()
                ) { result ->
                    if (result.resultCode == Activity.RESULT_OK) {
                        val imageUri = result.data?.data
                        if (imageUri != null) {
                            coordinator.scope.launch {
                                handleImagePicked(coordinator, imageUri)
                            }
                        } else {
                            coordinator.scope.launch {
                                handleImagePickedWithoutData(coordinator)
                            }
                        }
                    } else {
                        coordinator.scope.launch {
                            handleImagePickCancelled(coordinator)
                        }
                    }
                }

                // A granted photo permission goes straight on to the file picker, and a denial
                // does nothing. If pickImageLauncher is null, the ?. call launches nothing.
                coordinator.permissionPhotoLauncher =
                    activity.registerForActivityResult(
                        ActivityResultContracts.RequestPermission()
                    ) {
                        if (it) {
                            coordinator.pickImageLauncher?.launch(coordinator.intentFilePicker)
                        }
                    }

                // Only a denial reacts, by queueing a ShowSnackbar screen with the updating
                // message and an infinite-timer icon.
                coordinator.permissionGoogleUpdateLauncher =
                    activity.registerForActivityResult(
                        ActivityResultContracts.RequestPermission()
                    ) {
                        if (!it) {
                            val state = SnackbarUiState(
                                message = activity.getString(R.string.updating),
                                iconType = SnackbarIconType.INFINITE_TIMER,
                                action = null
                            )
                            coordinator.coordinatorInteractor.setNavigateObject(
                                ComposeScreen.ShowSnackbar(state)
                            )
                        }
                    }

                // POST_NOTIFICATIONS is a runtime permission only from API 33. The request is
                // skipped when the user data store reports it was already requested.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!coordinator.userDataStoreInteractor.isNotificationPermissionRequested()) {
                        // The launcher is launched right after it is registered, and the grant
                        // result is discarded, so handleNotificationPermissionResult runs for both
                        // outcomes.
                        activity.registerForActivityResult(
                            ActivityResultContracts.RequestPermission()
                        ) { _ ->
                            coordinator.scope.launch {
                                handleNotificationPermissionResult(coordinator)
                            }
                        }.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }

                coordinator.activityResultLauncherForUpdate =
                    activity.registerForActivityResult(
                        ActivityResultContracts.StartIntentSenderForResult(),
                        {}
                    )

                coordinator.mainView = activity
            }
            is BlockUserActivity -> {
                coordinator.blockedUserActivity = activity
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity is MainView) {
            coordinator.scope.launch(Dispatchers.IO) {
                handleMainViewPaused(activity, coordinator)
            }
        }
    }

    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityPostCreated(activity, savedInstanceState)
    }

    /**
     * Once MainView resumes, the launch and splash screens are finished and their fields set to
     * null, so the coordinator stops holding them. A field that is already null is skipped by the
     * ?. call.
     */
    override fun onActivityResumed(activity: Activity) {
        when (activity) {
            is MainView -> {
                coordinator.scope.launch(Dispatchers.IO) {
                    handleMainViewResumed(coordinator)
                }
                coordinator.launchActivity?.finish()
                coordinator.launchActivity = null

                coordinator.splashView?.finish()
                coordinator.splashView = null
            }
            is SplashView -> {
                // A resumed SplashView finishes only the LaunchActivity, and the splash itself
                // stays until MainView resumes.
                coordinator.launchActivity?.finish()
                coordinator.launchActivity = null
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        when (activity) {
            is LaunchActivity -> {
                coordinator.scope.launch(Dispatchers.IO) {
                    handleLaunchActivityStarted(coordinator)
                }
            }
            is SplashView -> {
                coordinator.scope.launch(Dispatchers.IO) {
                    handleSplashViewStarted(coordinator)
                }
            }
            is MainView -> {
                // The compose container is bound on the main thread before the IO coroutine is
                // launched, so it is already attached when handleMainViewStarted runs.
                coordinator.navigateComposeScreen.initComposeContainer(activity)
                coordinator.scope.launch(Dispatchers.IO) {
                    handleMainViewStarted(coordinator)
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        when (activity) {
            is LaunchActivity -> {
                coordinator.scope.launch(Dispatchers.IO) {
                    // Each stop resets the matching started flag to false on IO, and the constant
                    // lambda ignores the previous value.
                    coordinator.isLaunchActivityStartedFlow.update {
                        false
                    }
                }
            }
            is SplashView -> {
                coordinator.scope.launch(Dispatchers.IO) {
                    coordinator.isSplashViewStartedFlow.update {
                        false
                    }
                }
            }
            is MainView -> {
                coordinator.scope.launch(Dispatchers.IO) {
                    coordinator.isMainViewStartedFlow.update {
                        false
                    }
                }
            }
        }
    }

    /**
     * No state is saved or cleared on these two events.
     */
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
