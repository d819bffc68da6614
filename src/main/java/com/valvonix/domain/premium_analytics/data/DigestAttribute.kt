/*
 * Holds a full digest (text, optional image, timestamp) and its events, each wrapped in
 * DataItemResponse rather than given as a bare EventAttribute.
 */
package com.valvonix.domain.premium_analytics.data

import com.valvonix.domain.base.data.DataAttribute
import com.valvonix.domain.base.data.DataItemResponse

data class DigestAttribute(
    val title: String,
    val content: String,
    val image: String?,
    val timestamp: Long,
    val events: List<DataItemResponse<EventAttribute>>
) : DataAttribute
