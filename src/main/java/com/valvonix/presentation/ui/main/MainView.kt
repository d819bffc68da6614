/*
 * Hosts the app's main screen and starts its background checks: onCreate sets up the splash
 * screen, edge-to-edge layout and portrait lock, then bumps two app-start counters in the view
 * model's preference storage. It launches coroutines that are tied to the lifecycle. These check
 * the PIN after a delay, react to user verification, show the rate-us sheet and refresh whether
 * app rating is shown. A global layout listener on the content frame keeps a keyboard flag current
 * for isSoftModeShow. Extras from the launch intent and from later intents both go to the view
 * model's app-updated check.
 */
package com.valvonix.presentation.ui.main

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valvonix.core.ext.dpToPx
import com.valvonix.feature.common.presentation.SoftModeMonitor
import com.valvonix.feature.common.presentation.UpdateUserProfileData
import com.valvonix.feature.restricted_country.presentation.service.CheckRestrictCountryService
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class MainView : AppCompatActivity(), SoftModeMonitor, RationSystemAppListener, UpdateUserProfileData {

    private val vm: MainVM by viewModel()

    /**
     * Written only by updateSoftModeFlag, so it stays false until the first layout pass.
     */
    private var softModeShown = false

    private fun prepareCheckNeedEnterPin() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // repeatOnLifecycle restarts this block on every resume, so the 2-second wait
                // starts over each time, and leaving RESUMED before it ends cancels that check.
                delay(2000)
                vm.checkNeedEnterPin()
            }
        }
    }

    private fun prepareUpdateBottomNavigation() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Only true values get through, and collectLatest cancels an unfinished handler
                // when a newer value arrives.
                vm.isVerificationUserFlow().filterNotNull().filter { isVerified -> isVerified }.collectLatest {
                    vm.openSuccessVerificationUserBottomSheet()
                }
            }
        }
    }

    @ExperimentalAnimationApi
    private fun registrationFlow() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Runs again on each return to RESUMED, so the rating-visibility update repeats
                // with a freshly fetched device id.
                toggleSheetsListener(true, vm.getDeviceId())
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        setFontScale()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setFontScale()
    }

    private fun setFontScale() {
        // Pins the font scale at 1 so the system text-size setting does not enlarge text; both
        // attachBaseContext and onConfigurationChanged call it so it is reset after each.
        resources.configuration.fontScale = 1f
    }

    private fun setMonitorSoftMode(view: View?) {
        // The listener fires after every layout of the tree, so the flag follows the keyboard as
        // it opens and closes.
        view?.viewTreeObserver?.addOnGlobalLayoutListener { updateSoftModeFlag(view) }
    }

    override fun isSoftModeShow(): Boolean = softModeShown

    @OptIn(ExperimentalAnimationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate.
        installSplashScreen()
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        prepareCheckNeedEnterPin()
        // Both counters go up on every onCreate, including when the activity is recreated.
        vm.preferenceStorage.appStartCount++
        vm.preferenceStorage.appStartCountForAppSystemRating++
        prepareUpdateBottomNavigation()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.showRatingEvent.collect { appStartCountForAppSystemRating ->
                    if (appStartCountForAppSystemRating.isNotEmpty()) {
                        vm.navigateToRateUsBottomSheet()
                    }
                }
            }
        }
        registrationFlow()
        // The content frame itself, which exists before any content is set, so the soft-keyboard
        // flag is updated.
        val setContentView: View? = findViewById<View>(android.R.id.content)
        setMonitorSoftMode(setContentView)
    }

    override fun onStart() {
        super.onStart()
        CheckRestrictCountryService()
    }

    override fun closeGoldBannerWidget() {
        vm.closeGoldBannerWidget()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The launch intent's extras carry the app-updated data.
        vm.checkAppUpdatedOnPostCreate(intent.extras)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Covers intents delivered to an already running instance, for which onPostCreate does not
        // run again.
        vm.checkAppUpdatedOnPostCreate(intent.extras)
    }

    override fun toggleSheetsListener(isVisible: Boolean, deviceId: String?) {
        vm.updateIsShowAppRatingSystem(deviceId)
    }

    // The keyboard is considered shown when the root view is more than 200dp taller than the content view
    private fun updateSoftModeFlag(rootView: View) {
        // Example: with a root height of 2400 px and a content height of 1500 px, the difference
        // is 900; if 200dp converts to 550 px, the keyboard counts as shown.
        val heightDiff = rootView.rootView.height - rootView.height
        val px = 200.dpToPx()
        softModeShown = if (heightDiff > px) {
            Timber.d("monitorSoftMode keyboard show!!!")
            true
        } else {
            Timber.d("monitorSoftMode no keyboard")
            false
        }
    }

}
