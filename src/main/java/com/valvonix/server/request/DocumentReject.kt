/*
 * Carries a rejection comment, which may be null.
 */
package com.valvonix.server.request

data class DocumentReject(
    val comment: String?,
)
