/*
 * Adapts one typed key of a Preferences DataStore to ReadWrite: get maps the store's data flow to
 * that key's value, and set writes one entry in an edit transaction on the IO dispatcher, then
 * logs the key, the value and how many milliseconds the write took.
 */
package com.valvonix.datastore.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import timber.log.Timber

@Deprecated("ReadWriteNew")
internal class ReadWriteImpl<T : Any>(
   val store: DataStore<Preferences>,
   override val key: Preferences.Key<T>
) : ReadWrite<T>{
   /**
    * Emits null while the key is absent; a null context leaves the flow on the collector's
    * context, otherwise flowOn moves upstream work there.
    */
   override fun get(context: CoroutineContext?): Flow<T?> {
      return store.data.map {
         it[key]
      }.let { flow ->
         context?.let { flow.flowOn(it) } ?: flow
      }
   }

   override suspend fun set(value: T) {
      withContext(Dispatchers.IO) {
         val start = System.currentTimeMillis()
         store.edit { settings ->
            settings[key] = value
         }
         Timber.i(
            "DataStore set ${key.name} with value: $value for ${System.currentTimeMillis() - start} ms"
         )
      }
   }
}
