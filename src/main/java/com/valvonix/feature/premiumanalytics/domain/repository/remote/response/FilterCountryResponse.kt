/*
 * List of country filter attributes, held directly rather than wrapped in DataItemResponse.
 */
package com.valvonix.feature.premiumanalytics.domain.repository.remote.response

import com.valvonix.domain.premium_analytics.data.FilterCountryAttribute

data class FilterCountryResponse(val data: List<FilterCountryAttribute>)
