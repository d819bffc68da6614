/*
 * Observe LiveData for as long as this owner's lifecycle is active and pass each emitted value to
 * a lambda; failure fixes the value type to AppFailure.
 */
package com.valvonix.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.valvonix.unclassifiedcommonmodels.AppFailure

inline fun <T, reified L : LiveData<T>> LifecycleOwner.observe(liveData: L, crossinline body: (T) -> Unit) {
    liveData.observe(this) { body(it) }
}

inline fun <reified L : LiveData<AppFailure>> LifecycleOwner.failure(liveData: L, crossinline body: (AppFailure) -> Unit) {
    liveData.observe(this) { body(it) }
}
