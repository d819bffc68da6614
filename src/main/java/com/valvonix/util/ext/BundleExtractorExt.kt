/*
 * Builds lazy property delegates that read a value from an Activity's intent extras or a
 * Fragment's arguments, checked against the reified type.
 */
package com.valvonix.util.ext

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty

/**
 * The extras are read once, on first access, so later changes to the intent are not seen.
 */
inline fun <reified T : Any> extra(
    key: String,
    defaultValue: T? = null
): ReadWriteProperty<Activity, T?> =
    BundleExtractorDelegate { activity: Activity ->
        extractFromBundle(activity.intent?.extras, key, defaultValue)
    }

inline fun <reified T : Any> argument(
    key: String,
    defaultValue: T? = null
): ReadWriteProperty<Fragment, T?> =
    BundleExtractorDelegate { fragment: Fragment ->
        extractFromBundle(fragment.arguments, key, defaultValue)
    }

/**
 * Reads [key] from [bundle], falling back to [defaultValue];
 * throws ClassCastException when the stored value is not a [T].
 */
inline fun <reified T : Any> extractFromBundle(
    bundle: Bundle?,
    key: String,
    defaultValue: T? = null
): T? {
    // A null bundle, a missing key and a stored null all fall back to defaultValue; an absent key
    // with default 5 returns 5.
    val result = bundle?.get(key) ?: defaultValue
    if (result != null && result !is T) {
        throw ClassCastException("Property $key has different class type")
    }
    return result as T?
}
