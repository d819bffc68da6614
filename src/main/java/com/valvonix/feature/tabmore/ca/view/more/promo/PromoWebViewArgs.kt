/*
 * Carries the single "promo" navigation argument, a PromoWebViewType defaulting to RALLY, between
 * a Bundle or SavedStateHandle and a typed value. toBundle and toSavedStateHandle write it under
 * the key "promo", and fromBundle and fromSavedStateHandle read that same key back, so the key
 * string must match in all four. Each direction picks Parcelable or Serializable storage by a
 * runtime class check on PromoWebViewType. A missing key yields RALLY, while a key that is present
 * but holds null throws IllegalArgumentException.
 */
package com.valvonix.feature.tabmore.ca.view.more.promo

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.valvonix.feature.common.presentation.tabmore.promo.PromoWebViewType
import java.io.Serializable

@Suppress("unused")
public data class PromoWebViewArgs(
  public val promo: PromoWebViewType = PromoWebViewType.RALLY,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both is stored as Parcelable; if it is
    // neither, no branch runs and the Bundle comes back empty, which fromBundle then reads as the
    // RALLY default.
    if (Parcelable::class.java.isAssignableFrom(PromoWebViewType::class.java)) {
      result.putParcelable("promo", this.promo as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PromoWebViewType::class.java)) {
      result.putSerializable("promo", this.promo as Serializable)
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(PromoWebViewType::class.java)) {
      result.set("promo", this.promo as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PromoWebViewType::class.java)) {
      result.set("promo", this.promo as Serializable)
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PromoWebViewArgs {
      // Points the Bundle at this class's loader so that bundle.get can rebuild a parcelled value
      // whose class comes from the app rather than the framework.
      bundle.classLoader = PromoWebViewArgs::class.java.classLoader
      val __promo : PromoWebViewType?
      if (bundle.containsKey("promo")) {
        if (Parcelable::class.java.isAssignableFrom(PromoWebViewType::class.java) ||
            Serializable::class.java.isAssignableFrom(PromoWebViewType::class.java)) {
          // A stored value of any other type fails this cast with ClassCastException rather than
          // falling back to the default.
          __promo = bundle.get("promo") as PromoWebViewType?
        } else {
          throw UnsupportedOperationException(PromoWebViewType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__promo == null) {
          throw IllegalArgumentException("Argument \"promo\" is marked as non-null but was passed a null value.")
        }
      } else {
        // An absent key gets the same default as the constructor parameter, so PromoWebViewArgs()
        // and fromBundle(Bundle()) are equal.
        __promo = PromoWebViewType.RALLY
      }
      return PromoWebViewArgs(__promo)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PromoWebViewArgs {
      val __promo : PromoWebViewType?
      if (savedStateHandle.contains("promo")) {
        if (Parcelable::class.java.isAssignableFrom(PromoWebViewType::class.java) ||
            Serializable::class.java.isAssignableFrom(PromoWebViewType::class.java)) {
          // Unlike fromBundle, no class loader is set here because SavedStateHandle already holds
          // the value as a live object.
          __promo = savedStateHandle.get<PromoWebViewType?>("promo")
        } else {
          throw UnsupportedOperationException(PromoWebViewType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__promo == null) {
          throw IllegalArgumentException("Argument \"promo\" is marked as non-null but was passed a null value")
        }
      } else {
        __promo = PromoWebViewType.RALLY
      }
      return PromoWebViewArgs(__promo)
    }
  }
}
