package com.valvonix.profile

import com.valvonix.StandInTest
import com.valvonix.backend.ProfileEndpoints
import com.valvonix.datastore.domain.DataStoreInteractor
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.feature.profile.R
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The extra-verification sheet a verified user whose deposits the broker holds meets at Finance's deposit (close, or go to
 * the documents), the change-document sheet (to support), and the success sheet's way on to deposit.
 */
@RunWith(RobolectricTestRunner::class)
class VerificationSheetsJobTest : StandInTest() {

    @Test
    fun extraVerificationSheetLeadsToTheDocumentsAndTheChangeSheetToSupport() {
        val app = VerificationApp { ProfileEndpoints.identityOf(it).apply { phone = "4915112345678"; documents += "accepted"; holdDeposits = true } }
        val extra = app.string(R.string.extra_verification_bs_title)
        app.coordinator.setNavigateObject(ComposeScreen.FinanceMenuScreen())
        app.awaitText(app.string(R.string.deposit))
        app.launcher.click(app.string(R.string.deposit))
        app.awaitText(extra)
        app.launcher.click(app.string(R.string.extra_verification_bs_btn2_title))
        app.await("closed sheet") { extra !in app.launcher.texts() }
        app.coordinator.setNavigateObject(ComposeBottomSheet.ExtraVerificationBottomSheet)
        app.awaitText(extra)
        app.launcher.click(app.string(R.string.extra_verification_bs_btn1_title))
        app.awaitSent<ComposeScreen.DocumentVerifyScreen>()

        val change = app.string(R.string.to_change_your_identity_documents_contact_support)
        app.coordinator.setNavigateObject(ComposeBottomSheet.ChangeDocumentVerificationBottomSheet)
        app.awaitText(change)
        app.launcher.click(DataStoreInteractor().supportEmail)
        app.await("closed sheet") { change !in app.launcher.texts() }

        // documents accepted meanwhile (the userdator socket sets the flag): the success sheet's deposit button leads on
        runBlocking { UserDataStoreInteractor().setVerificationUser(true) }
        app.awaitText(app.string(R.string.success_verification_bottom_sheets_button))
        app.launcher.click(app.string(R.string.success_verification_bottom_sheets_button))
        app.awaitText(extra)
    }
}
