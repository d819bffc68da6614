/*
 * Pairs a profile display model with its Helper item state.
 */
package com.valvonix.data.model

import com.valvonix.app.profile.Helper

data class ProfileUIModelCompat(
    val profile: ProfileUIModel,
    val state: Helper.StateProfileItem
)
