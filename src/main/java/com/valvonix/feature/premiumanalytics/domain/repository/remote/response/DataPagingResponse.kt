/*
 * Outer envelope whose single data field nests the paged items and their metadata.
 */
package com.valvonix.feature.premiumanalytics.domain.repository.remote.response

data class DataPagingResponse<T>(val data: DataPagingInnerResponse<T>)
