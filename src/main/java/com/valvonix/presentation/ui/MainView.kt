/*
 * Hosts the main activity, which turns MainVM's flows and state into UI actions and forwards
 * lifecycle events back to the view model. onCreate sets up the splash screen, edge-to-edge
 * layout, portrait lock and the binding inside the base container, then starts coroutines that
 * each collect one view-model flow. Collectors tied to repeatOnLifecycle restart each time the
 * activity reaches that state and cancel when it leaves it. The onboarding collectors instead run
 * for the whole lifecycleScope, even while the activity is stopped. A global layout listener keeps
 * a keyboard-visibility flag that isSoftModeShow reports.
 */
package com.valvonix.presentation.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valvonix.core.ext.dpToPx
import com.valvonix.core.ext.gone
import com.valvonix.core.ext.visible
import com.valvonix.databinding.ActivityAppBinding
import com.valvonix.feature.common.presentation.SoftModeMonitor
import com.valvonix.feature.common.presentation.UpdateUserProfileData
import com.valvonix.feature.restricted_country.presentation.service.CheckRestrictCountryService
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 Main screen of application

 @property binding instance of [ActivityAppBinding]
 */
@ExperimentalAnimationApi
@ExperimentalComposeUiApi
@ExperimentalCoroutinesApi
class MainView : BaseActivity(), SoftModeMonitor, RationSystemAppListener, UpdateUserProfileData {

    /**
     * Resolved lazily through Koin on first access, which here is prepareCheckNeedEnterPin's
     * launch inside onCreate.
     */
    private val vm by viewModel<MainVM>()
    var binding: ActivityAppBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Starts the PIN check collector; it does no work until the activity first reaches
        // RESUMED.
        prepareCheckNeedEnterPin()

        binding = ActivityAppBinding.inflate(layoutInflater, getBindingBase()?.childActivity, true)

        // Both counters go up on every onCreate, so a recreated activity counts as another start.
        vm.preferenceStorage.appStartCount++
        vm.preferenceStorage.appStartCountForAppSystemRating++
        prepareUpdateBottomNavigation()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Reacts only to non-empty values; collection stops below STARTED and resumes on
                // the next start.
                vm.showRatingEvent.collect {
                    if (it.isNotEmpty()) {
                        vm.navigateToRateUsBottomSheet()
                    }
                }
            }
        }

        lifecycleScope.launch {
            vm.onShowOnBoarding.collectLatest {
                // Shows the onboarding view and composes AppNavigation into it each time the flow
                // emits.
                binding?.onBoarding?.run {
                    visible()
                    setContent {
                        AppNavigation()
                    }
                }
            }
        }

        lifecycleScope.launch {
            vm.onCloseOnBoarding.collectLatest {
                binding?.onBoarding?.run {
                    gone()
                    // Replacing the content with an empty lambda removes the AppNavigation
                    // composition while the view is hidden.
                    setContent { }
                }
            }
        }

        registrationFlow()
        // Monitors the first child of the system content frame, which is the root view this
        // activity attached.
        setMonitorSoftMode((findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0))
    }

    private fun prepareUpdateBottomNavigation() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Only true values open the success sheet: null and false are dropped, so a flow
                // going from null to false to true opens it once.
                vm.isVerificationUserFlow
                    .filterNotNull()
                    .filter { it }
                    .collectLatest {
                        vm.openSuccessVerificationUserBottomSheet()
                    }
            }
        }
    }

    @ExperimentalAnimationApi
    private fun registrationFlow() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                vm.internetState.collectLatest {
                    handleInternetState(it)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Runs once per resume with the view model's current deviceId, which
                // toggleSheetsListener passes to updateIsShowAppRatingSystem.
                toggleSheetsListener(true, vm.deviceId)
            }
        }
    }

    /**
     Handle internet connection state
     @param isConnected flag of internet connection.
     */
    private fun handleInternetState(isConnected: Boolean) {
        if (isConnected) onServerConnected() else onInternedLost()
    }

    /******* Lifecycle handling *******/

    override fun onResume() {
        super.onResume()
        vm.onResume()
    }

    override fun onPause() {
        super.onPause()
        vm.onPause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Handles intents delivered to an already-running instance, which onPostCreate would not
        // see.
        vm.checkAppUpdatedOnPostCreate(intent.extras)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The launch intent's extras carry the app-updated data.
        vm.checkAppUpdatedOnPostCreate(intent.extras)
    }

    override fun onStart() {
        super.onStart()

        CheckRestrictCountryService()
    }

    /******* Configuration Monitoring *******/

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        setFontScale()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setFontScale()
    }

    private fun setFontScale() {
        // Sets fontScale to 1 after every context attach and configuration change.
        resources.configuration.fontScale = 1f
    }

    private var mIsSoftModeShow = false

    /**
     * Monitor the visibility of the keyboard (SoftMode).
     * @param view the view to monitor.
     * Updates the flag `mIsSoftModeShow` based on whether the keyboard is visible or not.
     */
    private fun setMonitorSoftMode(view: View?) {
        view?.let { contentView ->
            contentView.viewTreeObserver?.addOnGlobalLayoutListener {
                updateSoftModeFlag(contentView, this@MainView)
            }
        }
    }

    /**
     * Checks if the keyboard SoftMode is shown.
     * @return true if SoftMode is shown, false otherwise.
     */
    override fun isSoftModeShow(): Boolean {
        return mIsSoftModeShow
    }

    private companion object {
        private fun updateSoftModeFlag(view: View, context: MainView) {
            // The gap between the root height and the content height estimates how much of the
            // window the keyboard covers.
            val heightDiff = view.rootView.height - view.height
            val sixHundredPx: Int = dpToPx(200) // 200.dp
            // If the root is 2400 px, the content is 1500 px and dpToPx(200) yields 600, the gap
            // is 900 and the flag becomes true. A gap of 600 or less gives false.
            context.mIsSoftModeShow = if(heightDiff > sixHundredPx) {
                Timber.d("monitorSoftMode keyboard show!!!")
                true
            } else {
                Timber.d("monitorSoftMode no keyboard")
                false
            }
        }
    }

    override fun toggleSheetsListener(isVisible: Boolean, deviceId: String?) {
        // Uses only deviceId; isVisible does not affect the result.
        vm.updateIsShowAppRatingSystem(deviceId)
    }


    override fun closeGoldBannerWidget() {
        vm.closeGoldBannerWidget()
    }

    private fun prepareCheckNeedEnterPin() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each resume waits 2000 ms before checking. If the activity pauses before then,
                // the block is cancelled and the check is skipped for that resume.
                delay(2000)
                vm.checkNeedEnterPin()
            }
        }
    }
}
