/*
 * Holds one page of items, each wrapped in DataItemResponse of T, plus its page metadata.
 */
package com.valvonix.feature.premiumanalytics.domain.repository.remote.response

import com.valvonix.domain.base.data.DataItemResponse

data class DataPagingInnerResponse<T>(val meta: MetaResponse, val data: List<DataItemResponse<T>>)
