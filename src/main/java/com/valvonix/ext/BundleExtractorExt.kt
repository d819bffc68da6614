/*
 * Builds cached property delegates that read an Activity's intent extras or a Fragment's arguments
 * by key and check the stored value against the property's reified type.
 */
package com.valvonix.ext

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty

inline fun <reified T> extra(key: String, defaultValue: T? = null): ReadWriteProperty<Activity, T> =
    BundleExtractorDelegate { thisRef: Activity ->
        extractFromBundle(thisRef.intent?.extras, key, defaultValue)
    }

inline fun <reified T> argument(key: String, defaultValue: T? = null): ReadWriteProperty<Fragment, T> =
    BundleExtractorDelegate { thisRef: Fragment ->
        extractFromBundle(thisRef.arguments, key, defaultValue)
    }

inline fun <reified T> extractFromBundle(bundle: Bundle?, key: String, defaultValue: T? = null): T {
    // A missing bundle, a missing key or a null entry falls back to defaultValue.
    val value = bundle?.get(key) ?: defaultValue
    @Suppress("UNCHECKED_CAST")
    if (value != null && value !is T)
        throw ClassCastException("Property $key has different class type")
    return value as T
}
