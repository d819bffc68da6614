package com.valvonix.account

import com.valvonix.StandInTest
import com.valvonix.backend.AccountEndpoints
import com.valvonix.domain.account.domain.interactor.AccountListInteractor
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.feature.account.R
import com.valvonix.feature.account.presentation.new_account.AccountScreenVM
import com.valvonix.uikit.design_system.view.bottom_sheet.model.SelectableItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** Account details: the info rows with leverage changes kept by the broker, and the history (dated) with cancelling a requested withdrawal. */
@RunWith(RobolectricTestRunner::class)
class AccountDetailsJobTest : StandInTest() {

    @Test
    fun leverageAcceptedRequestedAndRefused() {
        val account = AccountApp()
        val app = account.app
        // The Main dispatcher runs on the main looper that await advances, so the view model's
        // work happens only while the test waits.
        val vm = AccountScreenVM(CoroutineScope(Dispatchers.Main))
        // await polls until accountInfoState is non-null, so the assertions below see the loaded
        // account.
        val info = account.await { vm.uiState.value.accountInfoState }
        assertEquals(account.login, info.number)
        assertEquals("100", info.leverage)

        vm.uiState.value.onClickChangeLeverage()
        // The sheet is kept and clicked again below, so all three requests go through one sheet.
        val sheet = app.awaitNavigation { it as? ComposeBottomSheet.SelectableChipsWithButtonBottomSheet }
        sheet.onClick(SelectableItem("500", "1:500", false))
        assertEquals(app.string(R.string.change_leverage_title_accepted), app.awaitNavigation { it as? ComposeScreen.ShowSnackbar }.showSnackbarParams.title)
        assertEquals("500", vm.uiState.value.accountInfoState!!.leverage)

        // above 1:500 the dealing desk decides: the row shows the request as pending
        sheet.onClick(SelectableItem("1000", "1:1000", false))
        // Waits by title, so only the requested-leverage snackbar ends the wait.
        app.awaitNavigation { (it as? ComposeScreen.ShowSnackbar)?.takeIf { s -> s.showSnackbarParams.title == app.string(R.string.change_leverage_title_requested) } }
        // The leverage row marks the request as pending.
        assertTrue(vm.uiState.value.accountInfoState!!.accountLeverageRequestIsActive)

        // a leverage the account may not take: the server's reason is shown
        sheet.onClick(SelectableItem("3000", "1:3000", false))
        assertEquals("Leverage 1:3000 is not available", app.awaitNavigation { it as? ComposeScreen.ShowAlertDialog }.alertScreenParams.message)

        // loaded again from the broker, as after a restart: 1:500 with the request pending
        runBlocking { AccountListInteractor().getAccounts() }
        // A new view model reads the reloaded list. This checks what the broker kept, not state
        // held by the first view model.
        val reloaded = AccountScreenVM(CoroutineScope(Dispatchers.Main))
        val again = account.await { reloaded.uiState.value.accountInfoState }
        // Comparing pairs checks the leverage and the pending flag in one assertion.
        assertEquals("500" to true, again.leverage to again.accountLeverageRequestIsActive)
    }

    @Test
    fun historyCancelsARequestedWithdrawalOnce() {
        val account = AccountApp()
        val app = account.app
        val withdrawal = AccountEndpoints.addOperation(account.login, "Withdrawal", 50.0, "requested")
        val vm = AccountScreenVM(CoroutineScope(Dispatchers.Main))
        // Waits until the history contains this withdrawal, not just until a history arrives.
        val history = account.await { vm.uiState.value.accountOperationHistoryState?.takeIf { h -> h.operations.any { it.uuid == withdrawal.uuid } } }
        // single() also asserts that the new account's history holds only this operation.
        val row = history.operations.single()
        assertTrue(row.shouldShowCancelButton)
        // stamped when it was made, shown in UTC
        assertTrue(row.formattedDate, row.formattedDate.startsWith(LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("dd.MM.yyyy, "))))

        history.onCancelClick(row)
        val sheet = app.awaitNavigation { it as? ComposeBottomSheet.CancelOperationBottomSheet }
        // Confirms in the sheet with the uuid of the operation the sheet was opened for.
        sheet.onCancelClick(sheet.operation.uuid)
        app.awaitNavigation { it as? ComposeScreen.ShowToastFromDS }
        assertEquals("cancelled_by_user", withdrawal.status)

        // cancelling it again is refused with the server's reason
        sheet.onCancelClick(sheet.operation.uuid)
        // The same sheet is clicked again after the operation was cancelled.
        assertEquals("Only a requested withdrawal can be cancelled", app.awaitNavigation { it as? ComposeScreen.ShowAlertDialog }.alertScreenParams.title)
    }
}
