/*
 * Paging metadata wrapper that holds the PageResponse used by DataPagingInnerResponse.
 */
package com.valvonix.feature.premiumanalytics.domain.repository.remote.response

data class MetaResponse(val page: PageResponse)
