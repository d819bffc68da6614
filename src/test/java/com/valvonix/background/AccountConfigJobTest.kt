package com.valvonix.background

import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.auth.domain.interactor.LoginInteractor
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.BackgroundEndpoints
import com.valvonix.domain.account.repository.AccountRepository
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.user.domain.interactor.UserPinInteractor
import com.valvonix.presentation.service.update_account_group.UpdateConfigAccountWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

/** A logged-in start runs UpdateConfigAccountWorker, which loads the account groups the office offers. */
@RunWith(RobolectricTestRunner::class)
class AccountConfigJobTest : StandInTest() {

    @Test
    fun accountGroupsRefreshedOnLogin() {
        val email = "${UUID.randomUUID()}@example.com"
        BackendStandIn.addUser(email, "secret12")
        BackgroundEndpoints.maxLeverage = 500
        runBlocking {
            ConfigInteractor.fetchConfig()
            LoginInteractor().login(email, "secret12", "site.login.1")
            UserPinInteractor.savePin("2580")
        }
        val launcher = Launcher().start()

        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        launcher.until { work.getWorkInfosByTag(UpdateConfigAccountWorker.WORK_TAG).get().any { it.state == WorkInfo.State.SUCCEEDED } }
        val groups = AccountRepository().accountGroups.value.orEmpty()
        assertEquals(listOf("mt5-standard-USD", "mt5-ecn-USD"), groups.map { it.name })
        assertEquals(listOf(true, true, false), groups.first().leverages.map { it.available })
    }
}
