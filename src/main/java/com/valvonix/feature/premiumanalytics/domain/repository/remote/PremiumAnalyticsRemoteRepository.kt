/*
 * Wraps an injected API and turns each remote call into a Flow of feature domain entities. Each
 * public method builds its flow from a single API call and converts every emission with map, so
 * the conversion runs only when the flow is collected. The api is resolved lazily through Koin on
 * first use, so a definition must be registered before any method runs. Only fetchChips passes the
 * raw response through unmapped.
 */
package com.valvonix.feature.premiumanalytics.domain.repository.remote

import com.valvonix.domain.base.data.AttributeType
import com.valvonix.domain.base.data.DataListResponse
import com.valvonix.domain.premium_analytics.data.EventPreviewAttribute
import com.valvonix.feature.premiumanalytics.domain.entity.Digest
import com.valvonix.feature.premiumanalytics.domain.entity.Event
import com.valvonix.feature.premiumanalytics.domain.entity.EventPreview
import com.valvonix.feature.premiumanalytics.domain.entity.FilterCountry
import com.valvonix.feature.premiumanalytics.domain.entity.PreviewData
import com.valvonix.feature.premiumanalytics.domain.repository.remote.response.FilterCountryResponse
import com.valvonix.feature.premiumanalytics.domain.repository.remote.response.FiltersResponse
import com.valvonix.domain.premium_analytics.data.Idea

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PremiumAnalyticsRemoteRepository : KoinComponent {
    private val api: ApiPremiumAnalytics by inject()

    fun fetchChips(): Flow<FiltersResponse> = api.getIdeaFilters()

    fun getDigestByIdFlow(digestId: String): Flow<Digest> = api.getDigest(digestId).map { it.data.mapToDigest() }

    fun getEconomicCalendarEventPreviewFlow(): Flow<List<EventPreview>> = api.getEconomicCalendarEventPreview().map { it.mapToListEventPreview() }

    fun getEventByIdFlow(eventId: String): Flow<Event> = api.getEvent(eventId).map { it.data.mapToEvent() }

    /**
     * Maps every item with no type filter or cast, unlike mapToListEventPreview, and passes each
     * item's id into its preview.
     */
    fun getEventDayFlow(): Flow<List<EventPreview>> = api.getEventDay().map {
        it.data.map { item ->
            item.attributes.mapToEventPreview(item.id)
        }
    }

    fun getFilterCountryFlow(): Flow<List<FilterCountry>> = api.getFilterCountry().map { it.mapToListFilterCountry() }

    fun getIdeaByIdFlow(ideaId: String): Flow<Idea> = api.getIdeas(ideaId).map { it.data.mapToIdea() }

    fun getPreviewsFlow(): Flow<PreviewData> = api.getPreview().map { it.mapToPreviewData() }

    /**
     * Keeps only entries whose type equals the EventPreview value, then silently drops any whose
     * attributes are not EventPreviewAttribute; if nothing matches, the result is an empty list.
     */
    private fun DataListResponse.mapToListEventPreview() = data
        .filter { it.type == AttributeType.EventPreview.value }
        .mapNotNull {
            (it.attributes as? EventPreviewAttribute)?.mapToEventPreview(it.id)
        }

    /**
     * Maps one-to-one, keeping the response order.
     */
    private fun FilterCountryResponse.mapToListFilterCountry() = data
        .map { it.mapToFilterCountry() }

}
