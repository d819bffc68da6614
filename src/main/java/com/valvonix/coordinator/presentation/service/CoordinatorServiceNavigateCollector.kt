/*
 * Acts on each navigation object emitted to it according to its type, after switching to the main
 * thread. Every branch works through the shared CoordinatorService. It reads which views exist and
 * whether the main view is resumed, starts activities or permission launchers, and writes back a
 * flag, the pending navigation list and the pending save-image screen. Compose destinations are
 * only appended to pendingNavigateForMainView while the main view is not resumed. URIs on the
 * app's own scheme are parsed back into navigation objects and passed to the coordinator
 * interactor instead of being opened.
 */
package com.valvonix.coordinator.presentation.service

import android.Manifest
import android.content.Intent
import android.os.Build
import androidx.core.content.PermissionChecker
import com.valvonix.coordinator.domain.entity.AppActivity
import com.valvonix.domain.coordinator.entity.ActivityScreen
import com.valvonix.domain.coordinator.entity.AlertDialogScreen
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.INavigateObjectScreen
import com.valvonix.domain.coordinator.entity.IntentActionDialScreen
import com.valvonix.domain.coordinator.entity.IntentCloseApp
import com.valvonix.domain.coordinator.entity.IntentFilePickerScreen
import com.valvonix.domain.coordinator.entity.IntentGooglePlayScreen
import com.valvonix.domain.coordinator.entity.IntentMailToScreen
import com.valvonix.domain.coordinator.entity.IntentNotificationScreen
import com.valvonix.domain.coordinator.entity.IntentOpenMt4
import com.valvonix.domain.coordinator.entity.IntentSaveImageToGalleryScreen
import com.valvonix.domain.coordinator.entity.IntentScreen
import com.valvonix.domain.coordinator.entity.IntentShareTextScreen
import com.valvonix.domain.coordinator.entity.IntentTelegramScreen
import com.valvonix.domain.coordinator.entity.IntentWhatsAppScreen
import com.valvonix.domain.coordinator.entity.RateUsGooglePlayScreen
import com.valvonix.domain.coordinator.entity.StartGooglePlayUpdateScreen
import com.valvonix.domain.coordinator.entity.UriScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class CoordinatorServiceNavigateCollector(
    private val service: CoordinatorService
) : FlowCollector<INavigateObjectScreen> {
    /**
     * Runs every branch on Dispatchers.Main, so activity starts, launcher calls and service state
     * writes happen on the UI thread.
     */
    override suspend fun emit(navigateObject: INavigateObjectScreen) =
        withContext<Unit>(Dispatchers.Main) {
            when (navigateObject) {
                is AlertDialogScreen -> when (navigateObject) {
                    is AlertDialogScreen.AlertDialogRemoteConfigOnSplashScreenModel -> service.splashView?.let { splashView ->
                        AlertDialogScreen.showDialog(navigateObject, splashView)
                    }
                }

                is ActivityScreen -> when (navigateObject) {
                    // Only raises the flag on the service; this case starts no activity.
                    ActivityScreen.AfterSplashView -> service.isSplashViewShowedFlow.value = true
                    is ActivityScreen.MainView -> service.startMainActivity(
                        navigateObject.isStartWithClearTask, navigateObject.appStartIntent
                    )

                    is ActivityScreen.SplashView -> service.startSplashView()
                    ActivityScreen.BlockUserScreen -> service.startBlockUserActivity()
                }

                is ComposeBottomSheet -> {
                    // Navigates at once only while the main view is resumed; otherwise the sheet
                    // is queued for later.
                    if (service.isMainViewResumedFlow.value) {
                        // The open-screen analytics event is sent before navigating and only for
                        // bottom sheets; plain Compose screens below skip it.
                        service.analyticsInteractor.sendEventOpenScreen(navigateObject)
                        service.navigateComposeScreen.navigateTo(navigateObject)
                    } else {
                        // A queued sheet sends no analytics event here.
                        service.pendingNavigateForMainView.add(navigateObject)
                    }
                }

                is ComposeScreen -> {
                    if (service.isMainViewResumedFlow.value) {
                        service.navigateComposeScreen.navigateTo(navigateObject)
                    } else {
                        service.pendingNavigateForMainView.add(navigateObject)
                    }
                }

                is UriScreen -> if ("com.valvonix" == navigateObject.uri.scheme) {
                    // The VIEW intent is never started; it only carries the URI into the deep-link
                    // interactor for parsing.
                    val intent = Intent(Intent.ACTION_VIEW, navigateObject.uri)
                    val navigateObjectList = service.deepLinkHandleInteractor.handleDeepLink(intent)
                    // A null result means the link produced nothing, so no navigation is set.
                    navigateObjectList?.let { service.coordinatorInteractor.setNavigateObjects(it) }
                } else {
                    // Other schemes open externally through the main view, or the blocked-user
                    // activity if there is no main view; with neither, nothing happens.
                    val intent = Intent(Intent.ACTION_VIEW, navigateObject.uri)
                    (service.mainView ?: service.blockedUserActivity)?.startActivity(intent)
                }

                is IntentScreen -> for (intent in navigateObject.intents) {
                    // Tries intents in order: the first that starts without throwing ends the
                    // loop, and an exception moves on to the next. If both views are null, the
                    // safe call does nothing, yet break still ends the loop after the first
                    // intent.
                    try {
                        (service.splashView ?: service.mainView)?.startActivity(intent)
                        break
                    } catch (e: Exception) {
                        // try the next intent
                    }
                }

                is IntentFilePickerScreen -> if (PermissionChecker.checkSelfPermission(
                        service.application, Manifest.permission.CAMERA
                    ) == PermissionChecker.PERMISSION_GRANTED
                ) {
                    // The picker opens only when camera permission is already granted; a null
                    // launcher means nothing happens.
                    service.pickImageLauncher?.launch(service.getIntentFilePicker())
                } else {
                    // Without camera permission, only the permission request is launched; the
                    // picker is not opened in this call.
                    service.permissionPhotoLauncher?.launch(
                        Manifest.permission.CAMERA
                    )
                }

                is IntentSaveImageToGalleryScreen -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From Android 10 (Q) on, the callback runs at once and no storage permission
                    // is checked.
                    navigateObject.onGranted()
                } else if (PermissionChecker.checkSelfPermission(
                        service.application, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PermissionChecker.PERMISSION_GRANTED
                ) {
                    navigateObject.onGranted()
                } else {
                    // Kept on the service while the storage permission request is pending, because
                    // the callback cannot run until permission is granted.
                    service.pendingSaveImageScreen = navigateObject
                    service.permissionSaveImageLauncher?.launch(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }

                is IntentShareTextScreen -> {
                    val intent = Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, navigateObject.text)
                    // Shares plain text through a system chooser with an empty title; with no main
                    // view, nothing is shown.
                    service.mainView?.startActivity(Intent.createChooser(intent, ""))
                }

                is IntentNotificationScreen -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Notification permission is checked at runtime only on Android 13 (Tiramisu)
                    // and later.
                    if (PermissionChecker.checkSelfPermission(
                            service.application, Manifest.permission.POST_NOTIFICATIONS
                        ) == PermissionChecker.PERMISSION_GRANTED
                    ) {
                        navigateObject.block()
                    } else if (navigateObject.askPermission) {
                        // Asks through permissionGoogleUpdateLauncher; when askPermission is false
                        // and permission is missing, block is skipped without a request.
                        service.permissionGoogleUpdateLauncher?.launch(
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    }
                } else {
                    // Below Android 13, block runs without any permission check.
                    navigateObject.block()
                }

                is StartGooglePlayUpdateScreen -> {
                    // The update starts only if the update result launcher is set; it is tied to
                    // the service scope and the main activity class.
                    service.activityResultLauncherForUpdate?.let { launcher ->
                        service.googlePlayUpdateInteractor.startUpdateApp(
                            service.scope,
                            service.application.applicationContext,
                            launcher,
                            service.getAppActivityJavaClass(AppActivity.MAIN)
                        )
                    }
                }

                is IntentMailToScreen -> service.openMailTo(navigateObject)
                is IntentActionDialScreen -> service.openActionDial(navigateObject)
                is IntentTelegramScreen -> service.openTelegram(navigateObject)
                is IntentWhatsAppScreen -> service.openWhatsApp(navigateObject)
                is IntentGooglePlayScreen -> service.openGooglePlay(navigateObject)
                is IntentOpenMt4 -> service.openMt4(navigateObject.login)
                is RateUsGooglePlayScreen -> service.openRateUsGoogleScreen(navigateObject)

                // Matched by equality, not by type, since IntentCloseApp is compared as a single
                // value.
                IntentCloseApp -> service.closeApp()
            }
        }
}
