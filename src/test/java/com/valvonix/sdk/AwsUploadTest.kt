/*
 * Checks that a QueryAws PUT of four image bytes, with session credentials for s3 in eu-central-1,
 * reaches a MockWebServer signed and intact. getHeaderAws builds the headers from the content type
 * and the server URL, and goAws sends them and returns a Query.Result, with the identity lambda
 * passing the response through. The assertions cover the method, the body bytes, the session token
 * header and a Signature Version 4 Authorization header naming the access key.
 */
package com.valvonix.sdk

import android.app.Application
import com.galrinia.awsclient.Query
import com.galrinia.awsclient.QueryAws
import kotlinx.coroutines.runBlocking
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AwsUploadTest {

    @Test
    fun documentImagePutReachesTheServerSignedWithTheSessionCredentials() = runBlocking {
        // use shuts the server down when the block ends, and the one queued 200 answers the single
        // PUT.
        MockWebServer().use { server ->
            server.enqueue(MockResponse.Builder().code(200).build())
            server.start()
            val image = byteArrayOf(1, 2, 3, 4)
            val path = "stage/documents/42/document_images/a.jpeg"
            val aws = QueryAws(
                Query.TypeQuery.PUT, path, "bucket", "eu-central-1", "AKIDEXAMPLE", "secret", "session", "s3", image
            )

            val header = aws.getHeaderAws(linkedMapOf("Content-type" to "image/jpeg"), url = server.url(path).toString())
            val result = aws.goAws(header) { it }

            val request = server.takeRequest()
            assertEquals("PUT", request.method)
            assertArrayEquals(image, request.body!!.toByteArray())
            assertEquals("session", request.headers["x-amz-security-token"])
            assertTrue(request.headers["Authorization"]!!.startsWith("AWS4-HMAC-SHA256 Credential=AKIDEXAMPLE/"))
            assertTrue(result is Query.Result.Success)
        }
    }
}
