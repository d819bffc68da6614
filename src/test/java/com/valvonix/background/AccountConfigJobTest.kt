/*
 * Seeds a user and a leverage limit in BackgroundEndpoints, then signs in before launch so that
 * the start is a logged-in one. It then runs the app until UpdateConfigAccountWorker's tagged work
 * has succeeded and checks the groups that ended up in AccountRepository.
 */
package com.valvonix.background

import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.valvonix.Launcher
import com.valvonix.signIn
import com.valvonix.StandInTest
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.BackgroundEndpoints
import com.valvonix.domain.account.repository.AccountRepository
import com.valvonix.presentation.service.update_account_group.UpdateConfigAccountWorker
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
        // Set before the app starts, so the worker's first run already sees this limit.
        BackgroundEndpoints.maxLeverage = 500
        signIn(email)
        val launcher = Launcher().start()

        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        // Polls WorkManager by the worker's tag in 100 ms steps of app time. Any succeeded entry
        // counts, so a run that succeeds on a retry also passes.
        launcher.until { work.getWorkInfosByTag(UpdateConfigAccountWorker.WORK_TAG).get().any { it.state == WorkInfo.State.SUCCEEDED } }
        val groups = AccountRepository().accountGroups.value.orEmpty()
        assertEquals(listOf("mt5-standard-USD", "mt5-ecn-USD"), groups.map { it.name })
        assertEquals(listOf(true, true, false), groups.first().leverages.map { it.available })
    }
}
