package com.valvonix.util.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.valvonix.core.unclassifiedcommonmodels.AppFailure

/**
 * Observe live data from view models with View Lifecycle.
 * @param[liveData] live data variable
 * @param[body] your code
 */
inline fun <T, reified L : LiveData<T>> LifecycleOwner.observe(liveData: L, crossinline body: (T) -> Unit) {
    // Observation stops when this owner is destroyed; body also receives a value set before
    // observing.
    liveData.observe(this, {
        body(it)
    })
}

/**
 * Observe failure live data from view models with View Lifecycle.
 * @param[liveData] failure live data variable
 * @param[body] your code
 */
inline fun <reified L : LiveData<AppFailure>> LifecycleOwner.failure(liveData: L, crossinline body: (AppFailure) -> Unit) {
    // Same as observe, but typed to AppFailure for failure streams.
    liveData.observe(this, {
        body(it)
    })
}
