/*
 * Builds a fixed set of app services once startup has finished the Koin, Firebase and Sentry
 * initializers. dependencies makes androidx.startup run those three first, so all of them are done
 * before any service constructor here runs. The constructed objects are not stored, so nothing
 * here holds a reference to them afterwards.
 */
package com.valvonix.presentation.app.initializer

import android.content.Context
import androidx.startup.Initializer
import com.valvonix.feature.blocked_user.presentation.service.BlockedUserService
import com.valvonix.feature.change_language.presentation.service.ChangeUiLangService
import com.valvonix.feature.force_update.presentation.service.UpdaterService
import com.valvonix.feature.http.presentation.service.HttpService
import com.valvonix.feature.rts.presentation.service.FakeRealTimeAgoraService
import com.valvonix.feature.rts.presentation.service.RealTimeService
import com.valvonix.feature.rts.presentation.service.RealTimeServiceNew
import com.valvonix.presentation.service.CheckChangeAppStartIconService
import com.valvonix.presentation.service.CheckExtraVerificationService
import com.valvonix.presentation.service.FeatureMonitorService
import com.valvonix.presentation.service.LogOutService
import com.valvonix.presentation.service.UpdateAccountListDataService
import com.valvonix.presentation.service.update_account_group.UpdateConfigAccountService

class MainInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initializeServices(context)
    }

    /**
     * androidx.startup initializes every class listed here before create, whatever the list order.
     * It fails startup with an exception if the dependencies form a cycle.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            KoinInitializer::class.java,
            FirebaseInitializer::class.java,
            SentryInitializer::class.java,
        )
    }

    /**
     * Services are constructed in the order below. Only CheckChangeAppStartIconService and
     * UpdateConfigAccountService receive the context.
     */
    fun initializeServices(context: Context) {
        FeatureMonitorService()
        RealTimeServiceNew()
        HttpService()
        LogOutService()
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
}
