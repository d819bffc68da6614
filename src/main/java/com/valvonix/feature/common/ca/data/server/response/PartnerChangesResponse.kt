/*
 * Response model for a list of partner changes, each item carrying a type, id, self link and
 * attributes with status, code, timestamp and an optional comment.
 */
package com.valvonix.feature.common.ca.data.server.response

data class PartnerChangesResponse(
    val data: List<Data>
) {
    data class Data(
        val type: String,
        val id: String,
        val attributes: Attributes,
        val links: Link
    ) {
        data class Attributes(
            val id: Int,
            val status: String,
            val code: String,
            val timestamp: Long,
            val comment: String?
        )

        data class Link(
            val self: String
        )
    }
}
