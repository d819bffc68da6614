/*
 * Pairs a profile model with a separately supplied item state.
 */
package com.valvonix.feature.common.ca.domain.model

import com.valvonix.domain.user.domain.entity.Helper

data class ProfileUIModelCompat(
    val profile: ProfileUIModel,
    val state: Helper.StateProfileItem
)
