/*
 * Holds the news screen's three navigation arguments and converts them to and from a Bundle under
 * the keys "categories", "id_all_articles" and "stepCount". toBundle stores categories as a
 * Parcelable or a Serializable, chosen by checking Categories' class at runtime. fromBundle
 * accepts a bundle only if all three keys are present and categories is non-null; otherwise it
 * throws IllegalArgumentException.
 */
package com.valvonix.app.news

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvonix.data.model.Categories
import java.io.Serializable

data class NewsViewArgs(val categories: Categories, val idAllArticles: Long, val stepCount: Int) : NavArgs {
	@Suppress("CAST_NEVER_SUCCEEDS")
	fun toBundle(): Bundle {
		val result = Bundle()
		// Parcelable is checked first, so a Categories type implementing both interfaces is stored
		// as a Parcelable.
		if (Parcelable::class.java.isAssignableFrom(Categories::class.java)) {
			result.putParcelable("categories", this.categories as Parcelable)
		} else if (Serializable::class.java.isAssignableFrom(Categories::class.java)) {
			result.putSerializable("categories", this.categories as Serializable)
		} else {
			// If Categories is neither type, nothing is returned and the caller gets this
			// exception.
			throw UnsupportedOperationException(Categories::class.java.name +
					" must implement Parcelable or Serializable or must be an Enum.")
		}
		result.putLong("id_all_articles", this.idAllArticles)
		result.putInt("stepCount", this.stepCount)
		return result
	}

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): NewsViewArgs {
			// The bundle uses this class's loader so that a Parcelable categories value can be
			// unmarshalled into the app's class.
			bundle.classLoader = NewsViewArgs::class.java.classLoader
			val __categories : Categories?
			if (bundle.containsKey("categories")) {
				if (Parcelable::class.java.isAssignableFrom(Categories::class.java) ||
						Serializable::class.java.isAssignableFrom(Categories::class.java)) {
					// A value of another type stored under this key fails this cast with
					// ClassCastException.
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
			if (bundle.containsKey("id_all_articles")) {
				// The presence check comes first because getLong returns 0 for a missing key,
				// which would otherwise hide that the argument is absent.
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
			// Values read here match what toBundle wrote, so fromBundle(args.toBundle())
			// reproduces equal args.
			return NewsViewArgs(__categories, __idAllArticles, __stepCount)
		}
	}
}
