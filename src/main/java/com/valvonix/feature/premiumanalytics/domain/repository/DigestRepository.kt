/*
 * Caches full digests by id, with one state flow per id. Readers get or create an id's flow;
 * addDigest fills or replaces its value. Clearing only sets values to null, so subscribers keep
 * their flow.
 */
package com.valvonix.feature.premiumanalytics.domain.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.valvonix.feature.premiumanalytics.domain.entity.Digest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update

@StabilityInferred(parameters = 0)
object DigestRepository {

    private val digestMap = mutableMapOf<String, MutableStateFlow<Digest?>>()

    /**
     * Returns a shared view of the state flow, so callers can read values but cannot write to it.
     */
    fun getDigestFlow(digestId: String): SharedFlow<Digest?> =
        digestMap.getOrPut(digestId) {
            MutableStateFlow(null)
        }.asSharedFlow()

    fun addDigest(digest: Digest) {
        val flow = digestMap[digest.id]
        if (flow == null) {
            digestMap[digest.id] = MutableStateFlow(digest)
        } else {
            flow.update { digest }
        }
    }

    fun clearAll() {
        digestMap.forEach { (_, flow) ->
            flow.update { null }
        }
    }

    fun clear(digestId: String) {
        // Does nothing for an id that has no flow.
        digestMap[digestId]?.update { null }
    }

    /**
     * This checks for an entry, not a value. It is true after getDigestFlow created an empty flow
     * or after clear set the value to null.
     */
    fun contains(digestId: String) = digestMap.containsKey(digestId)

}
