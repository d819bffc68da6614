package com.valvonix.domain.attributes.data.local.repository.model.response

/**
 * Names of the features the server allows; names that match no AllowedFeatures entry are dropped later.
 */
data class AllowedFeaturesResponse(
    val data: List<String>
)

/**
 * Shared response with an empty feature list, for use where no response data exists.
 */
val emptyAllowedFeaturesResponse = AllowedFeaturesResponse(
    listOf()
)
