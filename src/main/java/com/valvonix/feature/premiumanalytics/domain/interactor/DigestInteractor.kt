/*
 * Gives callers a SharedFlow of one digest from the DigestRepository object and fetches it
 * remotely only when that id is not yet cached. Because updateDigest suspends until the remote
 * flow finishes, getDigestFlow returns only after the result or an error placeholder has been
 * passed to addDigest. Content is converted with asLegacyRTF before it is stored.
 */
package com.valvonix.feature.premiumanalytics.domain.interactor

import com.valvonix.feature.premiumanalytics.domain.entity.Digest
import com.valvonix.feature.premiumanalytics.domain.entity.errorDigest
import com.valvonix.feature.premiumanalytics.domain.repository.DigestRepository
import com.valvonix.feature.premiumanalytics.domain.repository.remote.PremiumAnalyticsRemoteRepository
import com.valvonix.feature.premiumanalytics.domain.utils.asLegacyRTF
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import timber.log.Timber

class DigestInteractor {

    private val digestRepository = DigestRepository
    /**
     * A new remote repository is made for each interactor instance, while the digest cache is the
     * shared object.
     */
    private val remoteRepository = PremiumAnalyticsRemoteRepository()

    suspend fun getDigestFlow(digestId: String): SharedFlow<Digest?> {
        if (!digestRepository.contains(digestId)) {
            updateDigest(digestId)
        }
        return digestRepository.getDigestFlow(digestId)
    }

    /**
     * Public so that a cached digest can also be fetched again; each digest the remote flow emits
     * is passed to addDigest.
     */
    suspend fun updateDigest(digestId: String) {
        remoteRepository
            .getDigestByIdFlow(digestId)
            .catch { e ->
                Timber.e(e.stackTraceToString())
                // A failure is stored as the error digest under the requested id, so observers of
                // that id receive a value. The catch covers only the remote flow upstream, so an
                // exception thrown by addDigest inside collect is not caught here.
                digestRepository.addDigest(errorDigest.copy(id = digestId))
            }
            .collect { digest ->
                digestRepository.addDigest(
                    digest.copy(
                        content = digest.content.asLegacyRTF()
                    )
                )
            }
    }
}
