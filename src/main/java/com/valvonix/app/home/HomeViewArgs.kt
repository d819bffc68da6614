/*
 * Converts six values, two Long ids and four nullable strings, between a typed NavArgs object and
 * either a Bundle or a SavedStateHandle. The write methods store every field under a key equal to
 * its property name, and the companion's read methods look up those same keys, so a key renamed in
 * one place must be renamed in all four. A key that is absent on read falls back to the
 * constructor default, 0L or null, so an empty Bundle yields HomeViewArgs().
 */
package com.valvonix.app.home

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HomeViewArgs(
    val newsId: Long = 0L,
    val articleId: Long = 0L,
    val navigateTo: String? = null,
    val navigateParam: String? = null,
    val navigateParam2: String? = null,
    val navigateParam3: String? = null
) : NavArgs {

    /**
     * Every key is written, even when its string is null, so a round trip returns an equal object:
     * HomeViewArgs(newsId = 5) becomes a bundle with newsId 5, articleId 0 and four null strings,
     * and fromBundle rebuilds the same value.
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putLong("newsId", this.newsId)
        __result.putLong("articleId", this.articleId)
        __result.putString("navigateTo", this.navigateTo)
        __result.putString("navigateParam", this.navigateParam)
        __result.putString("navigateParam2", this.navigateParam2)
        __result.putString("navigateParam3", this.navigateParam3)
        return __result
    }

    /**
     * Null strings are stored as entries, so contains() is true for them on read and they come
     * back as null rather than failing.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("newsId", this.newsId)
        __result.set("articleId", this.articleId)
        __result.set("navigateTo", this.navigateTo)
        __result.set("navigateParam", this.navigateParam)
        __result.set("navigateParam2", this.navigateParam2)
        __result.set("navigateParam3", this.navigateParam3)
        return __result
    }

    companion object {
        /**
         * Lets Java callers invoke this as a static method on HomeViewArgs.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeViewArgs {
            // Sets the class loader the bundle uses when it unparcels its contents, before any
            // value is read.
            bundle.classLoader = HomeViewArgs::class.java.classLoader
            val __newsId : Long
            // The presence check keeps the fallback explicit; for an absent key the result is 0L,
            // the same as the constructor default.
            if (bundle.containsKey("newsId")) {
                __newsId = bundle.getLong("newsId")
            } else {
                __newsId = 0L
            }
            val __articleId : Long
            if (bundle.containsKey("articleId")) {
                __articleId = bundle.getLong("articleId")
            } else {
                __articleId = 0L
            }
            val __navigateTo : String?
            if (bundle.containsKey("navigateTo")) {
                // A key that is present but holds null still yields null here.
                __navigateTo = bundle.getString("navigateTo")
            } else {
                __navigateTo = null
            }
            val __navigateParam : String?
            if (bundle.containsKey("navigateParam")) {
                __navigateParam = bundle.getString("navigateParam")
            } else {
                __navigateParam = null
            }
            val __navigateParam2 : String?
            if (bundle.containsKey("navigateParam2")) {
                __navigateParam2 = bundle.getString("navigateParam2")
            } else {
                __navigateParam2 = null
            }
            val __navigateParam3 : String?
            if (bundle.containsKey("navigateParam3")) {
                __navigateParam3 = bundle.getString("navigateParam3")
            } else {
                __navigateParam3 = null
            }
            return HomeViewArgs(__newsId, __articleId, __navigateTo, __navigateParam, __navigateParam2, __navigateParam3)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HomeViewArgs {
            // Long? is needed because the handle can hold null under this key; a present null
            // throws IllegalArgumentException, while an absent key gives 0L.
            val __newsId : Long?
            if (savedStateHandle.contains("newsId")) {
                __newsId = savedStateHandle["newsId"]
                if (__newsId == null) {
                    throw IllegalArgumentException("Argument \"newsId\" of type long does not support null values")
                }
            } else {
                __newsId = 0L
            }
            val __articleId : Long?
            if (savedStateHandle.contains("articleId")) {
                __articleId = savedStateHandle["articleId"]
                if (__articleId == null) {
                    throw IllegalArgumentException("Argument \"articleId\" of type long does not support null values")
                }
            } else {
                __articleId = 0L
            }
            val __navigateTo : String?
            if (savedStateHandle.contains("navigateTo")) {
                // Unlike the ids, a stored null string is accepted and passed through.
                __navigateTo = savedStateHandle["navigateTo"]
            } else {
                __navigateTo = null
            }
            val __navigateParam : String?
            if (savedStateHandle.contains("navigateParam")) {
                __navigateParam = savedStateHandle["navigateParam"]
            } else {
                __navigateParam = null
            }
            val __navigateParam2 : String?
            if (savedStateHandle.contains("navigateParam2")) {
                __navigateParam2 = savedStateHandle["navigateParam2"]
            } else {
                __navigateParam2 = null
            }
            val __navigateParam3 : String?
            if (savedStateHandle.contains("navigateParam3")) {
                __navigateParam3 = savedStateHandle["navigateParam3"]
            } else {
                __navigateParam3 = null
            }
            // Both ids are non-null here because every null path above either threw or assigned
            // 0L.
            return HomeViewArgs(__newsId, __articleId, __navigateTo, __navigateParam, __navigateParam2, __navigateParam3)
        }
    }
}
