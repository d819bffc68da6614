/*
 * Moves the news-detail screen's arguments to and from a Bundle. toBundle writes id, article and
 * stepCount under fixed keys, and fromBundle reads them back, using 0 or null for any missing key.
 * The news screen's directions use the same keys and the same Parcelable/Serializable check, so
 * bundles built there parse here.
 */
package com.valvonix.app.newsdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvonix.data.model.Article
import java.io.Serializable

data class NewsDetailViewArgs(
    val id: Long = 0,
    val article: Article? = null,
    val stepCount: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("id", this.id)
        if (Parcelable::class.java.isAssignableFrom(Article::class.java)) {
            result.putParcelable("article", this.article as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Article::class.java)) {
            result.putSerializable("article", this.article as Serializable?)
        }
        result.putInt("stepCount", this.stepCount)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsDetailViewArgs {
            // The class loader is set so that a Parcelable or Serializable Article can be rebuilt
            // when the bundle is read.
            bundle.classLoader = NewsDetailViewArgs::class.java.classLoader
            val __id : Long
            if (bundle.containsKey("id")) {
                __id = bundle.getLong("id")
            } else {
                __id = 0
            }
            val __article : Article?
            if (bundle.containsKey("article")) {
                // If Article is neither type, a present "article" key throws here, whereas
                // toBundle just skips the article.
                if (Parcelable::class.java.isAssignableFrom(Article::class.java) ||
                    Serializable::class.java.isAssignableFrom(Article::class.java)
                ) {
                    // The cast to Article? fails with ClassCastException if some other type was
                    // stored under this key.
                    __article = bundle.get("article") as Article?
                } else {
                    throw UnsupportedOperationException(Article::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __article = null
            }
            val __stepCount : Int
            if (bundle.containsKey("stepCount")) {
                __stepCount = bundle.getInt("stepCount")
            } else {
                __stepCount = 0
            }
            return NewsDetailViewArgs(__id, __article, __stepCount)
        }
    }
}
