/*
 * Paged list of DataItemResponse items that carries event-history page metadata in place of
 * MetaResponse.
 */
package com.valvonix.feature.premiumanalytics.domain.repository.remote.response

import com.valvonix.domain.base.data.DataItemResponse

data class EventHistoryDataPagingResponse<T>(val meta: EventHistoryMetaResponse, val data: List<DataItemResponse<T>>)
