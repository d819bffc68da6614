package com.valvonix.feature.premiumanalytics.domain.repository.remote.response

/**
 * Body of the idea tags call: the filters sit one level down, under data.data.
 */
data class FiltersResponse(val data: Data)
