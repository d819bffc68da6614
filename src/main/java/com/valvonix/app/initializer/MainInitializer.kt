/*
 * Builds the app's long-lived services at startup once Koin, Firebase and Sentry are ready. Each
 * service is constructed and its reference dropped, so any work it does must begin in its
 * constructor, and the suppression silences the unused-value warning. Two services receive the
 * Context, and the rest take no arguments.
 */
package com.valvonix.app.initializer

import android.content.Context
import androidx.startup.Initializer
import com.valvonix.feature.blocked_user.presentation.service.BlockedUserService
import com.valvonix.feature.change_language.presentation.service.ChangeUiLangService
import com.valvonix.feature.http.presentation.service.HttpService
import com.valvonix.feature.rts.presentation.service.FakeRealTimeAgoraService
import com.valvonix.feature.rts.presentation.service.RealTimeService
import com.valvonix.feature.rts.presentation.service.RealTimeServiceNew
import com.valvonix.presentation.service.CheckChangeAppStartIconService
import com.valvonix.presentation.service.CheckExtraVerificationService
import com.valvonix.presentation.service.FeatureMonitorService
import com.valvonix.presentation.service.UpdateAccountListDataService
import com.valvonix.presentation.service.UpdaterService
import com.valvonix.presentation.service.update_account_group.UpdateConfigAccountService

@Suppress("UnusedVariable")
class MainInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Services are constructed one after another in the order written here.
        FeatureMonitorService()

        RealTimeServiceNew()

        HttpService()

        RealTimeService()
        FakeRealTimeAgoraService()

        CheckExtraVerificationService()
        UpdaterService()

        CheckChangeAppStartIconService(context)
        UpdateConfigAccountService(context)
        BlockedUserService()
        ChangeUiLangService()

        UpdateAccountListDataService()
    }

    /**
     * androidx.startup runs these three initializers before this create, so all of them are set up
     * before any service constructor runs.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(
        KoinInitializer::class.java,
        FirebaseInitializer::class.java,
        SentryInitializer::class.java,
    )
}
