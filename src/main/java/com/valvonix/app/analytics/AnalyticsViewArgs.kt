/*
 * Carries the analytics screen's navigation arguments. toBundle writes them into a Bundle under
 * fixed string keys, and fromBundle reads them back. categories and stepCount are required. A
 * missing idAllArticles, title or defaultColor falls back to 0, null or -1, the same defaults as
 * the constructor.
 */
package com.valvonix.app.analytics

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvonix.data.model.Categories
import java.io.Serializable

data class AnalyticsViewArgs(
    val categories: Categories,
    val idAllArticles: Long = 0L,
    val stepCount: Int,
    val title: String? = null,
    val defaultColor: Int = -1
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Checks at runtime whether Categories implements Parcelable, which decides whether it is
        // stored as a Parcelable or as a Serializable. If Categories implements neither, an
        // exception is thrown.
        if (Parcelable::class.java.isAssignableFrom(Categories::class.java)) {
            result.putParcelable("categories", this.categories as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Categories::class.java)) {
                throw UnsupportedOperationException(
                    "${Categories::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            result.putSerializable("categories", this.categories as Serializable)
        }

        // These keys must match the ones that fromBundle reads, or those values silently fall back
        // to their defaults.
        result.putLong("id_all_articles", this.idAllArticles)
        result.putInt("stepCount", this.stepCount)
        result.putString("title", this.title)
        result.putInt("default_color", this.defaultColor)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AnalyticsViewArgs {
            // Sets the class loader so that the stored categories object can be restored from the
            // Bundle.
            bundle.classLoader = AnalyticsViewArgs::class.java.classLoader
            if (!bundle.containsKey("categories")) {
                throw IllegalArgumentException("Required argument \"categories\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(Categories::class.java) && !Serializable::class.java.isAssignableFrom(
                    Categories::class.java
                )
            ) {
                throw UnsupportedOperationException("${Categories::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // Cast to a nullable type so that a key that is present but holds null reaches the
                // explicit non-null error below rather than failing in the cast.
                val categories = bundle.get("categories") as Categories?
                val defaultId = if (bundle.containsKey("id_all_articles")) {
                    bundle.getLong("id_all_articles")
                } else 0L
                return if (categories == null) {
                    throw IllegalArgumentException("Argument \"categories\" is marked as non-null but was passed a null value.")
                } else if (!bundle.containsKey("stepCount")) {
                    throw IllegalArgumentException("Required argument \"stepCount\" is missing and does not have an android:defaultValue")
                } else {
                    AnalyticsViewArgs(
                        categories,
                        defaultId,
                        bundle.getInt("stepCount"),
                        if (bundle.containsKey("title")) bundle.getString("title") else null,
                        if (bundle.containsKey("default_color")) bundle.getInt("default_color") else -1
                    )
                }
            }
        }
    }
}
