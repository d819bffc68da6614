/*
 * Holds one image for a request: Gson sends its type, base64 data_url, size and optional s3_key,
 * while the transient date, drawable and load state stay local. The short constructors set the
 * JPEG type and the current time.
 */
package com.valvonix.core.network.request

import android.graphics.drawable.Drawable
import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlin.jvm.Transient

data class Document(
    val type: String,
    @Transient val date: Date,
    @Transient var drawable: Drawable? = null,
    @SerializedName(value = "data_url")
    val dataUrl: String,
    val size: Int,
    @SerializedName(value = "s3_key")
    var awsPathKey: String? = null,
    @Transient var stateLoad: StateLoad = StateLoad.Loading
) {
    constructor(
        drawable: Drawable?,
        base64Str: String,
        size: Int
    ) : this("image/jpeg", Date(), drawable, base64Str, size)

    constructor(
        drawable: Drawable?,
        base64Str: String,
        size: Int,
        awsPathKey: String
    ) : this("image/jpeg", Date(), drawable, base64Str, size, awsPathKey)

    /**
     * Returns null until awsPathKey is set; otherwise it wraps that key alone.
     */
    fun getDocumentAwsS3(): DocumentAwsS3? {
        return awsPathKey?.let { DocumentAwsS3(awsPathKey = it) }
    }

    /**
     * Only date and dataUrl count, so identical data captured at different milliseconds is
     * unequal, and size, key and state are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Document

        if (date != other.date) return false
        if (dataUrl != other.dataUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + dataUrl.hashCode()
        return result
    }
}
