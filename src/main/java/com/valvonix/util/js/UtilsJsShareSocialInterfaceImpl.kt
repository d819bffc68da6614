/*
 * Turns share requests from a web page into Android share intents, each aimed at one social app.
 * shareLink chooses the target by matching its packageName argument against PackageNameSocial
 * labels. shareImg and the Instagram label both take an image path: it downloads the picture,
 * writes it to a shared cache file and sends that file's content URI. Every path first calls
 * Utils.clipDataAndToast with a fixed hashtag, and calls CoreUtils.openGooglePlay for the target
 * package when the intent cannot be started.
 */
package com.valvonix.util.js

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import com.valvonix.R
import com.valvonix.feature.common.util.Utils
import java.io.File
import java.lang.ref.WeakReference
import com.valvonix.core.util.utils.Utils as CoreUtils

class UtilsJsShareSocialInterfaceImpl(context: Context) : UtilsJsShareSocialInterface {

    /**
     * Held weakly so that a pending share or image download does not keep the Context alive; every
     * share method does nothing once get() returns null.
     */
    private val wrContext: WeakReference<Context> = WeakReference(context)

    companion object {
        // The file name is fixed, so each image share overwrites the image written by the previous
        // one.
        const val NAME_PHOTO_DOCUMENT_JPEG = "share_image_staff.jpg"
    }

    /**
     * The authority must match a FileProvider declared in the manifest, or getUriForFile throws
     * IllegalArgumentException; the URI lets the target app read a file in the external cache.
     */
    private fun outputFileUri(context: Context): Uri = FileProvider.getUriForFile(
        context,
        "com.valvonix.provider",
        File(context.externalCacheDir, NAME_PHOTO_DOCUMENT_JPEG)
    )

    /**
     * Image shares always target Instagram.
     */
    override fun shareImg(url: String, title: String) {
        shareInstagram(url, title)
    }

    override fun shareLink(link: String, packageName: String, title: String) {
        // Matching uses the labels, not the package names. A value of "line" reaches shareLine,
        // while "jp.naver.line.android" or any unknown value matches no branch, and nothing
        // happens.
        when (packageName) {
            PackageNameSocial.FACEBOOK.label -> {
                shareFacebook(link, title)
            }
            PackageNameSocial.LINE.label -> {
                shareLine(link, title)
            }
            PackageNameSocial.TELEGRAM.label -> {
                shareTelegram(link, title)
            }
            PackageNameSocial.TWITTER.label -> {
                shareTwitter(link, title)
            }
            PackageNameSocial.INSTAGRAM.label -> {
                // Here link is treated as an image URL and downloaded, exactly as shareImg does.
                shareInstagram(link, title)
            }
        }
    }

    private fun shareTwitter(link: String, title: String) {
        wrContext.get()?.let { context ->
            Utils.clipDataAndToast(context, "Tag", "#trading_rally_valvonix", context.getString(R.string.promotional_hashtag_has_been_copied))
            // startActivity throws ActivityNotFoundException when the named package is not
            // installed; any exception here hands that package name to CoreUtils.openGooglePlay
            // instead.
            try {
                context.startActivity(
                    Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, link)
                        putExtra(Intent.EXTRA_SUBJECT, title)
                        data = Uri.parse("http://www.twitter.com/intent/tweet?url=$link&text=$title")
                        `package` = PackageNameSocial.TWITTER.packageName
                    }
                )
            } catch (e: Exception) {
                CoreUtils.openGooglePlay(context, PackageNameSocial.TWITTER.packageName)
            }
        }
    }

    private fun shareTelegram(link: String, title: String) {
        wrContext.get()?.let { context ->
            Utils.clipDataAndToast(context, "Tag", "#trading_rally_valvonix", context.getString(R.string.promotional_hashtag_has_been_copied))
            try {
                context.startActivity(
                    Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, link)
                        putExtra(Intent.EXTRA_SUBJECT, title)
                        // Unlike the Twitter and LINE paths, no data URI is set, so only the
                        // extras carry the link.
                        `package` = PackageNameSocial.TELEGRAM.packageName
                    }
                )
            } catch (e: Exception) {
                CoreUtils.openGooglePlay(context, PackageNameSocial.TELEGRAM.packageName)
            }
        }
    }

    private fun shareLine(link: String, title: String) {
        wrContext.get()?.let { context ->
            Utils.clipDataAndToast(context, "Tag", "#trading_rally_valvonix", context.getString(R.string.promotional_hashtag_has_been_copied))
            try {
                context.startActivity(
                    Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, link)
                        putExtra(Intent.EXTRA_SUBJECT, title)
                        data = Uri.parse("line://msg/text/$title $link")
                        `package` = PackageNameSocial.LINE.packageName
                    }
                )
            } catch (e: Exception) {
                CoreUtils.openGooglePlay(context, PackageNameSocial.LINE.packageName)
            }
        }
    }

    private fun shareFacebook(link: String, title: String) {
        wrContext.get()?.let { context ->
            Utils.clipDataAndToast(context, "Tag", "#trading_rally_valvonix", context.getString(R.string.promotional_hashtag_has_been_copied))
            try {
                context.startActivity(
                    Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, link)
                        putExtra(Intent.EXTRA_SUBJECT, title)
                        `package` = PackageNameSocial.FACEBOOK.packageName
                    }
                )
            } catch (e: Exception) {
                CoreUtils.openGooglePlay(context, PackageNameSocial.FACEBOOK.packageName)
            }
        }
    }

    private fun shareInstagram(urlImg: String, title: String) {
        wrContext.get()?.let { context ->
            Utils.clipDataAndToast(context, "Tag", "#trading_rally_valvonix", context.getString(R.string.promotional_hashtag_has_been_copied))
            // The callback can run after this method returns, so the context is fetched again from
            // the weak reference rather than reused from the outer let.
            Utils.asyncLoadImage(context, urlImg) { bitmap ->
                wrContext.get()?.let { context ->
                    bitmap?.let {
                        val uri = outputFileUri(context)
                        // The bitmap is written as PNG to the URI from outputFileUri; if saving
                        // fails, a Toast is shown and no intent is sent.
                        if (Utils.saveByUri(context, it, Bitmap.CompressFormat.PNG, uri)) {
                            try {
                                context.startActivity(
                                    Intent(Intent.ACTION_SEND).apply {
                                        type = "image/*"
                                        // EXTRA_STREAM carries the content URI, so the receiving
                                        // app reads the saved file through the FileProvider and
                                        // not through a file path.
                                        putExtra(Intent.EXTRA_STREAM, uri)
                                        putExtra(Intent.EXTRA_SUBJECT, title)
                                        `package` = PackageNameSocial.INSTAGRAM.packageName
                                    }
                                )
                            } catch (e: Exception) {
                                CoreUtils.openGooglePlay(context, PackageNameSocial.INSTAGRAM.packageName)
                            }
                        } else {
                            Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show()
                        }
                        // Ends the let block with a non-null value, so the elvis branch below runs
                        // only when bitmap is null.
                        Unit
                    } ?: Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
