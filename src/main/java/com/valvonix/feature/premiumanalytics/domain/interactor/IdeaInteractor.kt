/*
 * Serves ideas by id from the shared IdeaRepository and fetches from the remote repository only
 * when the id is not cached. Remote content is converted with asLegacyRTF before it is stored. On
 * a remote error, a copy of errorIdea under the requested id is stored instead, so later lookups
 * for that id find it cached and do not fetch again.
 */
package com.valvonix.feature.premiumanalytics.domain.interactor

import com.valvonix.domain.premium_analytics.data.Idea
import com.valvonix.domain.premium_analytics.data.errorIdea
import com.valvonix.feature.premiumanalytics.domain.repository.IdeaRepository
import com.valvonix.feature.premiumanalytics.domain.repository.remote.PremiumAnalyticsRemoteRepository
import com.valvonix.feature.premiumanalytics.domain.utils.asLegacyRTF
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import timber.log.Timber

class IdeaInteractor {
    private val ideaRepository = IdeaRepository
    private val remoteRepository = PremiumAnalyticsRemoteRepository()

    fun addIdea(idea: Idea) {
        ideaRepository.addIdea(idea)
    }

    suspend fun getIdeaFlow(ideaId: String): SharedFlow<Idea?> {
        // Load the idea from remote if it isn't cached yet
        if (!ideaRepository.contains(ideaId)) {
            // Suspends until the remote flow finishes, so a fetched idea or error placeholder is
            // already cached when the flow below is returned.
            updateIdea(ideaId)
        }
        return ideaRepository.getIdeaFlow(ideaId)
    }

    suspend fun updateIdea(id: String) {
        remoteRepository
            .getIdeaByIdFlow(id)
            .catch { error ->
                Timber.e("Error updateIdea: $error")
                // Add default idea with error message
                ideaRepository.addIdea(
                    errorIdea.copy(
                        id = id,
                        content = errorIdea.content.asLegacyRTF()
                    )
                )
            }
            .collect { idea ->
                // Add idea from remote
                ideaRepository.addIdea(idea.copy(content = idea.content.asLegacyRTF()))
            }
    }
}
