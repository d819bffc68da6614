/*
 * Base activity that places its content inside an inflated base layout with two overlays,
 * no-internet and no-server. NetworkManager callbacks show and hide these overlays. A visible
 * overlay consumes every touch, and back presses are ignored only while the no-internet overlay
 * shows. A four-second timer job hides the no-server overlay. onStop cancels this job, and onStart
 * starts it again if the overlay is still visible. onStart also checks connectivity again and then
 * either clears the no-internet overlay or shows it again.
 */
package com.valvonix.presentation.ui

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.valvonix.core.ext.gone
import com.valvonix.core.ext.isVisible
import com.valvonix.core.ext.visible
import com.valvonix.core.unclassifiedcommonmodels.NetworkHandler
import com.valvonix.databinding.ActivityBaseBinding
import com.valvonix.domain.coordinator.CoordinatorInteractor
import com.valvonix.feature.common.core.ext.updateStatusBarColor
import com.valvonix.feature.common.presentation.NetworkManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import kotlin.LazyThreadSafetyMode

abstract class BaseActivity : AppCompatActivity(), NetworkManager {

    /**
     * Null until onCreate. Every access uses safe calls, so callbacks that run before inflation do
     * nothing.
     */
    private var bindingBase: ActivityBaseBinding? = null

    fun getBindingBase(): ActivityBaseBinding? = bindingBase


    val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()

    private var jobCheckInternet: Job? = null

    /**
     * Resolved from the Koin scope on first use. In this class that happens only in onStart, while
     * the no-internet overlay is showing.
     */
    private val networkHelper: NetworkHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<NetworkHandler>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingBase = ActivityBaseBinding.inflate(layoutInflater)
        setContentView(bindingBase?.root)
    }

    override fun isShowNoInternet(): Boolean {
        return bindingBase?.layoutNoInternet?.root?.isVisible ?: false
    }

    override fun onBackPressed() {
        // The no-server overlay does not block back, only the no-internet overlay does.
        if (isShowNoInternet().not()) super.onBackPressed()
    }

    override fun onInternedLost() {
        // Keeps the soft keyboard hidden while the overlay covers the screen.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        bindingBase?.layoutNoInternet?.root?.visible()
        // Returning true consumes every touch, so views beneath the overlay get no input.
        bindingBase?.layoutNoInternet?.root?.setOnTouchListener { _, _ -> true }

    }

    override fun onServerConnected() {
        bindingBase?.layoutNoInternet?.root?.gone()
        bindingBase?.layoutNoServer?.root?.gone()
        // Clearing the reference lets onStart see that no hide timer is pending.
        jobCheckInternet?.cancel()
        jobCheckInternet = null
    }

    override fun onServerError() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        bindingBase?.layoutNoServer?.root?.visible()
        bindingBase?.layoutNoServer?.root?.setOnTouchListener { _, _ -> true }
        updateStatusBarColor(Color.White, true)
        // After 4000 ms, onServerConnected hides both overlays and clears this job reference.
        jobCheckInternet = lifecycleScope.launch {
            delay(4000)
            onServerConnected()
        }
    }

    override fun onStart() {
        super.onStart()
        // Restarts the hide timer that onStop cancelled, unless a job is already pending.
        if (bindingBase?.layoutNoServer?.root?.isVisible() == true && jobCheckInternet == null) {
            jobCheckInternet = lifecycleScope.launch {
                delay(4000)
                onServerConnected()
            }
        }
        if (isShowNoInternet()) {
            if (networkHelper.isConnected()) {
                bindingBase?.layoutNoInternet?.root?.gone()
                updateStatusBarColor()
            } else {
                onInternedLost()
            }
        }
    }

    /**
     * Final so subclasses cannot skip the cancel; a cancelled timer is started again in onStart
     * while the no-server overlay is visible.
     */
    final override fun onStop() {
        super.onStop()
        jobCheckInternet?.cancel()
        jobCheckInternet = null
    }
}
