/*
 * Enables the launcher alias that matches the account's gold status and disables every other
 * alias, as soon as an instance is built. Construction starts a GlobalScope coroutine that reads
 * the status and walks all AppLauncherIcon entries, setting each component's state without killing
 * the process. If the chosen alias was neither enabled nor in its default state beforehand, a
 * main-looper handler relaunches the app's launch activity one second later.
 */
package com.valvonix.presentation.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.valvonix.domain.account.domain.interactor.AccountStateInteractor
import com.valvonix.feature.common.domain.entiry.AppLauncherIcon
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CheckChangeAppStartIconService(private val context: Context) {

    private val accountStateInteractor = AccountStateInteractor()

    /**
     * Each construction starts a new check, and the constructor returns before any alias changes.
     */
    init {
        runCheckChangeAppStartIcon()
    }

    private fun runCheckChangeAppStartIcon() {
        GlobalScope.launch {
            setAppLauncherIcon(context, context.packageManager)
        }
    }

    private suspend fun setAppLauncherIcon(
        context: Context,
        packageManager: PackageManager,
    ) {
        var isTheNeedToRestart = false
        val isCurrentAccountGold = accountStateInteractor.isGold()
        val startLight = if (isCurrentAccountGold) {
            AppLauncherIcon.GOLD
        } else {
            AppLauncherIcon.COMMON
        }
        // Exactly one alias ends up enabled: the one matching startLight. Each alias name is
        // "com.valvonix." plus the enum entry name.
        AppLauncherIcon.entries.forEach {
            val flag = if (it == startLight) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            }
            val state = packageManager.getComponentEnabledSetting(
                ComponentName("com.valvonix", "com.valvonix." + it.name)
            )
            // The selected launcher alias was not active before, so the app is restarted
            if (it == startLight) {
                // For example, a GOLD account whose GOLD alias reports DISABLED sets the flag,
                // while ENABLED or DEFAULT leaves it false.
                if (state != PackageManager.COMPONENT_ENABLED_STATE_ENABLED &&
                    state != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                ) {
                    isTheNeedToRestart = true
                }
            }
            // DONT_KILL_APP keeps the process alive through the switch, so the restart is done by
            // hand below.
            packageManager.setComponentEnabledSetting(
                ComponentName("com.valvonix", "com.valvonix." + it.name),
                flag,
                PackageManager.DONT_KILL_APP
            )
        }
        if (isTheNeedToRestart) {
            // Posted to the main looper because the coroutine runs on a background dispatcher.
            Handler(Looper.getMainLooper()).postDelayed({
                launchMainActivity(context, packageManager)
            }, 1000)
        }
    }

    companion object {
        @JvmStatic
        private fun launchMainActivity(
            context: Context,
            manager: PackageManager
        ) {
            val intent = manager.getLaunchIntentForPackage(context.packageName)
            // NEW_TASK is required when starting from a non-activity context, and CLEAR_TASK drops
            // the existing task so the activity starts fresh.
            intent?.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            )
            // The intent is null when the package has no launch activity, and then nothing is
            // started.
            if (intent != null) {
                context.startActivity(intent)
            }
        }
    }
}
