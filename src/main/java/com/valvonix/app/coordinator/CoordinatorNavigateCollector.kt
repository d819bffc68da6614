/*
 * Turns each navigation object it receives into an Android action on the main thread, reading and
 * updating the shared state held by Coordinator. Compose screens and bottom sheets go to the
 * compose navigator only while the main view is resumed; otherwise they are queued in
 * pendingNavigateForMainView. Activity objects start activities or mark the splash as shown. Links
 * using the app's own scheme are turned back into navigation objects through the deep-link
 * interactor. Other kinds launch external intents, permission requests or Coordinator helpers, and
 * types not matched are ignored.
 */
package com.valvonix.app.coordinator

import android.Manifest
import android.content.Intent
import android.os.Build
import androidx.core.content.PermissionChecker
import com.valvonix.domain.coordinator.ActivityScreen
import com.valvonix.domain.coordinator.AlertDialogScreen
import com.valvonix.domain.coordinator.ComposeBottomSheet
import com.valvonix.domain.coordinator.ComposeScreen
import com.valvonix.domain.coordinator.INavigateObjectScreen
import com.valvonix.domain.coordinator.IntentActionDialScreen
import com.valvonix.domain.coordinator.IntentFilePickerScreen
import com.valvonix.domain.coordinator.IntentGooglePlayScreen
import com.valvonix.domain.coordinator.IntentMailToScreen
import com.valvonix.domain.coordinator.IntentNotificationScreen
import com.valvonix.domain.coordinator.IntentOpenMt4
import com.valvonix.domain.coordinator.IntentScreen
import com.valvonix.domain.coordinator.IntentTelegramScreen
import com.valvonix.domain.coordinator.IntentWhatsAppScreen
import com.valvonix.domain.coordinator.RateUsGooglePlayScreen
import com.valvonix.domain.coordinator.StartGooglePlayUpdateScreen
import com.valvonix.domain.coordinator.UriScreen
import com.valvonix.presentation.ui.MainView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class CoordinatorNavigateCollector(
    private val coordinator: Coordinator
) : FlowCollector<INavigateObjectScreen> {

    override suspend fun emit(value: INavigateObjectScreen) {
        // Activity starts, result launchers and view state must be touched on the main thread, so
        // the collecting coroutine may run on any dispatcher.
        withContext(Dispatchers.Main) {
            when(value) {
                is AlertDialogScreen -> when (value) {
                    is AlertDialogScreen.AlertDialogRemoteConfigOnSplashScreenModel -> coordinator.splashView?.let {
                        // The dialog needs the splash view as host; if splashView is null the
                        // object is dropped without being shown.
                        AlertDialogScreen.case(value, it)
                    }
                }
                is ActivityScreen -> when (value) {
                    is ActivityScreen.SplashView -> coordinator.startSplashView()
                    is ActivityScreen.AfterSplashView -> {
                        // No activity is started here; flipping this flow to true only records
                        // that the splash step is over.
                        coordinator.isSplashViewShowedFlow.update { true }
                    }
                    is ActivityScreen.MainView -> coordinator.startMainActivity(value.isStartWithClearTask, value.appStartIntent)
                    is ActivityScreen.BlockUserScreen -> coordinator.startBlockUserActivity()
                }
                is ComposeBottomSheet -> {
                    // This branch comes before the ComposeScreen branch, so an object that is both
                    // is handled here and also sends an open-screen analytics event. The cast
                    // requires every ComposeBottomSheet passed here to also be a ComposeScreen, or
                    // it throws.
                    if (coordinator.isMainViewResumedFlow.value) {
                        coordinator.analyticsInteractor.sendEventOpenScreen(value)
                        coordinator.navigateComposeScreen.navigateTo(value as ComposeScreen)
                    } else coordinator.pendingNavigateForMainView.add(value)
                }
                is ComposeScreen -> {
                    // While the main view is not resumed, the screen is kept in
                    // pendingNavigateForMainView instead of being lost.
                    if (coordinator.isMainViewResumedFlow.value) coordinator.navigateComposeScreen.navigateTo(value)
                    else coordinator.pendingNavigateForMainView.add(value)
                }
                is UriScreen -> {
                    // A URI with scheme com.valvonix is handled inside the app: it is wrapped in a
                    // view intent, mapped by the deep-link interactor and fed back through
                    // setNavigateObjects. A null result means nothing happens.
                    if ("com.valvonix" == value.uri.scheme) {
                        val intent = Intent(Intent.ACTION_VIEW, value.uri)
                        coordinator.deepLinkHandleInteractor.handleDeepLink(intent)?.let {
                            coordinator.coordinatorInteractor.setNavigateObjects(it)
                        }
                    } else {
                        // Other schemes open externally from mainView, falling back to
                        // blockedUserActivity; with neither present the link is ignored.
                        val intent = Intent(Intent.ACTION_VIEW, value.uri)
                        (coordinator.mainView ?: coordinator.blockedUserActivity)?.startActivity(intent)
                    }
                }
                is IntentScreen -> {
                    // Tries the intents in order and stops at the first that starts without
                    // throwing. For example, if the first of two intents throws, the second is
                    // tried. If both splashView and mainView are null, the safe call throws
                    // nothing, so the loop breaks after the first intent.
                    for (intent in value.intents) {
                        try {
                            (coordinator.splashView ?: coordinator.mainView)?.startActivity(intent)
                            break
                        } catch (e: Exception) {
                        }
                    }
                }
                is IntentFilePickerScreen -> {
                    // With camera permission the picker opens straight away; otherwise only the
                    // permission request is launched. A null launcher means nothing happens.
                    if (PermissionChecker.checkSelfPermission(
                            coordinator.application,
                            Manifest.permission.CAMERA
                        ) == PermissionChecker.PERMISSION_GRANTED
                    ) {
                        coordinator.pickImageLauncher?.launch(coordinator.getIntentFilePicker())
                    } else {
                        coordinator.permissionPhotoLauncher?.launch(Manifest.permission.CAMERA)
                    }
                }
                is IntentNotificationScreen -> {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so older
                    // versions run the block directly.
                    if (Build.VERSION.SDK_INT >= 33) {
                        if (PermissionChecker.checkSelfPermission(
                                coordinator.application,
                                Manifest.permission.POST_NOTIFICATIONS
                            ) == PermissionChecker.PERMISSION_GRANTED
                        ) {
                            value.block()
                        } else if (value.askPermission) {
                            // Without the permission, the request is launched only when
                            // askPermission is set; otherwise the block is skipped.
                            coordinator.permissionGoogleUpdateLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                    } else {
                        value.block()
                    }
                }
                is StartGooglePlayUpdateScreen -> {
                    // The update starts only once the update result launcher is registered;
                    // MainView is passed as the activity class for the update flow.
                    coordinator.activityResultLauncherForUpdate?.let {
                        coordinator.googlePlayUpdateInteractor.startUpdateApp(
                            coordinator.scope,
                            coordinator.application.applicationContext,
                            it,
                            MainView::class.java
                        )
                    }
                }
                is IntentMailToScreen -> coordinator.openMailTo(value)
                is IntentActionDialScreen -> coordinator.openActionDial(value)
                is IntentTelegramScreen -> coordinator.openTelegram(value)
                is IntentWhatsAppScreen -> coordinator.openWhatsApp(value)
                is IntentGooglePlayScreen -> coordinator.openGooglePlay(value)
                is IntentOpenMt4 -> coordinator.openMt4(value.login)
                is RateUsGooglePlayScreen -> coordinator.openRateUsGoogleScreen(value)
                else -> Unit
            }
        }
    }
}
