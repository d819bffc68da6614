package com.valvonix.account

import android.Manifest
import android.net.Uri
import com.valvonix.StandInTest
import com.valvonix.backend.AccountEndpoints
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Adding a card from the empty list: the type is chosen, a short card number keeps the form from being sent,
 * the corrected card is added, its document image is picked, put to the bucket and sent to verification, and
 * the added screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodAddJobTest : StandInTest() {

    @Test
    fun addACardWithItsDocument() {
        val app = PaymentMethodsApp()
        app.await("Pm to withdraw funds")
        app.launcher.click("Pm payment add")
        app.await("Pm label card")
        app.launcher.click("Pm label card")
        app.await("Pm payment next")

        app.type("4111 1111", "1229", "John Smith")
        app.launcher.click("Pm payment next")
        assertTrue(app.methods.isEmpty())

        app.type("4111111111111111")
        app.launcher.click("Pm payment next")
        app.await("Pm upload file")
        assertEquals("card", app.methods.single().type)

        // the picker sheet hands the chosen image back to the screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        app.launcher.click("Pm upload file")
        val picker = app.sent.filterIsInstance<ComposeBottomSheet.PhotoPickerBottomSheet>().single()
        picker.onImageSelected(Uri.fromFile(File.createTempFile("card", ".jpg").apply { writeBytes(byteArrayOf(9, 8, 7, 6)) }))
        app.launcher.run()
        app.launcher.click("Pm payment send")
        app.await("Pm complete")

        val card = app.methods.single()
        assertEquals("requested", card.status)
        assertTrue(card.slots.keys.all { AccountEndpoints.bucket[it].contentEquals(byteArrayOf(9, 8, 7, 6)) })
    }
}
