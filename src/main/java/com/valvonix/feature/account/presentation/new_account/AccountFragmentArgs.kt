/*
 * Holds the seven navigation arguments for the account screen and converts them to and from a
 * Bundle or a SavedStateHandle. Both directions use the same string keys, so a key renamed on one
 * side must be renamed on every side. When a key is missing, the readers fall back to the
 * constructor defaults: null for the strings, false for isShowOperationHistory and 1 for
 * stepsCount. The two readers differ on keys that are present but null: the Bundle reader yields
 * false or 0, while the SavedStateHandle reader throws.
 */
package com.valvonix.feature.account.presentation.new_account

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AccountFragmentArgs(
    val navigateTo: String? = null,
    val isShowOperationHistory: Boolean = false,
    val selectedAccountId: String? = null,
    val stepsCount: Int = 1,
    val tag: String? = null,
    val type: String? = null,
    val campaignId: String? = null
) : NavArgs {
    /**
     * Writes every field, null strings included, so every key is present afterwards and fromBundle
     * reads back an equal object.
     */
    @Suppress("DEPRECATION")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("navigateTo", this.navigateTo)
        result.putBoolean("isShowOperationHistory", this.isShowOperationHistory)
        result.putString("selectedAccountId", this.selectedAccountId)
        result.putInt("stepsCount", this.stepsCount)
        result.putString("tag", this.tag)
        result.putString("type", this.type)
        result.putString("campaignId", this.campaignId)
        return result
    }

    /**
     * Null strings are stored as null values, so contains is true for their keys; the reader
     * accepts that for the nullable string fields.
     */
    @Suppress("DEPRECATION")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["navigateTo"] = this.navigateTo
        result["isShowOperationHistory"] = this.isShowOperationHistory
        result["selectedAccountId"] = this.selectedAccountId
        result["stepsCount"] = this.stepsCount
        result["tag"] = this.tag
        result["type"] = this.type
        result["campaignId"] = this.campaignId
        return result
    }
 
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountFragmentArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.classLoader = AccountFragmentArgs::class.java.classLoader
            val __navigateTo : String?
            if (bundle.containsKey("navigateTo")) {
                __navigateTo = bundle.getString("navigateTo")
            } else {
                __navigateTo = null
            }
            val __isShowOperationHistory : Boolean
            // The containsKey check is what gives a missing key the default; getBoolean on a
            // present key mapped to null yields false rather than throwing.
            if (bundle.containsKey("isShowOperationHistory")) {
                __isShowOperationHistory = bundle.getBoolean("isShowOperationHistory")
            } else {
                __isShowOperationHistory = false
            }
            val __selectedAccountId : String?
            if (bundle.containsKey("selectedAccountId")) {
                __selectedAccountId = bundle.getString("selectedAccountId")
            } else {
                __selectedAccountId = null
            }
            val __stepsCount : Int
            // A missing key gives 1 and a stored 3 gives 3, but a key mapped to null reads as 0,
            // because getInt falls back to 0 rather than to the constructor default.
            if (bundle.containsKey("stepsCount")) {
                __stepsCount = bundle.getInt("stepsCount")
            } else {
                __stepsCount = 1
            }
            val __tag : String?
            if (bundle.containsKey("tag")) {
                __tag = bundle.getString("tag")
            } else {
                __tag = null
            }
            val __type : String?
            if (bundle.containsKey("type")) {
                __type = bundle.getString("type")
            } else {
                __type = null
            }
            val __campaignId : String?
            if (bundle.containsKey("campaignId")) {
                __campaignId = bundle.getString("campaignId")
            } else {
                __campaignId = null
            }
            // Arguments are passed by position in constructor order; reordering the constructor's
            // string parameters would silently swap values without a compile error.
            return AccountFragmentArgs(__navigateTo, __isShowOperationHistory, __selectedAccountId,
                    __stepsCount, __tag, __type, __campaignId)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AccountFragmentArgs {
            val __navigateTo : String?
            if (savedStateHandle.contains("navigateTo")) {
                __navigateTo = savedStateHandle["navigateTo"]
            } else {
                __navigateTo = null
            }
            // Declared nullable so that a present key holding null can be detected and rejected
            // below, instead of quietly becoming false.
            val __isShowOperationHistory : Boolean?
            if (savedStateHandle.contains("isShowOperationHistory")) {
                __isShowOperationHistory = savedStateHandle["isShowOperationHistory"]
                if (__isShowOperationHistory == null) {
                    throw IllegalArgumentException("Argument \"isShowOperationHistory\" of type boolean does not support null values")
                }
            } else {
                __isShowOperationHistory = false
            }
            val __selectedAccountId : String?
            if (savedStateHandle.contains("selectedAccountId")) {
                __selectedAccountId = savedStateHandle["selectedAccountId"]
            } else {
                __selectedAccountId = null
            }
            // A missing key gives 1 and a stored 4 gives 4, while a key present with null throws
            // IllegalArgumentException.
            val __stepsCount : Int?
            if (savedStateHandle.contains("stepsCount")) {
                __stepsCount = savedStateHandle["stepsCount"]
                if (__stepsCount == null) {
                    throw IllegalArgumentException("Argument \"stepsCount\" of type integer does not support null values")
                }
            } else {
                __stepsCount = 1
            }
            // The string fields skip the null check, so a present key holding null simply yields
            // null.
            val __tag : String?
            if (savedStateHandle.contains("tag")) {
                __tag = savedStateHandle["tag"]
            } else {
                __tag = null
            }
            val __type : String?
            if (savedStateHandle.contains("type")) {
                __type = savedStateHandle["type"]
            } else {
                __type = null
            }
            val __campaignId : String?
            if (savedStateHandle.contains("campaignId")) {
                __campaignId = savedStateHandle["campaignId"]
            } else {
                __campaignId = null
            }
            // The same positional order as in fromBundle applies here, and both readers must be
            // kept in step with the constructor.
            return AccountFragmentArgs(__navigateTo, __isShowOperationHistory,
                    __selectedAccountId, __stepsCount, __tag, __type, __campaignId)
        }
    }
}
