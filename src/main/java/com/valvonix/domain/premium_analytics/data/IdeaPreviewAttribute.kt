/*
 * Holds just an idea's title, image and Long timestamp as a DataAttribute.
 */
package com.valvonix.domain.premium_analytics.data

import com.valvonix.domain.base.data.DataAttribute

data class IdeaPreviewAttribute(
    val title: String,
    val image: String,
    val timestamp: Long
) : DataAttribute
