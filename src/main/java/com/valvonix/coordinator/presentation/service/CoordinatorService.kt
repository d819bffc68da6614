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
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.valvonix.coordinator.domain.entity.AppActivity
import com.valvonix.coordinator.presentation.service.compose.NavigateComposeScreen
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.coordinator.entity.AlertScreen
import com.valvonix.domain.coordinator.entity.INavigateObjectScreen
import com.valvonix.domain.coordinator.entity.IntentActionDialScreen
import com.valvonix.domain.coordinator.entity.IntentAppsFlyerRedirectScreen
import com.valvonix.domain.coordinator.entity.IntentGooglePlayScreen
import com.valvonix.domain.coordinator.entity.IntentImagePickerScreen
import com.valvonix.domain.coordinator.entity.IntentImageResultScreen
import com.valvonix.domain.coordinator.entity.IntentImageTakePhotoScreen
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import java.io.File
import java.util.LinkedList
import java.util.Queue
import timber.log.Timber

internal class CoordinatorService(
    private val application: Application,
    private val mapToAppActivity: (Activity) -> AppActivity,
    private val getAppActivityJavaClass: (AppActivity) -> Class<*>,
) {

    /**
     * The scope is never cancelled here, so its collectors live as long as this object.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    private val navigateComposeScreen = NavigateComposeScreen()

    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()

    private val notificationInteractor = NotificationInteractor()

    private val webViewInteractor = WebViewInteractor()

    internal val analyticsInteractor = AnalyticsInteractor

    private val googlePlayUpdateInteractor: GooglePlayUpdateInteractor = GooglePlayUpdateInteractor

    internal val coordinatorInteractor = CoordinatorInteractor()

    /**
     * There is no replay, so a value emitted before a collector subscribes is lost.
     * extraBufferCapacity lets tryEmit succeed from the lifecycle callback without suspending.
     */
    private val isLaunchActivityCreateFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    private val isSplashViewShowedFlow = MutableStateFlow(false)

    private val isMainViewStartedFlow = MutableStateFlow(false)

    private val isLaunchActivityStartedFlow = MutableStateFlow(false)

    private val isSplashViewStartedFlow = MutableStateFlow(false)

    /**
     * Only true values pass, so the combine below stays silent until features are reported loaded.
     */
    private val isFeaturesLoadedFlow: Flow<Boolean> =
        allowedFeaturesInteractor.isFeaturesLoadedFromServer().filter { it }

    private val isMainViewResumedFlow = MutableStateFlow(false)

    private val pendingNavigateForMainView: Queue<INavigateObjectScreen> =
        LinkedList<INavigateObjectScreen>()

    private var appStartIntent: Intent? = null

    private var mainView: Activity? = null

    private var splashView: Activity? = null

    private var blockedUserActivity: Activity? = null

    private var activityResultLauncherForUpdate: ActivityResultLauncher<IntentSenderRequest>? = null

    private var launchActivity: Activity? = null

    private var permissionPhotoLauncher: ActivityResultLauncher<String>? = null

    private var permissionSaveImageLauncher: ActivityResultLauncher<String>? = null

    private var permissionGoogleUpdateLauncher: ActivityResultLauncher<String>? = null

    private var cameraImageUri: Uri? = null

    private var pendingSaveImageScreen: IntentSaveImageToGalleryScreen? = null

    private var pickImageLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Building this intent is the only place cameraImageUri is set, so that uri stays null until
     * the property is first read.
     */
    private val intentFilePicker: Intent by lazy {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).run {
            val imageFile = File(application.applicationContext.externalCacheDir, "camera_photo.jpg")

            // The authority must match the FileProvider declared for this package, or
            // getUriForFile throws.
            cameraImageUri = FileProvider.getUriForFile(
                application.applicationContext,
                application.applicationContext.packageName + ".provider",
                imageFile
            )
            putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)

            // setType clears the data uri set by the constructor
            val chooseType = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                type = "image/*"
            }

            // The chooser offers the gallery pick, and the camera capture is added as an extra
            // initial option.
            Intent.createChooser(chooseType, "").apply {
                putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(this@run))
            }
        }

    }

    private val deepLinkHandleInteractor: DeepLinkHandleInteractor = DeepLinkHandleInteractor

    private val userDataStoreInteractor: UserDataStoreInteractor = UserDataStoreInteractor()

    init {
        scope.launch {
            coordinatorInteractor.navigateObject.filterNotNull().collect {
                Timber.d("coordinatorInteractor %s", it.toString())

                when (it) {

                    is IntentActionDialScreen -> openActionDial(it)

                    is IntentGooglePlayScreen -> openGooglePlay(it)

                    is IntentTelegramScreen -> openTelegram(it)

                    is IntentWhatsAppScreen -> openWhatsApp(it)

                    is IntentMailToScreen -> openMailTo(it)

                    is IntentScreen -> {
                        // Every intent in the list is started in order. None is treated as a
                        // fallback for another.
                        it.list.forEach { intent ->
                            application.startActivity(intent)
                        }
                    }

                    is RateUsGooglePlayScreen -> openRateUsGoogleScreen(it)

                    is IntentAppsFlyerRedirectScreen -> openMt4(it.cryptoLogin)

                    is IntentSaveImageToGalleryScreen ->
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            permissionSaveImageLauncher?.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            pendingSaveImageScreen = it
                        } else {
                            navigateComposeScreen.putNavigateObject(it)
                        }

                    else -> navigateComposeScreen.putNavigateObject(it)
                }
            }
        }

        // This collector and the next are complementary. Once the launch activity exists, a shown
        // splash leads to the main activity with a cleared task, and no splash leads to starting
        // the splash.
        scope.launch(Dispatchers.IO) {
            combine(
                isLaunchActivityCreateFlow,
                isSplashViewShowedFlow
            ) { isLaunchActivityCreated, isSplashViewShowed ->
                isLaunchActivityCreated && isSplashViewShowed
            }
                .filter { it }
                .collectLatest {
                    startMainActivity(true, appStartIntent)
                }
        }

        scope.launch(Dispatchers.IO) {
            combine(
                isLaunchActivityCreateFlow,
                isSplashViewShowedFlow
            ) { isLaunchActivityCreated, isSplashViewShowed ->
                isLaunchActivityCreated && !isSplashViewShowed
            }
                .filter { it }
                .collectLatest {
                    startSplashView()
                }
        }

        scope.launch(Dispatchers.IO) {
            // A value must stay unchanged for 500 ms before it passes, so a quick resume and pause
            // never flushes the queue. Pending navigation is replayed only after the main activity
            // has stayed resumed that long.
            isMainViewResumedFlow.debounce(500).filter { it }.collect {
                handlePendingNavigation()
            }
        }

        scope.launch(Dispatchers.IO) {
            combine(
                isFeaturesLoadedFlow,
                isLaunchActivityCreateFlow
            ) { isFeaturesLoaded, isLaunchActivityCreated ->
                isFeaturesLoaded && isLaunchActivityCreated
            }
                .filter { it }
                .collectLatest {
                    // collectLatest cancels this delay when a newer true value arrives, so the
                    // rate-us request and the deep-link handler init run once per settled
                    // emission.
                    delay(1000)
                    coordinatorInteractor.rateUsNavigationGoogle(
                        mainActivityReference = mainView,
                    )
                    launch(Dispatchers.IO) {
                        WebsiteDeeplinkHandler.init(application = application)
                    }
                }
        }

        setupActivityListener(application)
    }

    /**
     * This is true only for a launcher ACTION_MAIN intent that is not a notification, while the
     * first app task already holds more than one activity. An empty task list gives false.
     */
    private fun checkRelaunchByIconApp(intent: Intent): Boolean {
        val isNotificationIntent = notificationInteractor.isNotificationIntent(intent)

        val activityManager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        val appTasks = activityManager.appTasks.ifEmpty { null }

        val isMoreThenOneActivitiesRunning = appTasks?.firstOrNull()?.let { it.taskInfo.numActivities > 1 } ?: false

        val isLauncherIntent = intent.action == Intent.ACTION_MAIN

        return !isNotificationIntent && isMoreThenOneActivitiesRunning && isLauncherIntent
    }

    /**
     * This only brings the home screen forward. No activity is finished.
     */
    private fun closeApp() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        application.startActivity(intent)
    }

    private fun handlePendingNavigation() {
        // The queue is copied first and then emptied, and order is kept as queued.
        coordinatorInteractor.setNavigateObjects(pendingNavigateForMainView.toList())
        pendingNavigateForMainView.clear()
    }

    private fun isAppInstalled(appId: String): Boolean {
        return try {
            // A package that is missing or not visible to this app throws, and this returns false.
            application.packageManager.getPackageInfo(appId, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun openActionDial(screen: IntentActionDialScreen) {
        val callIntent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:${screen.phoneNumber}")
        }

        // With no main activity the dial request is dropped without notice.
        mainView?.startActivity(callIntent)
    }

    private fun openAppSettings(activity: Activity) {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.packageName, null)
        )
        // The settings screen opens in its own task, apart from the app task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    private fun openGooglePlay(screen: IntentGooglePlayScreen) {
        try {
            // The market scheme throws ActivityNotFoundException when no store app handles it, and
            // the web listing is opened instead.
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

    private fun openMailTo(screen: IntentMailToScreen) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:${screen.email}"))
        screen.title?.let {
            intent.putExtra(Intent.EXTRA_SUBJECT, it)
        }
        (mainView ?: blockedUserActivity)?.startActivity(intent)
    }

    private fun openMt4(login: String) {

        val mt4DeeplinkIntent = Intent(Intent.ACTION_VIEW,
            Uri.parse("metatrader4://trade/?login=${login}&server=ExampleBroker-Real"))

        val mt4MarketIntent = Intent(Intent.ACTION_VIEW,
            Uri.parse("market://details?id=net.metaquotes.metatrader4"))

        val mt4WebIntent = Intent(Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=net.metaquotes.metatrader4"))

        val mt4ApkIntent = Intent(Intent.ACTION_VIEW,
            Uri.parse("https://download.mql5.com/cdn/web/metaquotes.software.corp/mt4/metatrader4.apk"))

        // The feature flag chooses a direct download over the store listing. The deep link is
        // always first in the list.
        val list = if (allowedFeaturesInteractor.isAllowedFeature(feature = AllowedFeatures.MT4_APK)) {
            listOf(mt4DeeplinkIntent, mt4ApkIntent)
        } else {
            listOf(mt4DeeplinkIntent, mt4MarketIntent, mt4WebIntent)
        }

        coordinatorInteractor.setNavigateObject(
            toObject = IntentScreen(list = list)
        )
    }

    private fun openRateUsGoogleScreen(screen: RateUsGooglePlayScreen) {

        // The review flow needs an activity, so with no main activity the request is dropped.
        val activity = mainView ?: return

        val manager = ReviewManagerFactory.create(activity)

        // The completion arrives later, and the captured activity may be finishing by then.
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                val reviewInfo = request.result
                manager.launchReviewFlow(activity, reviewInfo)
            } else {
                Timber.e("showEstimateAppGooglePlay \n %s", request.exception?.localizedMessage)
            }
        }
    }

    private fun openTelegram(screen: IntentTelegramScreen) {
        try {
            val telegramAppId = "org.telegram.messenger"
            if (isAppInstalled(telegramAppId)) {
                val telegramLink = "https://telegram.me/${screen.telegramAccount}"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(telegramLink))
                mainView?.startActivity(intent)
            } else {
                // A missing app is posted back as a store screen, so it comes round again to
                // openGooglePlay.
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

    private fun openWhatsApp(screen: IntentWhatsAppScreen) {
        try {
            val whatsAppId = "com.whatsapp"

            if (isAppInstalled(whatsAppId)) {
                val whatsappLink = "https://wa.me/${screen.whatsAppAccount}"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(whatsappLink))
                mainView?.startActivity(intent)
            } else {
                // A missing app is posted back as a store screen, so it comes round again to
                // openGooglePlay.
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

    private fun setupActivityListener(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

                Timber.d("onActivityCreated = $activity")

                // onActivityCreated runs inside onCreate, before STARTED, which is the window in
                // which registerForActivityResult is allowed. The launchers below belong to this
                // launch activity, and a later launch activity replaces them.
                fun whenLaunchActivityCreated() {
                    appStartIntent = activity.intent
                    isLaunchActivityCreateFlow.tryEmit(true)
                    launchActivity = activity
                    permissionPhotoLauncher = (launchActivity as ComponentActivity)
                        .registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->

                            if (isGranted) {
                                navigateComposeScreen.putNavigateObject(IntentImagePickerScreen())
                            } else {
                                // After a denial, the system may stop showing the dialog, so the
                                // app settings screen is opened instead.
                                openAppSettings(activity)
                            }
                        }
                    permissionSaveImageLauncher = (launchActivity as ComponentActivity)
                        .registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                            if (isGranted) {
                                // The parked screen goes back through the interactor. On API 33
                                // and up it reaches the compose navigator directly.
                                pendingSaveImageScreen?.let {
                                    coordinatorInteractor.setNavigateObject(
                                        toObject = it
                                    )
                                }
                                pendingSaveImageScreen = null
                            } else {
                                openAppSettings(activity)
                            }
                        }
                    permissionGoogleUpdateLauncher = (launchActivity as ComponentActivity)
                        .registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->

                            if (isGranted) {
                                launchActivity?.let { googlePlayUpdateInteractor.checkForUpdates(it) }
                            } else {
                                openAppSettings(activity)
                            }
                        }
                    pickImageLauncher = (launchActivity as ComponentActivity)
                        .registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

                            val data = result.data

                            // A cancelled or failed result is ignored and nothing is navigated.
                            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult

                            // A camera capture that writes to EXTRA_OUTPUT returns no data intent,
                            // so a null intent is read as a photo at cameraImageUri.
                            if (data == null) {
                                navigateComposeScreen.putNavigateObject(
                                    IntentImageTakePhotoScreen(
                                        uri = cameraImageUri?.toString()
                                    )
                                )
                                return@registerForActivityResult
                            }

                            val uri = data.data

                            if (uri != null) {
                                navigateComposeScreen.putNavigateObject(IntentImageResultScreen(uri = uri.toString()))
                                return@registerForActivityResult
                            }

                            // A successful result with neither data nor a uri opens the picker
                            // screen again.
                            navigateComposeScreen.putNavigateObject(IntentImagePickerScreen())
                        }

                    googlePlayUpdateInteractor.setOnUpdateFailedCallback { message ->
                        coordinatorInteractor.setNavigateObject(
                            AlertScreen(
                                message = message,
                                positiveButton = "Ok")
                        )
                    }
                    activityResultLauncherForUpdate = (launchActivity as ComponentActivity)
                        .registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                            if (result.resultCode != Activity.RESULT_OK) {
                                Timber.e("Update flow failed! Result code: ${result.resultCode}")
                            }
                        }
                    activityResultLauncherForUpdate?.let { googlePlayUpdateInteractor.setActivityResultLauncher(it) }

                    permissionPhotoLauncher?.let { notificationInteractor.setPermissionLauncher(it) }

                    pickImageLauncher?.let { webViewInteractor.setFilePickerLauncher(it) }

                    when {

                        // A push with a message id extra and no data uri is treated as a
                        // notification tap.
                        appStartIntent?.data == null && appStartIntent?.extras?.get("google.message_id") != null ->
                            notificationInteractor.handleNotificationActions(appStartIntent)

                        notificationInteractor.isNotificationIntent(appStartIntent) ->
                            notificationInteractor.handleNotificationActions(appStartIntent)

                        // A null start intent returns from whenLaunchActivityCreated here, so no
                        // relaunch check is made.
                        checkRelaunchByIconApp(appStartIntent ?: return) ->
                            startMainActivity(false, appStartIntent)
                    }
                }

                when (mapToAppActivity(activity)) {

                    AppActivity.LAUNCH -> whenLaunchActivityCreated()

                    AppActivity.SPLASH -> {
                        // Setting this to true is what triggers the clear-task start of the main
                        // activity.
                        isSplashViewShowedFlow.value = true
                        splashView = activity
                    }

                    AppActivity.MAIN -> mainView = activity

                    AppActivity.BLOCK_USER -> blockedUserActivity = activity

                    else -> Unit
                }
            }

            override fun onActivityStarted(activity: Activity) {

                Timber.d("onActivityStarted = $activity")

                when (mapToAppActivity(activity)) {

                    AppActivity.LAUNCH -> isLaunchActivityStartedFlow.value = true

                    AppActivity.SPLASH -> isSplashViewStartedFlow.value = true

                    AppActivity.MAIN -> isMainViewStartedFlow.value = true

                    else -> Unit
                }
            }

            override fun onActivityResumed(activity: Activity) {

                Timber.d("onActivityResumed = $activity")

                when (mapToAppActivity(activity)) {

                    AppActivity.MAIN -> isMainViewResumedFlow.value = true

                    else -> Unit
                }
            }

            override fun onActivityPaused(activity: Activity) {

                Timber.d("onActivityPaused = $activity")

                when (mapToAppActivity(activity)) {

                    // Pause and stop both clear the resumed flag, so the debounced flush never
                    // fires for a hidden main activity.
                    AppActivity.MAIN -> isMainViewResumedFlow.value = false

                    else -> Unit
                }
            }

            override fun onActivityStopped(activity: Activity) {

                Timber.d("onActivityStopped = $activity")

                when (mapToAppActivity(activity)) {

                    AppActivity.MAIN -> isMainViewResumedFlow.value = false

                    else -> Unit
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

                Timber.d("onActivitySaveInstanceState = $activity")

            }

            override fun onActivityDestroyed(activity: Activity) {

                Timber.d("onActivityDestroyed = $activity")

                when (mapToAppActivity(activity)) {

                    AppActivity.SPLASH -> {
                        // Both splash flags reset, so a later launch decides again between splash
                        // and main.
                        isSplashViewShowedFlow.value = false
                        isSplashViewStartedFlow.value = false
                    }

                    AppActivity.MAIN -> {
                        isMainViewStartedFlow.value = false
                        isMainViewResumedFlow.value = false
                    }

                    else -> Unit
                }
            }
        })
    }

    private fun startBlockUserActivity() {
        val intent = Intent(application, getAppActivityJavaClass(AppActivity.BLOCK_USER))
        // The block screen replaces the whole task, so back navigation cannot return to earlier
        // screens.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

        application.startActivity(intent)
    }

    private fun startMainActivity(
        isStartWithClearTask: Boolean,
        appStartIntent: Intent?,
    ) {
        // A clear-task start drops the queued navigation, because it targeted the main activity
        // being replaced.
        if (isStartWithClearTask) {
            pendingNavigateForMainView.clear()
        }

        val intent = Intent(application, getAppActivityJavaClass(AppActivity.MAIN))

        if (isStartWithClearTask) {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        } else {
            // CLEAR_TOP with SINGLE_TOP brings an existing main instance forward and delivers the
            // intent to it instead of creating a new one.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        // The deep-link data and extras of the starting intent are forwarded, so the main activity
        // handles them.
        intent.data = appStartIntent?.data
        appStartIntent?.extras?.let {
            intent.putExtras(it)
        }

        application.startActivity(intent)
    }

    private fun startSplashView() {
        val intent = Intent(application, getAppActivityJavaClass(AppActivity.SPLASH))
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.data = appStartIntent?.data
        appStartIntent?.extras?.let {
            intent.putExtras(it)
        }

        application.startActivity(intent)
    }
}
