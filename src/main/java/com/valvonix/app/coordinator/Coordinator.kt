/*
 * Coordinates app-wide screen changes from the Application, without holding any one activity: it
 * keeps references to the live splash, launch, main and blocked-user activities, starts those
 * activities with task flags, and opens outside apps such as the dialer, mail, app stores and
 * messengers. Its init block starts coroutines that collect navigation objects from
 * CoordinatorInteractor and combine lifecycle state flows to drive moves between screens. The
 * collectors and the lifecycle listener each receive this instance, so the internal fields act as
 * mutable state shared between them. Navigation objects queued in pendingNavigateForMainView reach
 * CoordinatorInteractor only when handlePendingNavigation runs.
 */
package com.valvonix.app.coordinator

import android.app.ActivityManager
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.coordinator.CoordinatorInteractor
import com.valvonix.domain.coordinator.INavigateObjectScreen
import com.valvonix.domain.coordinator.IntentActionDialScreen
import com.valvonix.domain.coordinator.IntentGooglePlayScreen
import com.valvonix.domain.coordinator.IntentMailToScreen
import com.valvonix.domain.coordinator.IntentScreen
import com.valvonix.domain.coordinator.IntentTelegramScreen
import com.valvonix.domain.coordinator.IntentWhatsAppScreen
import com.valvonix.domain.coordinator.RateUsGooglePlayScreen
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.deep_links.interactor.DeepLinkHandleInteractor
import com.valvonix.domain.update.domain.interactor.GooglePlayUpdateInteractor
import com.valvonix.domain.user.domain.interactor.NeedVerifyInteractor
import com.valvonix.domain.webview.interactor.WebViewInteractor
import com.valvonix.feature.blocked_user.presentation.ui.BlockUserActivity
import com.valvonix.feature.push.domain.interactor.NotificationInteractor
import com.valvonix.presentation.ui.LaunchActivity
import com.valvonix.presentation.ui.MainView
import com.valvonix.presentation.ui.splash.SplashView
import com.google.android.play.core.review.ReviewManagerFactory
import java.io.File
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import timber.log.Timber

/**
 * The FlowPreview opt-in covers the debounce used in init.
 */
@OptIn(FlowPreview::class)
class Coordinator(
    val application: Application
) : KoinComponent {

    /**
     * Every collector launched in init runs in this scope, on Default unless a launch switches it
     * to IO.
     */
    internal val scope = CoroutineScope(Dispatchers.Default)

    /**
     * These activity references are nullable and are read through ?. below, so a call made while
     * the matching screen is absent does nothing instead of failing.
     */
    internal var splashView: SplashView? = null
    internal var launchActivity: LaunchActivity? = null
    internal var mainView: MainView? = null
    internal var blockedUserActivity: BlockUserActivity? = null

    internal var activityResultLauncherForUpdate: ActivityResultLauncher<IntentSenderRequest>? =
        null

    internal val navigateComposeScreen = NavigateComposeScreen()
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    internal val notificationInteractor = NotificationInteractor()
    internal val webViewInteractor = WebViewInteractor()
    internal val analyticsInteractor = AnalyticsInteractor
    internal val googlePlayUpdateInteractor = GooglePlayUpdateInteractor
    internal val coordinatorInteractor = CoordinatorInteractor()
    internal val needVerifyInteractor = NeedVerifyInteractor()

    /**
     * Unlike the StateFlows, this has no initial value and no replay, so each combine that uses it
     * emits nothing until it has emitted at least once; the one-slot buffer lets a value through
     * without waiting for a slow collector.
     */
    private val isLaunchActivityCreateFlow = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1
    )
    /**
     * The StateFlows start at false and skip repeated equal values, so writing true twice triggers
     * the combines only once.
     */
    private val isSplashViewShowedFlow = MutableStateFlow(false)
    private val isMainViewStartedFlow = MutableStateFlow(false)

    internal val isLaunchActivityStartedFlow = MutableStateFlow(false)
    internal val isSplashViewStartedFlow = MutableStateFlow(false)

    /**
     * Only true values pass, so the combine at the end of init stays silent until the features
     * have reported loaded at least once.
     */
    private val isFeaturesLoadedFlow =
        allowedFeaturesInteractor
            .isFeaturesLoadedFromServer()
            .filter { it }

    /**
     * Read through a 500 ms debounce, so a quick false, true, false sequence delivers only the
     * final false.
     */
    private val isMainViewResumedFlow = MutableStateFlow(false)

    /**
     * Queue order is kept, and handlePendingNavigation passes the items on in that insertion
     * order.
     */
    internal val pendingNavigateForMainView: Queue<INavigateObjectScreen> = LinkedList()

    internal val deepLinkHandleInteractor = DeepLinkHandleInteractor
    internal val userDataStoreInteractor = UserDataStoreInteractor()

    /**
     * startSplashView copies the data and extras of this intent into the splash intent.
     */
    internal var appStartIntent: Intent? = null

    /**
     * Returns true only when the intent is not a notification intent, the first app task holds
     * more than one activity and the action is ACTION_MAIN; for example, three activities with
     * ACTION_MAIN gives true, the same from a notification gives false, and an empty task list
     * gives false.
     */
    internal fun checkRelaunchByIconApp(
        intent: Intent
    ): Boolean {
        val isByNotification = notificationInteractor.isNotificationIntent(intent)

        val activityManager =
            application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val isByIcon = activityManager
            .appTasks
            .takeIf { list -> list.isNotEmpty() }
            ?.firstOrNull()
            ?.let { appTask ->
                appTask.taskInfo.numActivities > 1 && intent.action == Intent.ACTION_MAIN
            } ?: false

        return !isByNotification && isByIcon
    }

    private var pickImageLauncher: ActivityResultLauncher<Intent>? = null
    internal var cameraImageUri: Uri? = null
    /**
     * Built once on first access, which also sets cameraImageUri, so that field stays null until
     * getIntentFilePicker has been called. The camera writes to the same camera_photo.jpg in
     * externalCacheDir each time, so a new photo replaces the last.
     */
    private val intentFilePicker: Intent by lazy {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        val imageFile = File(
            application.applicationContext.externalCacheDir,
            "camera_photo.jpg"
        )
        // The authority packageName + ".provider" has to match a FileProvider declared for the
        // app, or getUriForFile throws.
        cameraImageUri = FileProvider.getUriForFile(
            application.applicationContext,
            application.applicationContext.packageName + ".provider",
            imageFile
        )

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)

        val pickIntent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        pickIntent.setType("image/*")

        // The chooser shows the gallery picker as its main target and adds the camera intent as an
        // extra initial choice.
        val chooserIntent = Intent.createChooser(pickIntent, "")
        chooserIntent.putExtra(
            Intent.EXTRA_INITIAL_INTENTS,
            arrayOf(cameraIntent)
        )

        chooserIntent
    }

    internal fun getIntentFilePicker(): Intent {
        return intentFilePicker
    }

    private var permissionGoogleUpdateLauncher: ActivityResultLauncher<String>? = null
    private var permissionPhotoLauncher: ActivityResultLauncher<String>? = null

    /**
     * Each pipeline runs in its own coroutine; with collectLatest, a new value cancels the
     * collector block still running for the previous one.
     */
    init {
        scope.launch {
            coordinatorInteractor
                .navigateObject
                .filterNotNull()
                .collect(navigateObjectCollector(this@Coordinator))
        }

        scope.launch(Dispatchers.IO) {
            isLaunchActivityCreateFlow
                .combine(isSplashViewShowedFlow) { value1, value2 -> value1 to value2 }
                .filteredLaunchSplash()
                .collectLatest(splashShownCollector(this@Coordinator))
        }

        scope.launch(Dispatchers.IO) {
            isLaunchActivityCreateFlow
                .combine(isSplashViewShowedFlow) { value1, value2 -> value1 to value2 }
                .filteredMainStart()
                .collectLatest(mainStartCollector(this@Coordinator))
        }

        scope.launch(Dispatchers.IO) {
            isMainViewResumedFlow
                .debounce(500)
                .filteredMainResumed()
                .collect(mainResumedCollector(this@Coordinator))
        }

        // The launched coroutine's own scope is passed so the collector can start work tied to
        // this pipeline.
        scope.launch(Dispatchers.IO) {
            isFeaturesLoadedFlow
                .combine(isLaunchActivityCreateFlow) { value1, value2 -> value1 to value2 }
                .filteredFeaturesLoaded()
                .collectLatest(featuresLoadedCollector(this@Coordinator, this))
        }

        // Callbacks are registered after the pipelines above have been launched.
        setupActivityListener(application)
    }

    /**
     * The queue is copied to a list before clearing, so the interactor gets a snapshot that the
     * clear does not empty.
     */
    internal fun handlePendingNavigation() {
        coordinatorInteractor.setNavigateObjects(pendingNavigateForMainView.toList())
        pendingNavigateForMainView.clear()
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot find, which maps to
     * false.
     */
    private fun isAppInstalled(
        appId: String
    ): Boolean {
        try {
            application.packageManager.getPackageInfo(
                appId,
                PackageManager.GET_ACTIVITIES
            )
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    /**
     * ACTION_DIAL only fills in the number in the dialer and does not place the call.
     */
    internal fun openActionDial(
        screen: IntentActionDialScreen
    ) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = "tel:${screen.phoneNumber}".toUri()
        mainView?.startActivity(intent)
    }

    /**
     * Tries the store app's market scheme first; if no activity handles it, the
     * ActivityNotFoundException falls back to the web store page.
     */
    internal fun openGooglePlay(
        screen: IntentGooglePlayScreen
    ) {
        try {
            mainView?.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "market://details?id=${screen.appId}".toUri()
                )
            )
        } catch (e: ActivityNotFoundException) {
            mainView?.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=${screen.appId}".toUri()
                )
            )
        }
    }

    /**
     * Uses the main view when present, else the blocked-user activity; with both null no mail app
     * opens. A non-null title becomes the subject.
     */
    internal fun openMailTo(
        screen: IntentMailToScreen
    ) {
        val intent = Intent(Intent.ACTION_VIEW, "mailto:${screen.email}".toUri())
        screen.title?.let { title ->
            intent.putExtra(Intent.EXTRA_SUBJECT, title)
        }
        mainView?.startActivity(intent) ?: blockedUserActivity?.startActivity(intent)
    }

    /**
     * Builds an ordered list of intents: with the MT4_APK feature allowed it is the app deep link
     * then the APK download, otherwise the deep link, the market page and the web store page. The
     * list is sent as an IntentScreen through coordinatorInteractor, not started here.
     */
    internal fun openMt4(
        login: String
    ) {
        val mt4View = Intent(Intent.ACTION_VIEW, "metatrader4://trade/?login=$login&server=ExampleBroker-Real".toUri())
        val mt4Market = Intent(Intent.ACTION_VIEW, "market://details?id=net.metaquotes.metatrader4".toUri())
        val mt4GooglePlay = Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=net.metaquotes.metatrader4".toUri())
        val mt4ApkLink = Intent(Intent.ACTION_VIEW, "https://download.mql5.com/cdn/web/metaquotes.software.corp/mt4/metatrader4.apk".toUri())
        val allowedInstallation = allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.MT4_APK)
        val listIntent = if (allowedInstallation) {
            listOf(mt4View, mt4ApkLink)
        } else {
            listOf(mt4View, mt4Market, mt4GooglePlay)
        }
        coordinatorInteractor.setNavigateObject(
            IntentScreen(listIntent)
        )
    }

    /**
     * requestReviewFlow is asynchronous; only a successful task yields the ReviewInfo passed to
     * launchReviewFlow, and failures are logged. Nothing happens without a main view.
     */
    internal fun openRateUsGoogleScreen(
        screen: RateUsGooglePlayScreen
    ) {
        mainView?.let { activity ->
            val reviewManager = ReviewManagerFactory.create(activity)
            var request = reviewManager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // We got the ReviewInfo object
                    val reviewInfo = task.result
                    reviewManager.launchReviewFlow(activity, reviewInfo)
                } else {
                    // There was some problem, log or handle the error code.
                    val e = task.exception
                    Timber.e("showEstimateAppGooglePlay \n %s", e?.localizedMessage)
                }
            }
        }
    }

    /**
     * An installed app gets the account link; a missing app or any exception instead emits an
     * IntentGooglePlayScreen for the app's store page through coordinatorInteractor.
     */
    internal fun openTelegram(
        screen: IntentTelegramScreen
    ) {
        try {
            if (isAppInstalled("org.telegram.messenger")) {
                mainView?.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "https://telegram.me/${screen.telegramAccount}".toUri()
                    )
                )
            } else {
                coordinatorInteractor.setNavigateObject(IntentGooglePlayScreen("org.telegram.messenger"))
            }
        } catch (e: Exception) {
            coordinatorInteractor.setNavigateObject(IntentGooglePlayScreen("org.telegram.messenger"))
        }
    }

    /**
     * Same flow as openTelegram: link when installed, store page when missing or on any exception.
     */
    internal fun openWhatsApp(
        screen: IntentWhatsAppScreen
    ) {
        try {
            if (isAppInstalled("com.whatsapp")) {
                mainView?.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "https://wa.me/${screen.whatsAppAccount}".toUri()
                    )
                )
            } else {
                coordinatorInteractor.setNavigateObject(IntentGooglePlayScreen("com.whatsapp"))
            }
        } catch (e: Exception) {
            coordinatorInteractor.setNavigateObject(IntentGooglePlayScreen("com.whatsapp"))
        }
    }

    private fun setupActivityListener(
        application: Application
    ) {
        application.registerActivityLifecycleCallbacks(activityLifecycleListener(this))
    }

    /**
     * NEW_TASK is required when starting from the Application context, and CLEAR_TASK removes the
     * activities already in that task.
     */
    internal fun startBlockUserActivity() {
        val intent = Intent(application, BlockUserActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        application.startActivity(intent)
    }

    /**
     * A clear-task start also drops queued navigation, since the activities it was meant for are
     * removed. Otherwise CLEAR_TOP with SINGLE_TOP lets an existing MainView on top receive the
     * intent instead of stacking a second one.
     */
    internal fun startMainActivity(
        isStartWithClearTask: Boolean,
        appStartIntent: Intent?
    ) {
        if (isStartWithClearTask) {
            pendingNavigateForMainView.clear()
        }

        val intent = Intent(application, MainView::class.java)
        if (isStartWithClearTask)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        else intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        )
        // The parameter, not the appStartIntent field, supplies the data and extras here; a null
        // parameter leaves both unset.
        intent.data = appStartIntent?.data

        appStartIntent?.extras?.let { intent.putExtras(it) }

        application.startActivity(intent)
    }

    /**
     * Always clears the task, so the splash starts as the only activity, carrying data and extras
     * from the appStartIntent field.
     */
    internal fun startSplashView() {
        val intent = Intent(application, SplashView::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.data = appStartIntent?.data

        appStartIntent?.extras?.let { intent.putExtras(it) }

        application.startActivity(intent)
    }
}
