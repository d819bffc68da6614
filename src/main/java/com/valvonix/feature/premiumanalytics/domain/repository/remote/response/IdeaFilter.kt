/*
 * One filter item with a numeric id, a type string and its FilterAttributes.
 */
package com.valvonix.feature.premiumanalytics.domain.repository.remote.response

data class IdeaFilter(
    val id: Long,
    val type: String,
    val attributes: FilterAttributes
)
