package com.valvonix.profile

import com.valvonix.StandInTest
import com.valvonix.datastore.domain.DataStoreInteractor
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.feature.profile.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The extra-verification sheet (close, or go to the documents) and the change-document sheet (to support). */
@RunWith(RobolectricTestRunner::class)
class VerificationSheetsJobTest : StandInTest() {

    @Test
    fun extraVerificationSheetLeadsToTheDocumentsAndTheChangeSheetToSupport() {
        val app = VerificationApp()
        val extra = app.string(R.string.extra_verification_bs_title)
        app.coordinator.setNavigateObject(ComposeBottomSheet.ExtraVerificationBottomSheet)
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
    }
}
