/*
 * Uploads raw bytes with a blocking HTTP PUT to the upload URL named in an image response entry.
 * The length, MD5 checksum and content type headers are taken from the byte array and that entry.
 * The caller gets the raw OkHttp response and must close it.
 */
package com.valvonix.feature.payment_methods.network

import android.content.Context
import androidx.annotation.WorkerThread
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodImagesResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

@WorkerThread
public fun requestToAws(context: Context, byteArray: ByteArray, image: PaymentMethodImagesResponse.Data.Images): Response {
    val client = OkHttpClient().newBuilder()
        .build()
    val mediaType = image.attributes.contentType.toMediaType()
    val body: RequestBody = byteArray.toRequestBody(mediaType)
    val request: Request = Request.Builder()
        .url(image.attributes.uploadUrl)
        .put(body)
        .addHeader("Content-Length", byteArray.size.toString())
        .addHeader("Content-MD5", image.attributes.checksum)
        .addHeader("Content-Type", image.attributes.contentType)
        .build()
    // execute() blocks until the server answers, so this must run off the main thread; network
    // failures surface as IOException.
    return client.newCall(request).execute()
}
