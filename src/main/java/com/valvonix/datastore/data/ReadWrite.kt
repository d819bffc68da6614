/*
 * Deprecated contract for one typed preference key: get streams nullable values and optionally
 * takes a coroutine context, and set suspends while writing.
 */
package com.valvonix.datastore.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

@Deprecated(
    level = DeprecationLevel.WARNING,
    message = "Use ReadWriteNew in UserDataStoreRepository instead"
)
interface ReadWrite<T: Any> {
    fun get(context: CoroutineContext? = null): Flow<T?>
    suspend fun set(value: T)

    val key: Preferences.Key<T>
}
