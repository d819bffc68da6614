/*
 * Holds the analytics screen's arguments and converts them to and from a Bundle or
 * SavedStateHandle using fixed string keys. The two writers and the two readers must agree on the
 * keys "categories", "stepCount", "id_all_articles", "title" and "default_color", or a round trip
 * loses values. The readers throw IllegalArgumentException when categories or stepCount is
 * missing, while the other three fall back to 0L, null and -1. Whether categories is stored as
 * Parcelable or Serializable depends on which interface the Categories class implements, checked
 * at runtime.
 */
package com.valvonix.feature.article.ca.view.analytics

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.valvonix.feature.common.ca.domain.model.Categories
import java.io.Serializable

/**
 * Only categories and stepCount have no default, so every caller must supply them.
 */
data class AnalyticsViewArgs(
  val categories: Categories,
  val stepCount: Int,
  val idAllArticles: Long = 0L,
  val title: String? = null,
  val defaultColor: Int = -1
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The branch depends on the Categories class, not on the value, so every call takes the same
    // one; if Categories implements neither interface, every call throws before any key is
    // written.
    if (Parcelable::class.java.isAssignableFrom(Categories::class.java)) {
      result.putParcelable("categories", this.categories as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Categories::class.java)) {
      result.putSerializable("categories", this.categories as Serializable)
    } else {
      throw UnsupportedOperationException(Categories::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The keys mix camelCase and snake_case, and the readers look up exactly these strings.
    result.putInt("stepCount", this.stepCount)
    result.putLong("id_all_articles", this.idAllArticles)
    // A null title is still stored under its key, so fromBundle finds the key and reads back null.
    result.putString("title", this.title)
    result.putInt("default_color", this.defaultColor)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Categories::class.java)) {
      result.set("categories", this.categories as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Categories::class.java)) {
      result.set("categories", this.categories as Serializable)
    } else {
      throw UnsupportedOperationException(Categories::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("stepCount", this.stepCount)
    result.set("id_all_articles", this.idAllArticles)
    result.set("title", this.title)
    result.set("default_color", this.defaultColor)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AnalyticsViewArgs {
      // The class loader is set before any read so the Bundle can rebuild the Categories value
      // with this module's classes.
      bundle.classLoader = AnalyticsViewArgs::class.java.classLoader
      val __categories : Categories?
      if (bundle.containsKey("categories")) {
        if (Parcelable::class.java.isAssignableFrom(Categories::class.java) ||
            Serializable::class.java.isAssignableFrom(Categories::class.java)) {
          // If the key holds a value of another type, this cast throws ClassCastException rather
          // than IllegalArgumentException.
          __categories = bundle.get("categories") as Categories?
        } else {
          throw UnsupportedOperationException(Categories::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key.
        if (__categories == null) {
          throw IllegalArgumentException("Argument \"categories\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"categories\" is missing and does not have an android:defaultValue")
      }
      val __stepCount : Int
      // The containsKey check matters because getInt returns 0 for an absent key, which would hide
      // a missing required argument.
      if (bundle.containsKey("stepCount")) {
        __stepCount = bundle.getInt("stepCount")
      } else {
        throw IllegalArgumentException("Required argument \"stepCount\" is missing and does not have an android:defaultValue")
      }
      val __idAllArticles : Long
      // For example, a bundle without "id_all_articles" yields idAllArticles = 0L, the same as the
      // constructor default.
      if (bundle.containsKey("id_all_articles")) {
        __idAllArticles = bundle.getLong("id_all_articles")
      } else {
        __idAllArticles = 0L
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
      } else {
        __title = null
      }
      val __defaultColor : Int
      if (bundle.containsKey("default_color")) {
        __defaultColor = bundle.getInt("default_color")
      } else {
        __defaultColor = -1
      }
      return AnalyticsViewArgs(__categories, __stepCount, __idAllArticles, __title, __defaultColor)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AnalyticsViewArgs {
      // Unlike fromBundle, no class loader is set, because the handle returns the stored objects
      // directly.
      val __categories : Categories?
      if (savedStateHandle.contains("categories")) {
        if (Parcelable::class.java.isAssignableFrom(Categories::class.java) ||
            Serializable::class.java.isAssignableFrom(Categories::class.java)) {
          __categories = savedStateHandle.get("categories") as Categories?
        } else {
          throw UnsupportedOperationException(Categories::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__categories == null) {
          throw IllegalArgumentException("Argument \"categories\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"categories\" is missing and does not have an android:defaultValue")
      }
      val __stepCount : Int?
      if (savedStateHandle.contains("stepCount")) {
        // get returns Int?, so an explicitly stored null is caught here and not turned into 0.
        __stepCount = savedStateHandle.get("stepCount")
        if (__stepCount == null) {
          throw IllegalArgumentException("Argument \"stepCount\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"stepCount\" is missing and does not have an android:defaultValue")
      }
      val __idAllArticles : Long?
      if (savedStateHandle.contains("id_all_articles")) {
        __idAllArticles = savedStateHandle.get("id_all_articles")
        if (__idAllArticles == null) {
          throw IllegalArgumentException("Argument \"id_all_articles\" of type long does not support null values")
        }
      } else {
        __idAllArticles = 0L
      }
      val __title : String?
      if (savedStateHandle.contains("title")) {
        // title is the only argument allowed to be null, so it needs no null check.
        __title = savedStateHandle.get("title")
      } else {
        __title = null
      }
      val __defaultColor : Int?
      if (savedStateHandle.contains("default_color")) {
        __defaultColor = savedStateHandle.get("default_color")
        if (__defaultColor == null) {
          throw IllegalArgumentException("Argument \"default_color\" of type integer does not support null values")
        }
      } else {
        // -1 matches the constructor default, so a missing key and an omitted argument give the
        // same value.
        __defaultColor = -1
      }
      return AnalyticsViewArgs(__categories, __stepCount, __idAllArticles, __title, __defaultColor)
    }
  }
}
