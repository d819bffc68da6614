/*
 * Loads event, idea and digest previews from the remote repository and writes each of the three
 * lists into two shared repositories, a per-item preview repository and a list repository. When
 * the fetch fails, the fixed fallback lists from errorPreviewData are written instead, so readers
 * get a value either way. updatePreviewsIfNeed treats the idea list repository as the marker of
 * whether a fetch has already happened.
 */
package com.valvonix.feature.premiumanalytics.domain.interactor

import com.valvonix.feature.premiumanalytics.domain.entity.errorPreviewData
import com.valvonix.feature.premiumanalytics.domain.repository.DigestPreviewListRepository
import com.valvonix.feature.premiumanalytics.domain.repository.DigestPreviewRepository
import com.valvonix.feature.premiumanalytics.domain.repository.EventPreviewListRepository
import com.valvonix.feature.premiumanalytics.domain.repository.EventPreviewRepository
import com.valvonix.feature.premiumanalytics.domain.repository.IdeaPreviewListRepository
import com.valvonix.feature.premiumanalytics.domain.repository.IdeaPreviewRepository
import com.valvonix.feature.premiumanalytics.domain.repository.remote.PremiumAnalyticsRemoteRepository

import kotlinx.coroutines.flow.catch

import timber.log.Timber

///реализации 1-го интерактора для 3-х репозиториев с 1-им методом получения данных
class PreviewDataInteractor {

    /**
     * Created per interactor instance, unlike the other repositories, which are shared objects.
     */
    private val premiumAnalyticsRemoteRepository = PremiumAnalyticsRemoteRepository()
    private val eventPreviewRepository = EventPreviewRepository
    private val ideaPreviewRepository = IdeaPreviewRepository
    private val digestPreviewRepository = DigestPreviewRepository
    private val eventPreviewListRepository = EventPreviewListRepository
    private val ideaPreviewListRepository = IdeaPreviewListRepository
    private val digestPreviewListRepository = DigestPreviewListRepository

    /**
     * A null value and an empty list both count as not loaded.
     */
    fun isLoadedIdeaPreviewPA(): Boolean {
        return ideaPreviewListRepository.ideaPreviewListFlow.value?.isNotEmpty() == true
    }

    /**
     * With isClear true, only the three per-item preview repositories are wiped before the fetch;
     * the list repositories keep their data until the new lists are added.
     */
    suspend fun updatePreviews(isClear: Boolean) {
        if (isClear) {
            eventPreviewRepository.cleanAll()
            ideaPreviewRepository.clearAll()
            digestPreviewRepository.clearAll()
        }
        premiumAnalyticsRemoteRepository.getPreviewsFlow()
            .catch {
                Timber.e(it.stackTraceToString())

                eventPreviewRepository.addEventPreviewList(errorPreviewData.eventPreviewList)
                eventPreviewListRepository.addEventPreviewList(errorPreviewData.eventPreviewList)

                ideaPreviewRepository.addIdeaPreviewList(errorPreviewData.ideaPreviewList)
                ideaPreviewListRepository.addIdeaPreviewList(errorPreviewData.ideaPreviewList)

                digestPreviewRepository.addDigestPreviewList(errorPreviewData.digestPreviewList)
                digestPreviewListRepository.addDigestPreviewList(errorPreviewData.digestPreviewList)
            }
            .collect { data ->
                eventPreviewRepository.addEventPreviewList(data.eventPreviewList)
                eventPreviewListRepository.addEventPreviewList(data.eventPreviewList)

                ideaPreviewRepository.addIdeaPreviewList(data.ideaPreviewList)
                ideaPreviewListRepository.addIdeaPreviewList(data.ideaPreviewList)

                digestPreviewRepository.addDigestPreviewList(data.digestPreviewList)
                digestPreviewListRepository.addDigestPreviewList(data.digestPreviewList)
            }
    }

    /**
     * Fetches only while the idea list value is still null; an empty list counts as already
     * fetched, although isLoadedIdeaPreviewPA reports it as not loaded.
     */
    suspend fun updatePreviewsIfNeed() {
        if (ideaPreviewListRepository.ideaPreviewListFlow.value == null) {
            updatePreviews(true)
        }
    }
}
