/*
 * Shows a PIN dialog over qualifying activities when the app comes back from the background and
 * the PIN check reports it is not current. It registers application-wide activity lifecycle
 * callbacks. Creating an activity makes its dialog, and start and stop mark whether that activity
 * is visible. Pausing records a background timestamp unless the dialog is up, and destroying the
 * activity drops both of its entries. A separate collector dismisses every dialog when the user is
 * no longer authorised.
 */
package com.valvonix.feature.pinprotect.presentation.service

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.os.Bundle
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.user.domain.interactor.UserPinInteractor
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor
import com.valvonix.feature.pinprotect.presentation.ui.PinVerifyContainerDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PinVerifyService(
    application: Application,
    isGeneralAppActivity: (Activity) -> Boolean,
) {
    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val userPinInteractor = UserPinInteractor
    private val userAuthorisedInteractor = UserAuthorisedInteractor

    // нужно именно мапу так как могут быть другие одновременно активити в стеке
    private val pinDialog = mutableMapOf<Activity, PinVerifyContainerDialog>()

    /**
     * This holds true for an activity between onActivityStarted and onActivityStopped, and false
     * after it stops.
     */
    private val isGeneralAppActivityStarted = mutableMapOf<Activity, Boolean>()

    init {
        // GlobalScope is never cancelled, so this collector lives as long as the process.
        // collectLatest abandons work for an older value once a newer one arrives.
        GlobalScope.launch(Dispatchers.IO) {
            userAuthorisedInteractor.isUserAuthorisedFlow().collectLatest { authorised ->
                if (authorised.not()) {
                    // Dialogs are dismissed on the main thread. The map entries are kept, so the
                    // same dialogs can be shown again later.
                    withContext(Dispatchers.Main) {
                        pinDialog.forEach { it.value.dismiss() }
                    }
                }
            }
        }
        application.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (isGeneralAppActivity(activity)) {
                    createPinDialog(activity = activity)
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (isGeneralAppActivity(activity)) {
                    // Removing both entries on destroy keeps the maps from holding finished
                    // activities.
                    pinDialog.remove(activity)
                    isGeneralAppActivityStarted.remove(activity)
                }
            }

            override fun onActivityPaused(activity: Activity) {
                if (isGeneralAppActivity(activity)) {
                    val dialog: Dialog? = pinDialog[activity]
                    // A missing or hidden dialog both count as not showing, so the timestamp is
                    // written in either case.
                    if (dialog?.isShowing != true) {
                        CoroutineScope(Dispatchers.IO).launch {
                            userDataStoreInteractor.setSwitchingAppToBackgroundDateInMs(System.currentTimeMillis())
                        }
                    }
                }
            }

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivitySaveInstanceState(act: Activity, p1: Bundle) {}

            override fun onActivityStarted(activity: Activity) {
                if (isGeneralAppActivity(activity)) {
                    // This is checked before the activity is marked started. Example: if A is
                    // started (true) when B starts, no check runs; if A has stopped (false) and B
                    // then starts, the check runs.
                    if (isAppCloseNow()) {
                        checkAndShowPinDialog(activity = activity)
                    }
                    isGeneralAppActivityStarted[activity] = true
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (isGeneralAppActivity(activity)) {
                    isGeneralAppActivityStarted[activity] = false
                }
            }

        })
    }

    private fun createPinDialog(activity: Activity) {
        pinDialog[activity] = PinVerifyContainerDialog(activity = activity)
    }

    /**
     * This is true when no entry is true, including an empty map, so the very first start also
     * runs the check.
     */
    private fun isAppCloseNow(): Boolean =
        isGeneralAppActivityStarted.values.find { it } == null

    private fun checkAndShowPinDialog(activity: Activity) {
        // The dialog shows only when the check returns false. The safe call does nothing if no
        // dialog was created for this activity.
        if (userPinInteractor.checkPinActual() == false) {
            pinDialog[activity]?.showPin(activity)
        }
    }
}
