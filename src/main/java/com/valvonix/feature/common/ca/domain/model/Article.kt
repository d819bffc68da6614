/*
 * Holds one article and can rewrite asset links in its content against a base URL. It is both
 * Serializable and Parcelable: writeToParcel and the Creator must handle the fields in exactly the
 * same order, with categories sent as a count followed by that many longs.
 */
package com.valvonix.feature.common.ca.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.valvonix.core.util.ext.indexesOf
import java.io.Serializable
import java.util.Date

data class Article(
    val id: Long,
    val title: String,
    val content: String,
    val excerpt: String,
    val date: Date,
    val formattedDate: String,
    val url: String,
    val categories: List<Long>,
    var isMonthlyAnalytics: Boolean = false,
    var idAll: String? = null
) : Serializable, Parcelable {

    // Prefixes relative asset paths with baseUrl, or swaps the site host for baseUrl
    fun getContentWithBaseUrl(baseUrl: String = "https://api.broker.example/v1/wp"): String {
        val prodUrl = "https://www.broker.example"
        // When content holds neither the site host nor baseUrl, baseUrl is inserted before each
        // relative asset path; otherwise only occurrences of the site host are replaced by
        // baseUrl.
        return if (content.indexesOf(prodUrl).isEmpty() &&
            content.indexesOf(baseUrl).isEmpty()
        ) {
            val prodWPUrl = "/wp-content/"
            val indexes = content.indexesOf(prodWPUrl)
            var text = StringBuilder(content)
            indexes.forEachIndexed { index, startIndex ->
                if (index == 0) {
                    text.insert(startIndex, baseUrl)
                } else {
                    // Each earlier insert shifts the later text right by baseUrl.length, so the
                    // match at position index moves by that length times index; e.g. matches at 10
                    // and 30 with a 5-character baseUrl are inserted at 10 and 35.
                    val newIndex = startIndex + baseUrl.length * index
                    text.insert(newIndex, baseUrl)
                }
            }
            text.toString()
        } else {
            content.replace(prodUrl, baseUrl)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(excerpt)
        parcel.writeSerializable(date)
        parcel.writeString(formattedDate)
        parcel.writeString(url)
        parcel.run {
            // The count goes first so the reader knows how many longs to read back.
            writeInt(categories.size)
            categories.forEach { writeLong(it) }
        }
        parcel.writeInt(if (isMonthlyAnalytics) 1 else 0)
        parcel.writeString(idAll)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Article> {
        override fun createFromParcel(parcel: Parcel): Article {
            return Article(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.run {
                    val len = readInt()
                    List(len) { readLong() }
                },
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Article?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field named CREATOR, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Article> = Creator()
    }
}
