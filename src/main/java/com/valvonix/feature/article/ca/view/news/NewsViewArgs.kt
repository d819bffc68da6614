/*
 * Holds the three navigation arguments of the news screen and converts them to and from a Bundle
 * or a SavedStateHandle. The writers and readers share the keys "categories", "id_all_articles"
 * and "stepCount", so a key renamed on one side must be renamed on the other. Categories is stored
 * as a Parcelable when its type implements that interface, and otherwise as a Serializable. Both
 * readers throw IllegalArgumentException when a key is absent or holds null.
 */
package com.valvonix.feature.article.ca.view.news

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.valvonix.feature.common.ca.domain.model.Categories
import java.io.Serializable

data class NewsViewArgs(
  val categories: Categories,
  val idAllArticles: Long,
  val stepCount: Int
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The test checks the class, not the value, so every instance takes the same branch.
    // Parcelable wins when Categories implements both interfaces. A Kotlin enum lands in the
    // Serializable branch because java.lang.Enum implements Serializable.
    if (Parcelable::class.java.isAssignableFrom(Categories::class.java)) {
      result.putParcelable("categories", this.categories as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Categories::class.java)) {
      result.putSerializable("categories", this.categories as Serializable)
    } else {
      throw UnsupportedOperationException(Categories::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putLong("id_all_articles", this.idAllArticles)
    result.putInt("stepCount", this.stepCount)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Mirrors toBundle branch for branch, so both outputs carry the same keys and the same kinds
    // of value.
    if (Parcelable::class.java.isAssignableFrom(Categories::class.java)) {
      result.set("categories", this.categories as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Categories::class.java)) {
      result.set("categories", this.categories as Serializable)
    } else {
      throw UnsupportedOperationException(Categories::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("id_all_articles", this.idAllArticles)
    result.set("stepCount", this.stepCount)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewsViewArgs {
      // Set before any read so that a Parcelable Categories is unparceled with this class's
      // loader.
      bundle.setClassLoader(NewsViewArgs::class.java.classLoader)
      val __categories : Categories?
      if (bundle.containsKey("categories")) {
        if (Parcelable::class.java.isAssignableFrom(Categories::class.java) ||
            Serializable::class.java.isAssignableFrom(Categories::class.java)) {
          // The nullable cast lets a stored null through; the check below turns it into
          // IllegalArgumentException.
          __categories = bundle.get("categories") as Categories?
        } else {
          throw UnsupportedOperationException(Categories::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__categories == null) {
          throw IllegalArgumentException("Argument \"categories\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"categories\" is missing and does not have an android:defaultValue")
      }
      val __idAllArticles : Long
      // containsKey is checked first because getLong returns 0 for a missing key, and that 0 would
      // otherwise pass as a valid id.
      if (bundle.containsKey("id_all_articles")) {
        __idAllArticles = bundle.getLong("id_all_articles")
      } else {
        throw IllegalArgumentException("Required argument \"id_all_articles\" is missing and does not have an android:defaultValue")
      }
      val __stepCount : Int
      if (bundle.containsKey("stepCount")) {
        __stepCount = bundle.getInt("stepCount")
      } else {
        throw IllegalArgumentException("Required argument \"stepCount\" is missing and does not have an android:defaultValue")
      }
      return NewsViewArgs(__categories, __idAllArticles, __stepCount)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NewsViewArgs {
      val __categories : Categories?
      if (savedStateHandle.contains("categories")) {
        if (Parcelable::class.java.isAssignableFrom(Categories::class.java) ||
            Serializable::class.java.isAssignableFrom(Categories::class.java)) {
          __categories = savedStateHandle.get<Categories?>("categories")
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
      // Unlike the Bundle path, get returns a boxed value that can be null, so each primitive has
      // its own null check. A handle holding stepCount = null throws instead of becoming 0.
      val __idAllArticles : Long?
      if (savedStateHandle.contains("id_all_articles")) {
        __idAllArticles = savedStateHandle.get<Long?>("id_all_articles")
        if (__idAllArticles == null) {
          throw IllegalArgumentException("Argument \"id_all_articles\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"id_all_articles\" is missing and does not have an android:defaultValue")
      }
      val __stepCount : Int?
      if (savedStateHandle.contains("stepCount")) {
        __stepCount = savedStateHandle.get<Int?>("stepCount")
        if (__stepCount == null) {
          throw IllegalArgumentException("Argument \"stepCount\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"stepCount\" is missing and does not have an android:defaultValue")
      }
      return NewsViewArgs(__categories, __idAllArticles, __stepCount)
    }
  }
}
