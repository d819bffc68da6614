/*
 * Unpaged list of event entries, each a DataItemResponse wrapping an EventAttribute value.
 */
package com.valvonix.feature.premiumanalytics.domain.repository.remote.response

import com.valvonix.domain.base.data.DataItemResponse
import com.valvonix.domain.premium_analytics.data.EventAttribute

data class EventHistoryResponse(val data: List<DataItemResponse<EventAttribute>>)
