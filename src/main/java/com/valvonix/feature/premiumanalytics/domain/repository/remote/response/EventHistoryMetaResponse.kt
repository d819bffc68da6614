/*
 * Metadata wrapper whose only field holds the event-history page bounds and total count.
 */
package com.valvonix.feature.premiumanalytics.domain.repository.remote.response

data class EventHistoryMetaResponse(val page: EventHistoryPageResponse)
