/*
 * Helpers for image uploads that read a content URI fully into bytes and compute a single-line
 * Base64 MD5 checksum. They also turn a list of byte arrays into upload-URL request entries, each
 * with its own random slot id, checksum, file name and size.
 */
package com.valvonix.feature.payment_methods.utils

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Base64
import android.util.Log
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateUploadUrlsRequest
import java.io.BufferedInputStream
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.UUID
import timber.log.Timber

public fun checksumAws(bytes: ByteArray): String {
    val md = MessageDigest.getInstance("MD5")
    val digest = md.digest(
        bytes
    )
    // Base64.DEFAULT wraps lines and ends with a newline, so newlines are stripped; a 16-byte MD5
    // digest yields 24 characters.
    val base64 = Base64.encodeToString(digest, Base64.DEFAULT)
    val base64Replace = base64.replace("\n", "")
    Timber.d("checksum: $base64Replace")
    return base64Replace
}

@SuppressLint("Recycle")
@Throws(IOException::class)
public fun getBitmapFromUri(context: Context, uri: Uri): ByteArray? {
    // Open a file descriptor for the URI
    val contentResolver: ContentResolver = context.contentResolver
    val file = uri.path?.let { File(it) }
    file?.let {
        // File.length() returns 0 when the URI's path does not name an existing file.
        Log.e("JHGfdfghjhgfdfg", "${it.length()}")
    }
    // openFileDescriptor throws FileNotFoundException for a missing target; a null result makes
    // this function return null.
    val parcelFileDescriptor: ParcelFileDescriptor? =
        contentResolver.openFileDescriptor(uri, "r")
    if (parcelFileDescriptor != null) {
        // use closes the descriptor once the block returns, after the stream has been fully read.
        parcelFileDescriptor.use {
            val fileDescriptor: FileDescriptor = parcelFileDescriptor.fileDescriptor
            val inputStream = BufferedInputStream(FileInputStream(fileDescriptor));

            // readBytes loads the whole content into memory in one array.
            return inputStream.use { it.readBytes() };
        }
    }
    return null;
}

public fun List<ByteArray>.instanceUploadUrl():List<PaymentCreateUploadUrlsRequest.Data.UploadUrl>{
    val uploadUrlList = this.map { byteArray ->
        val uuidSlot = "slot_${UUID.randomUUID()}"
        PaymentCreateUploadUrlsRequest.Data.UploadUrl(
            slotId = uuidSlot,
            checksum = checksumAws(byteArray),
            fileName = "document_${uuidSlot}.png",
            contentLength = byteArray.size.toLong(),
            bytes = byteArray
        )
    }
    return uploadUrlList
}
