/*
 * Serialises a confirm request holding one image and parses the JSON back with Gson's JsonParser.
 * It checks that the image goes out under its storage key as "s3_key", along with its size.
 */
package com.valvonix.profile

import com.google.gson.JsonParser
import com.valvonix.core.network.request.Document
import com.valvonix.core.network.request.DocumentConfirmData
import com.valvonix.core.network.request.DocumentConfirmReq
import org.junit.Assert.assertEquals
import org.junit.Test

/** The document confirm request names each uploaded image by its storage key. */
class DocumentJsonTest {

    @Test
    fun imageGoesByItsStorageKey() {
        // The assertions read the third argument back as "size" and the fourth as "s3_key"; the
        // data URL in the second is not checked.
        val image = Document(null, "data:image/jpeg;base64,AAAA", 4, "users/u1/passport.jpg")
        val json = JsonParser.parseString(DocumentConfirmReq(DocumentConfirmData(images = arrayListOf(image))).toJson())
        // The path data → images → first element fails the test if the request nests the image
        // list any other way.
        val sent = json.asJsonObject["data"].asJsonObject["images"].asJsonArray[0].asJsonObject
        assertEquals("users/u1/passport.jpg", sent["s3_key"].asString)
        assertEquals(4, sent["size"].asInt)
    }
}
