/*
 * Feeds PmImageInteractor temp-file URIs and checks the pair each addImage call returns: true with
 * an empty message when the image is accepted, false with a string-resource message when it is
 * refused. dropAllImages clears any earlier additions first, so the count toward five starts from
 * zero.
 */
package com.valvonix.account

import android.app.Application
import android.net.Uri
import com.valvonix.feature.payment_methods.R
import com.valvonix.feature.payment_methods.domain.PmImageInteractor
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The document images a payment method takes: no duplicates, at most five. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentMethodImageRulesTest {

    @Test
    fun duplicateAndSixthImageAreRefused() {
        val context = RuntimeEnvironment.getApplication()
        val images = PmImageInteractor()
        images.dropAllImages()
        // Each file's last byte is n, so the images differ in content as well as in file name.
        fun image(n: Int): Uri = Uri.fromFile(File.createTempFile("doc$n", ".jpg").apply { writeBytes(byteArrayOf(1, 2, n.toByte())) })

        val first = image(0)
        assertEquals(true to "", images.addImage(first, context))
        // Adding the same URI again is refused with the already-uploaded message.
        assertEquals(false to context.getString(R.string.pm_image_already_has_been_uploaded), images.addImage(first, context))
        (1..4).forEach { assertEquals(true to "", images.addImage(image(it), context)) }
        // Images 0 to 4 make five accepted, so the sixth is refused and the list stays at five.
        assertEquals(false to context.getString(R.string.pm_you_can_upload_only_5_images), images.addImage(image(5), context))
        assertEquals(5, images.addedImages.value.size)
    }
}
