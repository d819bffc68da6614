/*
 * Holds one phone entry: an optional uid and number plus a mobile flag.
 */
package com.valvonix.feature.common.ca.domain.model

data class PhoneOrderModel(
    val uid: String?,
    val number: String?,
    val isMobile: Boolean
)
