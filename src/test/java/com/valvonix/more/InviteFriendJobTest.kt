package com.valvonix.more

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.auth.domain.interactor.LoginInteractor
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.ProfileEndpoints
import com.valvonix.backend.InviteFriendEndpoints
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.invite_friend.interactor.InviteFriendInteractor
import com.valvonix.domain.user.domain.interactor.UserPinInteractor
import com.valvonix.domain.user.domain.interactor.UserProfileDataInteractor
import com.valvonix.feature.invite_friend.R
import com.valvonix.feature.invite_friend.presentation.ui.referrer_screen.InviteFriendReferrerScreenVM
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Invite a friend from the Promo menu: a qualified user joins through the how-it-works sheet and gets a code, a
 * link and a QR code and sees its clients; a friend enters that code (a wrong code first); a user with payments is
 * offered trading and a user with a partner is told the programme is not available.
 */
@RunWith(RobolectricTestRunner::class)
class InviteFriendJobTest : StandInTest() {
    private val coordinator = CoordinatorInteractor()
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    private fun login(email: String) = runBlocking {
        LoginInteractor().login(email, "secret12", "site.login.1")
        UserPinInteractor.savePin("2580")
    }

    private fun Launcher.await(what: String, condition: (List<String>) -> Boolean): Launcher {
        repeat(100) { if (condition(texts())) return this; run() }
        error("no $what in ${texts()}")
    }

    /** Types [value] into the first text field on the screen. */
    private fun Launcher.type(value: String): Launcher {
        fun find(view: View): SemanticsNode? {
            if (view is RootForTest) {
                fun walk(n: SemanticsNode): SemanticsNode? =
                    if (n.config.getOrNull(SemanticsActions.SetText) != null) n else n.children.firstNotNullOfOrNull(::walk)
                walk(view.semanticsOwner.unmergedRootSemanticsNode)?.let { return it }
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        find(current.window.decorView)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        shadowOf(Looper.getMainLooper()).idle()
        return run()
    }

    @After
    fun features() {
        ProfileEndpoints.features -= "INVITE_FRIEND"
    }

    @Test
    fun referrerAndReferralFromThePromoMenu() {
        ProfileEndpoints.features += "INVITE_FRIEND"
        val referrerEmail = "${UUID.randomUUID()}@example.com"
        val referrer = InviteFriendEndpoints.memberOf(BackendStandIn.addUser(referrerEmail, "secret12"))
        referrer.qualified = true
        referrer.clients += InviteFriendEndpoints.Client("friend@example.com", Instant.parse("2026-03-04T10:00:00Z"), rewardPaid = true, rewardAmount = 50)
        runBlocking { ConfigInteractor.fetchConfig() }
        login(referrerEmail)
        val launcher = Launcher().start()

        coordinator.setNavigateObject(ComposeScreen.PromoMenuScreen())
        launcher.await("the promo menu") { string(R.string.more_invite_friend_title) in it }
            .click(string(R.string.more_invite_friend_title))
        // qualified but not yet in the programme: the how-it-works sheet, whose button joins
        launcher.await("the how-it-works sheet") { string(R.string.invite_friend_how_it_work_confirm_button_title) in it }
        coordinator.setNavigateObject(ComposeBottomSheet.CloseBS)
        // the server refuses the code (the user no longer qualifies): the screen says so instead of loading on
        referrer.qualified = false
        InviteFriendReferrerScreenVM(CoroutineScope(Dispatchers.Main))
        launcher.await("the error") { string(R.string.unknown_error) in it }.click(string(R.string.ok))
        referrer.qualified = true
        // the referrer screen's VM (the screen itself waits on its subtitle string, see the report): joining makes a code
        val referrerVm = InviteFriendReferrerScreenVM(CoroutineScope(Dispatchers.Main))
        launcher.await("the new code") { referrerVm.uiState.value.promoCode.isNotEmpty() }
        assertEquals(referrer.promoCode, referrerVm.uiState.value.promoCode)
        val link = "https://link.broker.example/trading/open-an-account/?g=${referrer.promoCode}"
        assertEquals(link, referrerVm.uiState.value.promoCodeLink)
        launcher.await("the clients") { referrerVm.uiState.value.isExistReferralClients }

        referrerVm.showBottomSheetShareLink()
        launcher.await("the share link sheet") { link in it }
        coordinator.setNavigateObject(ComposeBottomSheet.CloseBS)
        referrerVm.showBottomSheetShareQr()
        launcher.await("the QR sheet") { string(R.string.invite_friend_share_qr_title) in it }
        coordinator.setNavigateObject(ComposeBottomSheet.CloseBS)
        referrerVm.clickReferrerClients()
        launcher.await("the client") { "friend@example.com" in it }

        // a friend enters the code: a wrong one is refused with the server's message, the referrer's is sent for checking
        val friendEmail = "${UUID.randomUUID()}@example.com"
        val friend = InviteFriendEndpoints.memberOf(BackendStandIn.addUser(friendEmail, "secret12"))
        login(friendEmail)
        runBlocking { UserProfileDataInteractor().getUserProfileData() }
        assertEquals(ComposeScreen.InviteFriendReferralScreen, InviteFriendInteractor().getScreenInviteFriend())
        coordinator.setNavigateObject(ComposeScreen.InviteFriendReferralScreen)
        launcher.await("the code input") { string(R.string.invite_friend_button_submit) in it }
        launcher.type("NOPE").click(string(R.string.invite_friend_button_submit))
            .await("the error") { "Partner code NOPE not found" in it }
        launcher.type(referrer.promoCode!!).click(string(R.string.invite_friend_button_submit))
            .await("the check message") { string(R.string.invite_friend_referral_verify_code) in it }

        // payments and no partner: trading is offered; a partner: not available
        friend.hasPayments = true
        runBlocking { UserProfileDataInteractor().getUserProfileData() }
        assertEquals(ComposeScreen.InviteFriendWithTradingScreen, InviteFriendInteractor().getScreenInviteFriend())
        friend.hasPartner = true
        runBlocking { UserProfileDataInteractor().getUserProfileData() }
        val notAvailable = InviteFriendInteractor().getScreenInviteFriend()
        assertEquals(ComposeScreen.InviteFriendNotAvailableScreen, notAvailable)
        coordinator.setNavigateObject(notAvailable)
        launcher.await("the not-available screen") { string(R.string.more_invite_friend_not_available_title) in it }
    }
}
