/*
 * Carries the five navigation arguments of the analytics detail screen and converts them to and
 * from a Bundle and a SavedStateHandle. The writers use the same string keys that the readers look
 * up, so renaming a key on only one side makes the reader fall back to its default. For absent
 * keys the readers use the constructor defaults, so a round trip through either container gives an
 * equal object.
 */
package com.valvonix.feature.article.ca.view.details

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AnalyticsDetailViewArgs(
    val id: Long = 0,
    val color: Int = 0,
    val stepCount: Int = 0,
    val isFromPush: Boolean = false,
    val campaignId: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("id", this.id)
        result.putInt("color", this.color)
        result.putInt("stepCount", this.stepCount)
        result.putBoolean("isFromPush", this.isFromPush)
        result.putString("campaignId", this.campaignId)
        return result
    }

    /**
     * Every field is written, including a null campaignId, so the resulting handle contains all
     * five keys.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("id", this.id)
        result.set("color", this.color)
        result.set("stepCount", this.stepCount)
        result.set("isFromPush", this.isFromPush)
        result.set("campaignId", this.campaignId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AnalyticsDetailViewArgs {
            // Sets the class loader before any read, so the bundle unparcels with this class's
            // loader.
            bundle.classLoader = AnalyticsDetailViewArgs::class.java.classLoader
            val __id : Long
            // Missing keys fall back to the constructor defaults; a bundle holding only id=7
            // yields (7, 0, 0, false, null).
            if (bundle.containsKey("id")) {
                __id = bundle.getLong("id")
            } else {
                __id = 0
            }
            val __color : Int
            if (bundle.containsKey("color")) {
                __color = bundle.getInt("color")
            } else {
                __color = 0
            }
            val __stepCount : Int
            if (bundle.containsKey("stepCount")) {
                __stepCount = bundle.getInt("stepCount")
            } else {
                __stepCount = 0
            }
            val __isFromPush : Boolean
            if (bundle.containsKey("isFromPush")) {
                __isFromPush = bundle.getBoolean("isFromPush")
            } else {
                __isFromPush = false
            }
            val __campaignId : String?
            if (bundle.containsKey("campaignId")) {
                // campaignId may be null, so a present key holding null passes through unchanged.
                __campaignId = bundle.getString("campaignId")
            } else {
                __campaignId = null
            }
            return AnalyticsDetailViewArgs(__id, __color, __stepCount, __isFromPush, __campaignId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AnalyticsDetailViewArgs {
            // These locals are nullable because reading a stored null from the handle gives null,
            // which the checks below turn into an exception.
            val __id : Long?
            if (savedStateHandle.contains("id")) {
                __id = savedStateHandle["id"]
                // Unlike fromBundle, this rejects a key that is present but holds null for the
                // non-nullable fields; a missing key still gives the default.
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" of type long does not support null values")
                }
            } else {
                __id = 0
            }
            val __color : Int?
            if (savedStateHandle.contains("color")) {
                __color = savedStateHandle["color"]
                if (__color == null) {
                    throw IllegalArgumentException("Argument \"color\" of type integer does not support null values")
                }
            } else {
                __color = 0
            }
            val __stepCount : Int?
            if (savedStateHandle.contains("stepCount")) {
                __stepCount = savedStateHandle["stepCount"]
                if (__stepCount == null) {
                    throw IllegalArgumentException("Argument \"stepCount\" of type integer does not support null values")
                }
            } else {
                __stepCount = 0
            }
            val __isFromPush : Boolean?
            if (savedStateHandle.contains("isFromPush")) {
                __isFromPush = savedStateHandle["isFromPush"]
                if (__isFromPush == null) {
                    throw IllegalArgumentException("Argument \"isFromPush\" of type boolean does not support null values")
                }
            } else {
                __isFromPush = false
            }
            val __campaignId : String?
            if (savedStateHandle.contains("campaignId")) {
                // This is the only field read without a null check, because its property type is
                // nullable.
                __campaignId = savedStateHandle["campaignId"]
            } else {
                __campaignId = null
            }
            return AnalyticsDetailViewArgs(__id, __color, __stepCount, __isFromPush, __campaignId)
        }
    }
}
