package com.valvonix.account

import com.valvonix.backend.AccountEndpoints
import com.valvonix.backend.BackendStandIn
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.feature.account.R
import com.valvonix.feature.account.presentation.new_account.AccountScreen
import com.valvonix.uikit.design_system.view.bottom_sheet.model.SelectableItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Account details: the info rows with leverage changes, and the history with cancelling a requested withdrawal. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class AccountDetailsJobTest {

    @Test
    fun leverageAcceptedRequestedAndRefused() {
        val account = AccountApp()
        val app = account.app.show { AccountScreen(historySelected = false, accountId = null) }
        app.awaitText { it == account.login }

        app.click("1:100")
        val sheet = app.awaitNavigation { it as? ComposeBottomSheet.SelectableChipsWithButtonBottomSheet }
        sheet.onClick(SelectableItem("500", "1:500", false))
        assertEquals(app.string(R.string.change_leverage_title_accepted), app.awaitNavigation { it as? ComposeScreen.ShowSnackbar }.showSnackbarParams.title)
        app.awaitText { it == "1:500" }

        // above 1:500 the dealing desk decides: the row shows the request as pending
        sheet.onClick(SelectableItem("1000", "1:1000", false))
        app.awaitNavigation { (it as? ComposeScreen.ShowSnackbar)?.takeIf { s -> s.showSnackbarParams.title == app.string(R.string.change_leverage_title_requested) } }
        app.awaitText { it == app.string(R.string.change_leverage_status_requested) }

        // a leverage the account may not take: the server's reason is shown
        sheet.onClick(SelectableItem("3000", "1:3000", false))
        assertEquals("Leverage 1:3000 is not available", app.awaitNavigation { it as? ComposeScreen.ShowAlertDialog }.alertScreenParams.message)
    }

    @Test
    fun historyCancelsARequestedWithdrawalOnce() {
        val account = AccountApp()
        val withdrawal = AccountEndpoints.addOperation(account.login, "Withdrawal", 50.0, "requested")
        val app = account.app.show { AccountScreen(historySelected = true, accountId = null) }
        app.awaitText { it == "Withdrawal" }

        app.click(app.string(R.string.cancel))
        val sheet = app.awaitNavigation { it as? ComposeBottomSheet.CancelOperationBottomSheet }
        assertEquals(withdrawal.uuid, sheet.operation.uuid)
        sheet.onCancelClick(sheet.operation.uuid)
        app.awaitNavigation { it as? ComposeScreen.ShowToastFromDS }
        assertEquals("cancelled_by_user", withdrawal.status)

        // cancelling it again is refused with the server's reason
        sheet.onCancelClick(sheet.operation.uuid)
        val alert = app.awaitNavigation { it as? ComposeScreen.ShowAlertDialog }
        assertTrue(alert.alertScreenParams.title, alert.alertScreenParams.title == "Only a requested withdrawal can be cancelled")
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            BackendStandIn.start()
        }
    }
}
