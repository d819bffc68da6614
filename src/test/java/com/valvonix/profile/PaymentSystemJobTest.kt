package com.valvonix.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.valvonix.StandInTest
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.ProfileEndpoints
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.feature.profile.R
import com.valvonix.webview.presentation.view.webview.ValvonixWebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/** Payment-system verification from the hub: the broker's web page, which gets nothing from a cancelled picker and then the picked photo. */
@RunWith(RobolectricTestRunner::class)
class PaymentSystemJobTest : StandInTest() {

    @Test
    fun paymentSystemsPageGetsThePickedPhoto() {
        ProfileEndpoints.features += AllowedFeatures.ALLOW_NEW_WEB_PAYMENT_METHODS.name
        val app = VerificationApp()
        // A phone and one document entry put the user at the payment-system step of the hub.
        ProfileEndpoints.identityOf(app.user).apply { phone = "4915112345678"; documents += "accepted" }
        app.coordinator.setNavigateObject(ComposeScreen.ProfileScreen())
        app.awaitText("4915112345678")
        app.launcher.click(app.string(R.string.payment_system))
        app.awaitScreen<ComposeScreen.VerificationPaymentMethodScreen>()

        // Depth-first search over the view tree; it returns the first ValvonixWebView found, or
        // null if there is none.
        fun find(view: View): ValvonixWebView? = view as? ValvonixWebView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // The page loads after the screen appears, so the test polls until the web view reports a
        // URL.
        app.await("web page") { find(app.launcher.current.window.decorView)?.url != null }
        val page = find(app.launcher.current.window.decorView)!!
        assertEquals(BackendStandIn.baseUrl + "finance/payment-methods", page.url)

        shadowOf(app.launcher.current.application).grantPermissions(Manifest.permission.CAMERA)
        // A copy-on-write list, so appends from the chooser callback and reads by the waits need
        // no locking.
        val given = CopyOnWriteArrayList<List<Uri>?>()
        val photo = Uri.parse("content://media/external/images/media/7")
        // Counts the activities started and the answers received so far, then opens the chooser
        // through the page's WebChromeClient. It waits for a new outgoing intent and answers the
        // last one: RESULT_CANCELED with no data for null, otherwise RESULT_OK with the given
        // intent. Finally it waits for one more callback answer.
        fun pick(result: Intent?) {
            val asked = app.launcher.outside.size
            val answered = given.size
            // The callback stores a null array as null and any other array as a list, which is
            // what the final comparison relies on.
            page.webChromeClient!!.onShowFileChooser(page, { given += it?.toList() }, null)
            app.await("picker") { app.launcher.outside.size > asked }
            shadowOf(app.launcher.current).receiveResult(app.launcher.outside.last(),
                if (result == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, result)
            app.await("answer") { given.size > answered }
        }
        pick(null)
        pick(Intent().setData(photo))
        // The cancelled pick must deliver null, not an empty list, and the second pick exactly the
        // one photo URI.
        assertEquals(listOf(null, listOf(photo)), given)
    }
}
