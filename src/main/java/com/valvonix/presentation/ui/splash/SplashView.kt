/*
 * Holds the system splash screen until the view model reports a state, then reacts to two of its
 * flows. An update state without a forced update navigates on through the coordinator once at
 * least 500 ms have passed since creation. A forced update or a config problem releases the splash
 * instead, and a config problem also raises a non-cancelable dialog whose buttons call back into
 * the view model.
 */
package com.valvonix.presentation.ui.splash

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.valvonix.domain.analytics.trackers.Trace
import com.valvonix.domain.coordinator.entity.ActivityScreen
import com.valvonix.domain.coordinator.entity.AlertDialogScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.update.domain.UpdateState
import com.valvonix.feature.common.presentation.ui.app_composition_local.setContentViewWithLocal
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SplashView : AppCompatActivity() {

    /**
     * Every navigation, both the next screen and the config dialog, is requested by setting a
     * navigate object on this one instance.
     */
    private val coordinatorInteractor = CoordinatorInteractor()

    private val vm: SplashVM by viewModel()

    /**
     * Taken when the activity object is built, before onCreate, so the wait in openNextScreen
     * counts from that moment.
     */
    private val startMoment = System.currentTimeMillis()

    /*
       Обработка полученного из SplashVM состояния в зависимости от полученного ответа
    */
    private fun checkOpenNextScreen(updateState: UpdateState, splashScreen: SplashScreen) {
        // Only a forced update keeps the user here: the splash is released so the Compose content
        // shows, and no navigation is scheduled.
        when (updateState.isAvailableNewVersionForce) {
            /*
                При отсутствии обязательного обновления переходим к следующему экрану -> MainView
            */
            false -> openNextScreen()
            /*
                В противном случае снимаем заглушку splash-экрана
            */
            true -> splashScreen.setKeepOnScreenCondition(::keepOnScreenOff)
        }

        Trace.SPLASH.finish()
    }

    private fun openNextScreen() {
        // Tops up the time on screen to 500 ms. After 120 ms the delay is 380, and after 700 ms it
        // is -200, which is clamped to 0 below.
        val delay = 500 - (System.currentTimeMillis() - startMoment)
        Timber.d("delay = $delay")
        Handler(Looper.getMainLooper()).postDelayed({
            Timber.d("Start activity MainView from SplashView with delay")
            Trace.WELCOME.start()
            Trace.HOME.start()
            coordinatorInteractor.setNavigateObject(ActivityScreen.AfterSplashView)
        }, if (delay > 0) delay else 0)
    }

    /**
     * The negative button label is set only when a negative callback is given, and the dialog
     * cannot be dismissed by cancelling.
     */
    private fun showDialogForConfig(
        message: String,
        onClickPositiveBtn: (() -> Unit)?,
        onClickNegativeBtn: (() -> Unit)?
    ) {
        coordinatorInteractor.setNavigateObject(
            AlertDialogScreen.AlertDialogRemoteConfigOnSplashScreenModel(
                title = "Обнаружена проблема с конфигом!",
                message = message,
                cancelable = false,
                positiveClickText = "Я сейчас поправлю",
                positiveClick = onClickPositiveBtn,
                negativeClickText = "Use local config".takeIf { onClickNegativeBtn != null },
                negativeClick = onClickNegativeBtn
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash is installed before super.onCreate and held indefinitely. Only the
        // forced-update branch and the config-dialog collector release it.
        val splashScreen = installSplashScreen()
        splashScreen.setKeepOnScreenCondition(::keepOnScreenOn)

        super.onCreate(savedInstanceState)

        setContentViewWithLocal {
            // Shown on recreation too: the view model keeps the forced-update state the sheet needs.
            SplashViewScreen(vm, true)
        }

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        actionsOnSplashScreen(splashScreen)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    private fun actionsOnSplashScreen(splashScreen: SplashScreen) {
        lifecycleScope.launch {
            // Null states are skipped, so nothing happens until the view model publishes an update
            // state. A newer state cancels handling of the previous one.
            vm
                .isAppInitFlow
                .filterNotNull()
                .collectLatest {
                    checkOpenNextScreen(it, splashScreen)
                }
        }

        lifecycleScope.launch {
            vm
                .showDialogForConfigFlow
                .filterNotNull()
                .collect { (message, isNeedShowUseRemoteConfig, isNeedShowUseLocalConfig) ->
                    Trace.SPLASH.finish()
                    // Released before the dialog is requested, so the dialog is not hidden behind
                    // the splash.
                    splashScreen.setKeepOnScreenCondition(::keepOnScreenOff)
                    showDialogForConfig(
                        message = message,
                        onClickPositiveBtn = if (isNeedShowUseRemoteConfig) { ::actionUseRemoteConfig } else null,
                        onClickNegativeBtn = if (isNeedShowUseLocalConfig) { ::actionUseLocalConfig } else null
                    )
                }
        }
    }

    private fun actionUseRemoteConfig() {
        vm.useRemoteConfig()
    }

    private fun actionUseLocalConfig() {
        vm.useLocalConfig()
    }

    /**
     * These are passed as references to setKeepOnScreenCondition, and the splash stays while the
     * current condition returns true.
     */
    companion object {
        /*
            Снимает заглушку splash-экрана
        */
        private fun keepOnScreenOff(): Boolean = false

        /*
            Держит заглушку splash-экрана на экране
        */
        private fun keepOnScreenOn(): Boolean = true
    }
}
