package com.valvonix.feature.premiumanalytics.domain.repository.remote.response

/**
 * Attributes of one idea tag; name is what the chip shows and what filter[tag] sends.
 */
data class FilterAttributes(val name: String)
