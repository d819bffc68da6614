/*
 * Writes already decoded image bytes to the shared pictures collection and returns a Uri for the
 * saved image. On Android 10 (Q) and later it goes through MediaStore. On older versions it writes
 * a file directly and then asks the media scanner to index it.
 */
package com.valvonix.feature.common.domain.interactor

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

class SaveFileInteractor {
    /**
     * Returns null only on the MediaStore path, when the insert yields no Uri. The MIME type is
     * always image/png, whatever the bytes hold.
     */
    fun saveImageToGallery(context: Context, decodedBytes: ByteArray, fileName: String): Uri? {
        val uri: Uri?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // New method using MediaStore
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                // A relative path is used because direct file paths to shared storage are not the
                // way to write there from Q onward.
                put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/")
            }
            // The row is created first, and the bytes are streamed into the Uri it returns.
            uri = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
            )
            uri?.let {
                context.contentResolver.openOutputStream(it)?.use { outputStream ->
                    outputStream.write(decodedBytes)
                }
            }
        } else {
            // Old method
            val file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

            // Creates the public Pictures directory if the device does not have it yet.
            if (!file.exists()) file.mkdirs()

            val imageFile = File(file, fileName)
            // A file with the same name is overwritten.
            FileOutputStream(imageFile).use { fos ->
                fos.write(decodedBytes)
            }
            uri = Uri.fromFile(imageFile)
            // Without this scan, the gallery would not show the new file until the next media
            // index pass.
            MediaScannerConnection.scanFile(
                context, arrayOf(imageFile.absolutePath), arrayOf("image/png"), null
            )
        }

        return uri
    }
}
