/*
 * Checks Google Play for a newer build, publishes the result to CheckUpdateRepository as an
 * UpdateState, and runs the in-app update with a progress notification and a snackbar that
 * finishes the install. checkGoogleUpdate creates the shared AppUpdateManager and must run before
 * checkAppUpdatedOnPostCreate, which does nothing while the manager is null; startUpdateApp
 * creates the manager itself if needed. Each entry point requests AppUpdateInfo and passes it to a
 * private handler: onGoogleUpdateInfo decides availability, onStartUpdateInfo registers the
 * download listener and launches the flow, and onAppUpdateInfoPostCreate finishes an update that
 * is already downloaded. The snackbar and the first and last notifications are handed to
 * CoordinatorInteractor as navigate objects.
 */
package com.valvonix.domain.update.domain.interactor

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.IntentNotificationScreen
import com.valvonix.domain.coordinator.entity.ShowSnackbarParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.update.domain.SourceUpdateType
import com.valvonix.domain.update.domain.UpdateState
import com.valvonix.domain.update.domain.repository.CheckUpdateRepository
import com.valvonix.resource.BuildConfig
import com.valvonix.resource.R
import com.valvonix.domain.R as DomainR
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * As an object, it keeps one manager and one listener for the whole process, and it takes the
 * Context from Koin.
 */
object GooglePlayUpdateInteractor : KoinComponent {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val checkUpdateRepository = CheckUpdateRepository()
    private val context by inject<Context>()
    /**
     * Used for repository writes off the main thread; SupervisorJob keeps one failed write from
     * cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Stays null until checkGoogleUpdate or startUpdateApp assigns it; every use goes through ?.,
     * so calls made earlier are skipped without error.
     */
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Serves as the guard in observeDownloading; once it is set, the channel, notification id and
     * listener are not created again.
     */
    private var updateAppListener: InstallStateUpdatedListener? = null

    /**
     * The first flag means a newer version is offered and the second means it must be installed;
     * the source is always PLAY_MARKET here.
     */
    private fun setAvailableNewVersion(
        isAvailableNew: Boolean,
        isAvailableNewForce: Boolean
    ) {
        checkUpdateRepository.setAvailableNewVersion(
            UpdateState(
                isAvailableNew,
                isAvailableNewForce,
                SourceUpdateType.PLAY_MARKET
            )
        )
    }

    /**
     * Extras may be null or come from the intent built in the DOWNLOADED branch of
     * observeDownloading.
     */
    fun checkAppUpdatedOnPostCreate(extras: Bundle?) {
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { info ->
            onAppUpdateInfoPostCreate(extras, info)
        }
    }

    suspend fun checkGoogleUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(context)
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        // The previous check's code is read before this check overwrites it in onGoogleUpdateInfo;
        // it is null when the flow completes without a value.
        val currentVersionCode = checkUpdateRepository.lastAppUpdate.firstOrNull()
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
            onGoogleUpdateInfo(currentVersionCode, appUpdateInfo)
        }?.addOnFailureListener { exception ->
            onGoogleUpdateFailure(exception)
        }
    }

    /**
     * Start update app and show notification with progress
     */
    fun startUpdateApp(
        scope: CoroutineScope,
        context: Context,
        activityResultLauncherForUpdate: ActivityResultLauncher<IntentSenderRequest>,
        mainClass: Class<*>
    ) {
        // Records when the update was offered, whether or not Play then reports one.
        scope.launch { checkUpdateRepository.setLastShowAppUpdateMs(System.currentTimeMillis()) }
        // Reuses the manager from checkGoogleUpdate so the listener registered later and
        // completeUpdate act on the same instance.
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(context)
        }
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        appUpdateInfoTask?.addOnSuccessListener { info ->
            onStartUpdateInfo(mainClass, activityResultLauncherForUpdate, info)
        }
    }

    private fun onGoogleUpdateInfo(currentVersionCode: Long?, appUpdateInfo: AppUpdateInfo) {
        val availability = appUpdateInfo.updateAvailability()
        if (availability == UpdateAvailability.UPDATE_AVAILABLE) {
            if (appUpdateInfo.updatePriority() >= 4) { /* Priority 4 and above forces the update */
                setAvailableNewVersion(true, true)
            } else {
                // Stored on every non-forced check so the next check can compare against it; the
                // write is asynchronous, so the branches below use the value read earlier.
                val availableVersionCode = appUpdateInfo.availableVersionCode().toLong()
                scope.launch { checkUpdateRepository.setLastAppUpdate(availableVersionCode) }
                // First check with no stored code: with build 100, available 101 shows the update
                // and available 100 hides it.
                if (currentVersionCode == null) {
                    if (availableVersionCode > BuildConfig.VERSION_CODE) {
                        setAvailableNewVersion(true, false)
                    } else {
                        setAvailableNewVersion(false, false)
                    }
                } else {
                    // The stored code is the version seen on the previous check. A newer version
                    // than that, while it is also above this build, counts as a fresh
                    // update. Example: build 100, stored 105, available 107.
                    if (availableVersionCode > currentVersionCode && availableVersionCode > BuildConfig.VERSION_CODE) {
                        // Clears the stored last-shown time whenever a version newer than the
                        // stored one appears.
                        scope.launch { checkUpdateRepository.setLastShowAppUpdateMs(0L) }
                        setAvailableNewVersion(true, false)
                    } else if (availableVersionCode == currentVersionCode && currentVersionCode > BuildConfig.VERSION_CODE) {
                        /* If the version still not updated */
                        setAvailableNewVersion(true, false)
                    } else {
                        // Reached when the available code is below the stored one or not above
                        // this build. For example, build 100, stored 105, available 103 hides the
                        // update, and so does build 105, stored 105, available 105.
                        setAvailableNewVersion(false, false)
                    }
                }
            }
        } else if (availability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            // An update the app already started counts as available but never as forced.
            setAvailableNewVersion(true, false)
        } else {
            // Any other availability value clears both flags.
            setAvailableNewVersion(false, false)
        }
    }

    private fun onGoogleUpdateFailure(exception: Exception) {
        // A failed Play query publishes the same state as no update.
        setAvailableNewVersion(false, false)
    }

    @SuppressLint("MissingPermission")
    private fun onAppUpdateInfoPostCreate(extras: Bundle?, appUpdateInfo: AppUpdateInfo) {
        /* Complete update */
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            if (extras != null) {
                // getInt returns 0 when the key is absent, so notification id 0 is then cancelled.
                val notificationId = extras.getInt("KEY_NOTIFY_NOTIFICATION_ID")
                NotificationManagerCompat.from(context).cancel(notificationId)
            }
            // Only the completion intent sets this key. With it the update installs at once;
            // otherwise the user gets the snackbar.
            if (extras != null && extras.getBoolean("KEY_NOTIFY_IS_START_APP_UPDATE", false)) {
                appUpdateManager?.completeUpdate()
            } else {
                showShackBar()
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun observeDownloading(mainViewClass: Class<*>) {
        if (updateAppListener == null) {
            var appUpdateBuilder: NotificationCompat.Builder? = null
            val notificationManager = NotificationManagerCompat.from(context)
            // Chosen once, in 0..9999, and captured by the listener, so progress and completion
            // replace the same notification; it also travels in the completion intent's extras.
            val notificationId = (Math.random() * 10000).toInt()
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A user-visible channel label. Low importance and the null sound keep frequent
                // progress updates quiet.
                val name = "App update"
                val importance = NotificationManager.IMPORTANCE_LOW
                val mChannel = NotificationChannel("appUpdateChannelId", name, importance)
                mChannel.setSound(null, null)
                val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Calling this again with the same channel id does not create a second channel.
                mNotificationManager.createNotificationChannel(mChannel)
            }

            // The first DOWNLOADING event only builds the notification and hands its posting to
            // the coordinator; later events update the progress directly.
            updateAppListener = InstallStateUpdatedListener { state ->
                if (state.installStatus() == InstallStatus.DOWNLOADING) {
                    // Show notification with progress
                    val bytesDownloaded = state.bytesDownloaded()
                    val totalBytesToDownload = state.totalBytesToDownload()
                    // A local copy is needed because the captured var cannot be smart-cast inside
                    // the lambda.
                    val currentBuilder = appUpdateBuilder
                    if (currentBuilder == null) {
                        // Create an explicit intent for an Activity in your app
                        val intent = Intent(context, mainViewClass)
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        // PendingIntent matching ignores extras, so the completion intent below,
                        // with the same class and request code 0, replaces these extras through
                        // FLAG_UPDATE_CURRENT.
                        val pendingIntent: PendingIntent = PendingIntent.getActivity(
                            context,
                            0,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )

                        appUpdateBuilder = NotificationCompat.Builder(context, "appUpdateChannelId")
                            .setSmallIcon(DomainR.drawable.ic_tool_bar_logo)
                            .setContentTitle(context.getString(R.string.update_app_notify_title))
                            .setContentText(context.getString(R.string.update_app_notify_start))
                            .setOngoing(false)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setOnlyAlertOnce(true)
                            .setContentIntent(pendingIntent)

                        // The coordinator runs the block; the completion notification passes
                        // askPermission = false, while this call leaves the default.
                        coordinatorInteractor.setNavigateObject(IntentNotificationScreen(block = {
                            notificationManager.notify(notificationId, appUpdateBuilder!!.build())
                        }))
                    } else {
                        // A fraction from 0 to 1; for example, 5,000,000 of 20,000,000 bytes gives
                        // 0.25, which makes progress 2,500 of 10,000 and a text of 25.
                        val progressPercent = bytesDownloaded.toFloat() / totalBytesToDownload.toFloat()

                        // A maximum of 10,000 gives the bar hundredths-of-a-percent steps.
                        currentBuilder.setProgress(
                            10_000, (progressPercent * 10_000).toInt(), false
                        )
                        // The percent is truncated to a whole number before formatting.
                        val message = context.getString(R.string.update_app_notify_process).format((progressPercent * 100).toInt())
                        currentBuilder.setContentText(message)
                        // Posting with the same id replaces the earlier progress notification.
                        notificationManager.notify(notificationId, currentBuilder.build())
                    }
                } else if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    // Notify user about completion process

                    notificationManager.cancel(notificationId)
                    // The snackbar is shown even when the notification below is not posted.
                    showShackBar()

                    // These extras let checkAppUpdatedOnPostCreate cancel the notification and
                    // complete the update when the activity receives them.
                    val intent = Intent(context, mainViewClass)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    intent.putExtras(
                        bundleOf(
                            "KEY_NOTIFY_IS_START_APP_UPDATE" to true,
                            "KEY_NOTIFY_NOTIFICATION_ID" to notificationId
                        )
                    )
                    val pendingIntent: PendingIntent = PendingIntent.getActivity(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    // If no DOWNLOADING event came first, the builder is null and no completion
                    // notification is posted.
                    appUpdateBuilder?.let { builder ->
                        builder.setProgress(0, 0, false)
                        builder.setContentText(context.getString(R.string.update_app_notify_full_downloaded))
                        builder.setOngoing(false)
                        builder.setAutoCancel(true)
                        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                        // The action button opens the main class with the extras above.
                        builder.addAction(
                            DomainR.drawable.ic_ds_arrow_big_left,
                            context.getString(R.string.update_app_download_completed_action),
                            pendingIntent
                        )
                        coordinatorInteractor.setNavigateObject(IntentNotificationScreen(block = {
                            notificationManager.notify(notificationId, builder.build())
                        }, askPermission = false))
                    }
                }
            }

            // The listener is registered on the manager that exists at this moment.
            appUpdateManager?.registerListener(updateAppListener!!)
        }
    }

    private fun onStartUpdateInfo(
        mainViewClass: Class<*>,
        activityResultLauncherForUpdate: ActivityResultLauncher<IntentSenderRequest>,
        info: AppUpdateInfo
    ) {
        // Only UPDATE_AVAILABLE starts a flow. The listener is registered first so it receives the
        // earliest progress events.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            observeDownloading(mainViewClass)
            val immediateUpdate = info.updatePriority() >= 4 /* Priority 4 and above starts an immediate update */
            // Starts an immediate flow when the priority is 4 or higher and a flexible one
            // otherwise. Progress events reach the listener registered just above. Play Core 1.9
            // takes no launcher, so its intent sender is handed to the launcher here.
            this.appUpdateManager?.startUpdateFlowForResult(
                info, if (immediateUpdate) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE,
                IntentSenderForResultStarter { intent, _, fillInIntent, flagsMask, flagsValues, _, _ ->
                    activityResultLauncherForUpdate.launch(
                        IntentSenderRequest.Builder(intent).setFillInIntent(fillInIntent).setFlags(flagsValues, flagsMask).build()
                    )
                }, 0
            )
        } else if (info.installStatus() == InstallStatus.DOWNLOADED) {
            // A download that is already finished skips the flow and offers installation through
            // the snackbar.
            showShackBar()
        }
    }

    private fun showShackBar() {
        // The snackbar action calls completeUpdate, which has Play install the downloaded update
        // and restart the app.
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.ShowSnackbar(
            ShowSnackbarParams(
                title = context.getString(R.string.updated),
                iconType = ShowSnackbarParams.IconType.INFO,
                actionLabel = context.getString(R.string.update),
                onAction = {
                    this.appUpdateManager?.completeUpdate()
                }
            )
        ))
    }
}
