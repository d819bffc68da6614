package com.valvonix.domain.attributes.data.local.repository.model.response

/**
 * Shared response with an empty feature list, for use where no response data exists.
 */
val emptyAllowedFeaturesResponse = AllowedFeaturesResponse(
    listOf()
)
