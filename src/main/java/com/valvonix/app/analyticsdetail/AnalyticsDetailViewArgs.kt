/*
 * Converts the analytics detail screen's navigation arguments to and from a Bundle. toBundle
 * writes each field under a fixed string key, and fromBundle reads the same keys back, so the key
 * strings in both methods must stay identical. Only id is optional and falls back to 0. If
 * article, color or stepCount is missing, fromBundle throws IllegalArgumentException.
 */
package com.valvonix.app.analyticsdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvonix.data.model.Article
import java.io.Serializable

data class AnalyticsDetailViewArgs(
        val id: Long = 0,
        val article: Article?,
        val color: Int,
        val stepCount: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putLong("id", this.id)
        // The choice between Parcelable and Serializable is made on the Article class, not on the
        // value. A null article is therefore still written under its key, and a later read returns
        // null.
        if (Parcelable::class.java.isAssignableFrom(Article::class.java)) {
            __result.putParcelable("article", this.article as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Article::class.java)) {
            __result.putSerializable("article", this.article as Serializable?)
        } else {
            throw UnsupportedOperationException(Article::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        __result.putInt("color", this.color)
        __result.putInt("stepCount", this.stepCount)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AnalyticsDetailViewArgs {
            // The class loader must be set before reading so that a stored Article can be rebuilt
            // from its Parcelable or Serializable form.
            bundle.setClassLoader(AnalyticsDetailViewArgs::class.java.classLoader)
            val __article : Article?
            val __id : Long
            if (bundle.containsKey("id")) {
                __id = bundle.getLong("id")
            } else {
                __id = 0L
            }
            if (bundle.containsKey("article")) {
                if (Parcelable::class.java.isAssignableFrom(Article::class.java) ||
                        Serializable::class.java.isAssignableFrom(Article::class.java)) {
                    // If the key is present but holds null, the result is a null article rather
                    // than an exception.
                    __article = bundle.get("article") as Article?
                } else {
                    throw UnsupportedOperationException(Article::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"article\" is missing and does not have an android:defaultValue")
            }
            val __color : kotlin.Int
            if (bundle.containsKey("color")) {
                __color = bundle.getInt("color")
            } else {
                throw IllegalArgumentException("Required argument \"color\" is missing and does not have an android:defaultValue")
            }
            val __stepCount : kotlin.Int
            if (bundle.containsKey("stepCount")) {
                __stepCount = bundle.getInt("stepCount") 
            } else {
                throw IllegalArgumentException("Required argument \"stepCount\" is missing and does not have an android:defaultValue")
            }
            return AnalyticsDetailViewArgs(__id, __article, __color, __stepCount)
        }
    }
}
