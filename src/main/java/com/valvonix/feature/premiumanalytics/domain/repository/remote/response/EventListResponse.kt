/*
 * Unpaged list of event previews, each a DataItemResponse wrapping an EventPreviewAttribute value.
 */
package com.valvonix.feature.premiumanalytics.domain.repository.remote.response

import com.valvonix.domain.base.data.DataItemResponse
import com.valvonix.domain.premium_analytics.data.EventPreviewAttribute

data class EventListResponse(val data: List<DataItemResponse<EventPreviewAttribute>>)
