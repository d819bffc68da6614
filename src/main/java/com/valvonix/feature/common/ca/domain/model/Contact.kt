/*
 * Describes one contact entry with an optional label and data and a drawable icon resource.
 */
package com.valvonix.feature.common.ca.domain.model

import androidx.annotation.DrawableRes

data class Contact(
    val label: String?,
    val contactData: String?,
    @DrawableRes
    val icoRes: Int,
)
