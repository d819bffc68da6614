/*
 * Carries the four arguments of the demo screen and converts them to and from a Bundle or a
 * SavedStateHandle under fixed keys. Writing always stores every field. Reading falls back to the
 * constructor defaults (0, "mt5", false, false) for any absent key and throws
 * IllegalArgumentException when a checked key holds null. The writers and readers share the same
 * key strings, so renaming a key on one side only breaks round-tripping.
 */
package com.valvonix.app.demo

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DemoViewArgs(
  val accountId: Long = 0L,
  val tradingType: String = "mt5",
  val isDemo: Boolean = false,
  val isNeedStartLessons: Boolean = false
) : NavArgs {
  /**
   * For example, DemoViewArgs(accountId = 5) yields a bundle with account_id=5,
   * trading_type="mt5", isDemo=false and isNeedStartLessons=false.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("account_id", this.accountId)
    result.putString("trading_type", this.tradingType)
    result.putBoolean("isDemo", this.isDemo)
    result.putBoolean("isNeedStartLessons", this.isNeedStartLessons)
    return result
  }

  /**
   * Writes the same keys as toBundle, so fromSavedStateHandle reads back exactly what this
   * produces.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["account_id"] = this.accountId
    result["trading_type"] = this.tradingType
    result["isDemo"] = this.isDemo
    result["isNeedStartLessons"] = this.isNeedStartLessons
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DemoViewArgs {
      // The class loader is set before any read, so the bundle unpacks values with this class's
      // loader.
      bundle.classLoader = DemoViewArgs::class.java.classLoader
      val __accountId : Long
      if (bundle.containsKey("account_id")) {
        __accountId = bundle.getLong("account_id")
      } else {
        __accountId = 0L
      }
      val __tradingType : String?
      if (bundle.containsKey("trading_type")) {
        __tradingType = bundle.getString("trading_type")
        // A trading_type key that is present but holds null is rejected rather than replaced by
        // "mt5". Only an absent key gets the default.
        if (__tradingType == null) {
          throw IllegalArgumentException("Argument \"trading_type\" is marked as non-null but was passed a null value.")
        }
      } else {
        __tradingType = "mt5"
      }
      val __isDemo : Boolean
      if (bundle.containsKey("isDemo")) {
        __isDemo = bundle.getBoolean("isDemo")
      } else {
        __isDemo = false
      }
      val __isNeedStartLessons : Boolean
      if (bundle.containsKey("isNeedStartLessons")) {
        __isNeedStartLessons = bundle.getBoolean("isNeedStartLessons")
      } else {
        __isNeedStartLessons = false
      }
      return DemoViewArgs(__accountId, __tradingType, __isDemo, __isNeedStartLessons)
    }

    /**
     * Unlike fromBundle, every value here is read as nullable. A stored null for account_id,
     * isDemo or isNeedStartLessons therefore throws instead of defaulting.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DemoViewArgs {
      val __accountId : Long?
      if (savedStateHandle.contains("account_id")) {
        __accountId = savedStateHandle["account_id"]
        if (__accountId == null) {
          throw IllegalArgumentException("Argument \"account_id\" of type long does not support null values")
        }
      } else {
        __accountId = 0L
      }
      val __tradingType : String?
      if (savedStateHandle.contains("trading_type")) {
        __tradingType = savedStateHandle["trading_type"]
        if (__tradingType == null) {
          throw IllegalArgumentException("Argument \"trading_type\" is marked as non-null but was passed a null value")
        }
      } else {
        __tradingType = "mt5"
      }
      val __isDemo : Boolean?
      if (savedStateHandle.contains("isDemo")) {
        __isDemo = savedStateHandle["isDemo"]
        if (__isDemo == null) {
          throw IllegalArgumentException("Argument \"isDemo\" of type boolean does not support null values")
        }
      } else {
        __isDemo = false
      }
      val __isNeedStartLessons : Boolean?
      if (savedStateHandle.contains("isNeedStartLessons")) {
        __isNeedStartLessons = savedStateHandle["isNeedStartLessons"]
        if (__isNeedStartLessons == null) {
          throw IllegalArgumentException("Argument \"isNeedStartLessons\" of type boolean does not support null values")
        }
      } else {
        __isNeedStartLessons = false
      }
      return DemoViewArgs(__accountId, __tradingType, __isDemo, __isNeedStartLessons)
    }
  }
}
