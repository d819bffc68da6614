/*
 * Lighter digest form: image, title and timestamp, without content or events.
 */
package com.valvonix.domain.premium_analytics.data

import com.valvonix.domain.base.data.DataAttribute

data class DigestPreviewAttribute(
    val image: String?,
    val title: String,
    val timestamp: Long
) : DataAttribute
