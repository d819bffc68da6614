/*
 * Callback through which the gold banner widget can be closed.
 */
package com.valvonix.feature.common.presentation

interface UpdateUserProfileData {
    fun closeGoldBannerWidget()
}
