package com.valvonix.home

import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.ProfileEndpoints
import com.valvonix.domain.payment_system.interactor.PaymentInterceptor
import com.valvonix.feature.home.R
import kotlinx.coroutines.runBlocking
import com.valvonix.signIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID

/**
 * The broker's features call for Home's sheets: the technical-work notice on the session's first Home, and,
 * for a user whose registration is not complete, the restricted sheet instead of the deposit; and the payment
 * sheet once a deposit reports success (the result the deposit page sets).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class HomeSheetsJobTest : StandInTest() {
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun technicalWorkRestrictedDepositAndPaymentSuccess() {
        val email = "${UUID.randomUUID()}@example.com"
        BackendStandIn.addUser(email, "secret12")
        ProfileEndpoints.features += listOf("TECHNICAL_WORK_BOTTOM_SHEET", "REGISTRATION_SSO_ADD_REG")
        signIn(email)

        val technicalWork = string(R.string.technical_work_sheet_title)
        val launcher = Launcher().start().await("the technical work sheet") { technicalWork in it }
        launcher.click(string(R.string.technical_work_sheet_button_title))
        launcher.await("Home without the sheet") { technicalWork !in it }

        launcher.click(string(com.valvonix.feature.account_carousel.R.string.account_carousel_deposit))
        launcher.await("the restricted sheet") { string(R.string.restricted_user_title) in it }
        launcher.click(string(R.string.restricted_user_btn_later))

        runBlocking { PaymentInterceptor().setPaymentResult(true) }
        // the stand-in's user has not verified anything yet: the plain success sheet
        launcher.await("the payment success sheet") { string(R.string.payment_success_bottom_sheet_title) in it }
    }
}
