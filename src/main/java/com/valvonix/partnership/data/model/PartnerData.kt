/*
 * Nested partner record: a type and id, attributes with status, code, date and an optional
 * comment, and a self link.
 */
package com.valvonix.partnership.data.model

data class PartnerData(
    val type: String,
    val id: String,
    val attributes: Attributes,
    val links: Link
) {

    data class Link(
        val self: String
    )

    data class Attributes(
        val id: Int,
        val status: PartnerStatus,
        val code: String,
        val date: String,
        val comment: String?
    )
}
