/*
 * Base for activities that inflate a shared layout holding a no-internet overlay. showNoInternet
 * shows the overlay, whitens the status bar, hides the keyboard and starts a coroutine that polls
 * connectivity every second. Once connected, it hides the overlay, restores the status bar and,
 * for each BaseFragment under the host fragment, forces a skeleton state and reloads data. onStop
 * cancels the poll and onStart restarts it if the overlay is still up and the network is down.
 */
package com.valvonix.unclassifiedcommonmodels

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.valvonix.R
import com.valvonix.core.unclassifiedcommonmodels.NetworkHandler
import com.valvonix.core.unclassifiedcommonmodels.ViewState
import com.valvonix.core.util.ext.gone
import com.valvonix.core.util.ext.isVisible
import com.valvonix.core.util.ext.visible
import com.valvonix.databinding.ActivityBaseBinding
import com.valvonix.feature.common.presentation.NoInternetManager
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.common.util.ext.updateStatusBarColor
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import timber.log.Timber

abstract class BaseActivity : AppCompatActivity(), NoInternetManager {
    /**
     * Set in onCreate; every access is null-safe.
     */
    protected var bindingBase: ActivityBaseBinding? = null

    private var jobCheckInternet: Job? = null

    /**
     * Resolved from the Koin root scope on first use only.
     */
    private val networkHelper by lazy {
        getKoin().rootScope.get<NetworkHandler>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindingBase = ActivityBaseBinding.inflate(layoutInflater)
        setContentView(bindingBase?.root)
    }

    override fun onStart() {
        super.onStart()

        // Only acts when the overlay was left visible, because onStop cancelled the poll that
        // would have hidden it.
        if (isShowNoInternet()) {
            if (networkHelper.isConnected()) {
                bindingBase?.layoutNoInternet?.gone()
                updateStatusBarColor()
            } else
                showNoInternet()
        }
    }

    override fun onStop() {
        super.onStop()

        jobCheckInternet?.cancel()
        jobCheckInternet = null
    }

    override fun showNoInternet() {
        bindingBase?.layoutNoInternet?.visible()
        // Swallow touches so the content below the overlay can't be used
        bindingBase?.layoutNoInternet?.setOnTouchListener { v, event -> true }

        updateStatusBarColor(bgColor = Color.White, isDarkIcons = true)

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // Cancelling first keeps a single poll loop running.
        jobCheckInternet?.cancel()
        jobCheckInternet = lifecycleScope.launch {
            // The do-while waits one second before the first check; lifecycleScope also ends the
            // loop when the activity is destroyed.
            do {
                Timber.e("check - no Internet")
                delay(1000)
            } while (!networkHelper.isConnected())
            Timber.e("check - Internet")

            bindingBase?.layoutNoInternet?.gone()
            updateStatusBarColor()

            // Only fragments in the host fragment's child manager that are BaseFragment get reset
            // and reloaded.
            supportFragmentManager.findFragmentById(R.id.hostFragment)?.let { parent ->
                parent.childFragmentManager.fragments.forEach {
                    if (it is BaseFragment) {
                        it.changeViewState(ViewState.SkeletonViewState, animate = false, isForce = true)
                        it.loadData()
                    }
                }
            }
        }
    }

    override fun isShowNoInternet(): Boolean {
        // A missing binding counts as no overlay.
        return bindingBase?.layoutNoInternet?.isVisible ?: false
    }

    override fun onBackPressed() {
        // Back presses are consumed while the overlay is shown.
        if (isShowNoInternet()) return

        super.onBackPressed()
    }
}
