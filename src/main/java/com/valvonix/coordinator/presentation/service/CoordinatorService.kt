/*
 * Central navigation service for the app: it holds the current activities, result launchers and
 * several state flows, and turns navigation objects from the coordinator interactor into activity
 * starts and external intents. In init it starts coroutines that collect navigation objects and
 * react to pairs of launch and splash flags to start the splash, blocked-user or main screens.
 * Further coroutines flush queued navigation once the main view stays resumed and handle deep
 * links once features are loaded, and a lifecycle callback registered last feeds those flags. The
 * top-level functions at the end forward lifecycle and result events to the service.
 */
package com.valvonix.coordinator.presentation.service

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.content.FileProvider
import com.valvonix.coordinator.domain.entity.AppActivity
import com.valvonix.coordinator.presentation.service.compose.NavigateComposeScreen
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.coordinator.entity.INavigateObjectScreen
import com.valvonix.domain.coordinator.entity.IntentActionDialScreen
import com.valvonix.domain.coordinator.entity.IntentGooglePlayScreen
import com.valvonix.domain.coordinator.entity.IntentMailToScreen
import com.valvonix.domain.coordinator.entity.IntentSaveImageToGalleryScreen
import com.valvonix.domain.coordinator.entity.IntentScreen
import com.valvonix.domain.coordinator.entity.IntentTelegramScreen
import com.valvonix.domain.coordinator.entity.IntentWhatsAppScreen
import com.valvonix.domain.coordinator.entity.RateUsGooglePlayScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.deep_links.interactor.DeepLinkHandleInteractor
import com.valvonix.domain.push.interactor.NotificationInteractor
import com.valvonix.domain.update.domain.interactor.GooglePlayUpdateInteractor
import com.valvonix.domain.webview.interactor.WebViewInteractor
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import java.io.File
import java.util.LinkedList
import java.util.Queue
import timber.log.Timber

internal class CoordinatorService(
    internal val application: Application,
    internal val mapToAppActivity: (Activity) -> AppActivity?,
    internal val getAppActivityJavaClass: (AppActivity) -> Class<*>,
) {

    /**
     * Every coroutine started in init runs in this scope; the collectors that do blocking-prone
     * work switch to Dispatchers.IO.
     */
    internal val scope = CoroutineScope(Dispatchers.Default)

    internal val navigateComposeScreen = NavigateComposeScreen()

    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()

    internal val notificationInteractor = NotificationInteractor()

    internal val webViewInteractor = WebViewInteractor()

    internal val analyticsInteractor = AnalyticsInteractor

    internal val googlePlayUpdateInteractor: GooglePlayUpdateInteractor = GooglePlayUpdateInteractor

    internal val coordinatorInteractor = CoordinatorInteractor()

    /**
     * No replay, so a collector that subscribes later misses earlier values; extraBufferCapacity
     * of 1 lets one tryEmit succeed without a waiting collector. Both combines that use it stay
     * silent until it has emitted once.
     */
    internal val isLaunchActivityCreateFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    internal val isSplashViewShowedFlow = MutableStateFlow(false)

    internal val isMainViewStartedFlow = MutableStateFlow(false)

    internal val isLaunchActivityStartedFlow = MutableStateFlow(false)

    internal val isSplashViewStartedFlow = MutableStateFlow(false)

    /**
     * Only true values pass, so the deep-link combine in init cannot emit until features report
     * loaded.
     */
    private val isFeaturesLoadedFlow: Flow<Boolean> =
        allowedFeaturesInteractor.isFeaturesLoadedFromServer().filter { it }

    internal val isMainViewResumedFlow = MutableStateFlow(false)

    /**
     * FIFO of navigation objects waiting for the main view; handlePendingNavigation flushes it in
     * order, and a clear-task start of the main activity drops it.
     */
    internal val pendingNavigateForMainView: Queue<INavigateObjectScreen> =
        LinkedList<INavigateObjectScreen>()

    /**
     * Its data and extras are copied onto the splash intent in startSplashView.
     */
    internal var appStartIntent: Intent? = null

    /**
     * Host activity for most external intents; each open method does nothing when this is null.
     */
    internal var mainView: Activity? = null

    internal var splashView: Activity? = null

    internal var blockedUserActivity: Activity? = null

    internal var activityResultLauncherForUpdate: ActivityResultLauncher<IntentSenderRequest>? = null

    internal var launchActivity: Activity? = null

    internal var permissionPhotoLauncher: ActivityResultLauncher<String>? = null

    internal var permissionSaveImageLauncher: ActivityResultLauncher<String>? = null

    internal var permissionGoogleUpdateLauncher: ActivityResultLauncher<String>? = null

    /**
     * Set only as a side effect of the first read of intentFilePicker.
     */
    internal var cameraImageUri: Uri? = null

    internal var pendingSaveImageScreen: IntentSaveImageToGalleryScreen? = null

    internal var pickImageLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Built once: a gallery pick chooser that also offers the camera capture intent. The camera
     * writes to externalCacheDir/camera_photo.jpg through a FileProvider whose authority is the
     * package name plus ".provider", and every capture reuses that same file.
     */
    private val intentFilePicker: Intent by lazy {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).run {
            val imageFile = File(application.applicationContext.externalCacheDir, "camera_photo.jpg")

            cameraImageUri = FileProvider.getUriForFile(
                application.applicationContext,
                application.applicationContext.packageName + ".provider",
                imageFile
            )
            // With EXTRA_OUTPUT the camera app writes the image to this uri instead of returning
            // it in the result data.
            putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)

            // setType clears the data uri set by the constructor
            val chooseType = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                type = "image/*"
            }

            // Inside run, this@run is the capture intent, so the chooser lists the camera next to
            // the pickers that can handle ACTION_PICK.
            Intent.createChooser(chooseType, "").apply {
                putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(this@run))
            }
        }

    }

    /**
     * Returns the same Intent instance on each call, so cameraImageUri keeps its first value.
     */
    internal fun getIntentFilePicker(): Intent = intentFilePicker

    internal val deepLinkHandleInteractor: DeepLinkHandleInteractor = DeepLinkHandleInteractor

    internal val userDataStoreInteractor: UserDataStoreInteractor = UserDataStoreInteractor()

    init {
        scope.launch {
            // Each navigation object emitted by the interactor is handed to
            // CoordinatorServiceNavigateCollector.
            coordinatorInteractor.getNavigateObject().collect(CoordinatorServiceNavigateCollector(this@CoordinatorService))
        }

        // Once the launch activity exists: no splash shown yet leads to the splash; a shown splash
        // leads on to the blocked-user check and the main activity.
        scope.launch(Dispatchers.IO) {
            // collectLatest cancels a still-running handler when a new flag pair arrives, so only
            // the newest pair is acted on.
            FilteredFlow(combine(isLaunchActivityCreateFlow, isSplashViewShowedFlow, CoordinatorServiceCombineLambda()::invoke))
                .collectLatest { CoordinatorServiceSplashLambda(this@CoordinatorService)(it) }
        }

        scope.launch(Dispatchers.IO) {
            // A second collector over the same pair, routed to handleBlockedUserNavigation.
            LambdaPredicateFlow(combine(isLaunchActivityCreateFlow, isSplashViewShowedFlow, ::coordinatorService3Flags))
                .collectLatest { handleBlockedUserNavigation(it) }
        }

        scope.launch(Dispatchers.IO) {
            // A value must stay unchanged for 500 ms before it passes, so a quick resume and pause
            // never flushes the queue.
            LambdaPredicateFlow4(isMainViewResumedFlow.debounce(500)).collect(LambdaCollector4(this@CoordinatorService))
        }

        scope.launch(Dispatchers.IO) {
            // The coroutine scope is passed on so the deep-link handler can launch work in it.
            LambdaPredicateFlow5(combine(isFeaturesLoadedFlow, isLaunchActivityCreateFlow, ::coordinatorService5Flags))
                .collectLatest { handleDeepLinkNavigation(this, it) }
        }

        // Registered after the collectors are launched, so lifecycle events feed flows that
        // already have subscribers waiting.
        application.registerActivityLifecycleCallbacks(ServiceActivityLifecycleCallbacks(this))
    }

    /**
     * True only for a launcher (ACTION_MAIN) intent that did not come from a notification while
     * the first app task holds more than one activity. For example, tapping the icon with two
     * activities in the task gives true, while one activity gives false. ifEmpty turns an empty
     * task list into null, so the check falls back to false.
     */
    internal fun checkRelaunchByIconApp(intent: Intent): Boolean {
        val isNotificationIntent = notificationInteractor.isNotificationIntent(intent)

        val activityManager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        val appTasks = activityManager.appTasks.ifEmpty { null }

        val isMoreThenOneActivitiesRunning = appTasks?.firstOrNull()?.let { it.taskInfo.numActivities > 1 } ?: false

        val isLauncherIntent = intent.action == Intent.ACTION_MAIN

        return !isNotificationIntent && isMoreThenOneActivitiesRunning && isLauncherIntent
    }

    /**
     * Only brings the home screen forward; no activity is finished. NEW_TASK is needed because the
     * start comes from the application context.
     */
    internal fun closeApp() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        application.startActivity(intent)
    }

    /**
     * toList takes a snapshot in queue order before clear, so the interactor receives every queued
     * item once as one list.
     */
    internal fun handlePendingNavigation() {
        coordinatorInteractor.setNavigateObjects(pendingNavigateForMainView.toList())
        pendingNavigateForMainView.clear()
    }

    /**
     * getPackageInfo throws NameNotFoundException for a missing package, which becomes false.
     */
    private fun isAppInstalled(appId: String): Boolean {
        return try {
            application.packageManager.getPackageInfo(appId, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user places the call.
     */
    internal fun openActionDial(screen: IntentActionDialScreen) {
        val callIntent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:${screen.phoneNumber}")
        }

        mainView?.startActivity(callIntent)
    }

    /**
     * Tries the store app through the market scheme; if no activity handles it,
     * ActivityNotFoundException falls back to the https store page for the same appId.
     */
    internal fun openGooglePlay(screen: IntentGooglePlayScreen) {
        try {
            mainView?.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${screen.appId}"))
            )
        } catch (e: android.content.ActivityNotFoundException) {
            mainView?.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${screen.appId}")
                )
            )
        }
    }

    /**
     * Falls back to blockedUserActivity, so mail can be opened from the blocked screen; the
     * subject is added only when title is not null.
     */
    internal fun openMailTo(screen: IntentMailToScreen) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:${screen.email}"))
        screen.title?.let {
            intent.putExtra(Intent.EXTRA_SUBJECT, it)
        }
        (mainView ?: blockedUserActivity)?.startActivity(intent)
    }

    /**
     * Builds an ordered list with the deeplink first. With MT4_APK allowed the list is deeplink
     * then direct APK download; otherwise it is deeplink, store app, then store web page. The list
     * is sent as one IntentScreen through the interactor.
     */
    internal fun openMt4(login: String) {

        val mt4DeeplinkIntent = Intent(Intent.ACTION_VIEW,
            Uri.parse("metatrader4://trade/?login=${login}&server=ExampleBroker-Real"))

        val mt4MarketIntent = Intent(Intent.ACTION_VIEW,
            Uri.parse("market://details?id=net.metaquotes.metatrader4"))

        val mt4WebIntent = Intent(Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=net.metaquotes.metatrader4"))

        val mt4ApkIntent = Intent(Intent.ACTION_VIEW,
            Uri.parse("https://download.mql5.com/cdn/web/metaquotes.software.corp/mt4/metatrader4.apk"))

        val list = if (allowedFeaturesInteractor.isAllowedFeature(feature = AllowedFeatures.MT4_APK)) {
            listOf(mt4DeeplinkIntent, mt4ApkIntent)
        } else {
            listOf(mt4DeeplinkIntent, mt4MarketIntent, mt4WebIntent)
        }

        coordinatorInteractor.setNavigateObject(IntentScreen(intents = list))
    }

    /**
     * Returns without effect when there is no main view. requestReviewFlow completes
     * asynchronously; on success the review flow is launched on the activity captured here, and a
     * failure is only logged.
     */
    internal fun openRateUsGoogleScreen(screen: RateUsGooglePlayScreen) {

        val activity = mainView ?: return

        val manager = ReviewManagerFactory.create(activity)

        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                val reviewInfo = request.result
                manager.launchReviewFlow(activity, reviewInfo)
            } else {
                Timber.e("showEstimateAppGooglePlay \n %s", request.exception?.localizedMessage)
            }
        }
    }

    /**
     * When Telegram is installed, the account link is opened in a view intent. When it is missing,
     * or any exception occurs, an IntentGooglePlayScreen is emitted, which comes back through the
     * navigation collector to the store page.
     */
    internal fun openTelegram(screen: IntentTelegramScreen) {
        try {
            val telegramAppId = "org.telegram.messenger"
            if (isAppInstalled(telegramAppId)) {
                val telegramLink = "https://telegram.me/${screen.telegramAccount}"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(telegramLink))
                mainView?.startActivity(intent)
            } else {
                coordinatorInteractor.setNavigateObject(
                    IntentGooglePlayScreen(
                        appId = telegramAppId
                    )
                )
            }
        } catch (exception: Exception) {
            coordinatorInteractor.setNavigateObject(IntentGooglePlayScreen(appId = "org.telegram.messenger"))
        }
    }

    /**
     * Same flow as openTelegram, using wa.me links and the WhatsApp package.
     */
    internal fun openWhatsApp(screen: IntentWhatsAppScreen) {
        try {
            val whatsAppId = "com.whatsapp"

            if (isAppInstalled(whatsAppId)) {
                val whatsappLink = "https://wa.me/${screen.whatsAppAccount}"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(whatsappLink))
                mainView?.startActivity(intent)
            } else {
                coordinatorInteractor.setNavigateObject(
                    IntentGooglePlayScreen(
                        appId = whatsAppId
                    )
                )
            }
        } catch (exception: Exception) {
            coordinatorInteractor.setNavigateObject(IntentGooglePlayScreen(appId = "com.whatsapp"))
        }
    }

    /**
     * CLEAR_TASK with NEW_TASK wipes the back stack, so the blocked screen becomes the only
     * activity.
     */
    internal fun startBlockUserActivity() {
        val intent = Intent(application, getAppActivityJavaClass(AppActivity.BLOCK_USER))
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

        application.startActivity(intent)
    }

    internal fun startMainActivity(
        isStartWithClearTask: Boolean,
        appStartIntent: Intent?,
    ) {
        // A fresh task discards navigation queued for the old main view.
        if (isStartWithClearTask) {
            pendingNavigateForMainView.clear()
        }

        val intent = Intent(application, getAppActivityJavaClass(AppActivity.MAIN))

        if (isStartWithClearTask) {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        } else {
            // Without a clear task, CLEAR_TOP with SINGLE_TOP reuses a main instance already on
            // top instead of stacking a new one.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        // The parameter shadows the appStartIntent property, so data and extras come from what the
        // caller passes, and a null leaves the intent without data.
        intent.data = appStartIntent?.data
        appStartIntent?.extras?.let {
            intent.putExtras(it)
        }

        application.startActivity(intent)
    }

    internal fun startSplashView() {
        val intent = Intent(application, getAppActivityJavaClass(AppActivity.SPLASH))
        // Like the blocked screen, the splash starts a fresh task; unlike startMainActivity, it
        // reads the appStartIntent property.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.data = appStartIntent?.data
        appStartIntent?.extras?.let {
            intent.putExtras(it)
        }

        application.startActivity(intent)
    }
}

// What the activity lifecycle callbacks run on the service scope
internal suspend fun onCreatedLaunchFlow(service: CoordinatorService) = service.handleAppStartIntent()
internal fun onStartedLaunchFlow(service: CoordinatorService) = service.setLaunchActivityStarted()
internal fun onStartedSplashFlow(service: CoordinatorService) = service.setSplashViewStarted()
internal fun onResumedMainFlow(service: CoordinatorService) = service.setMainViewResumed()
internal fun onPausedMainFlow(activity: Activity, service: CoordinatorService) = service.updateMainViewResumedOnPause(activity)
internal suspend fun onImagePickedFlow(service: CoordinatorService, uri: Uri?) = service.setActivityResultFromUri(uri)
/**
 * An empty pick result is forwarded as a camera result, since with EXTRA_OUTPUT the camera returns
 * no uri of its own.
 */
internal suspend fun onImagePickEmptyFlow(service: CoordinatorService) = service.setActivityResultFromCamera()
internal suspend fun onImagePickCanceledFlow(service: CoordinatorService) = service.setActivityResultEmpty()
internal suspend fun onNotificationPermissionResultFlow(service: CoordinatorService) = service.markNotificationPermissionRequested()
