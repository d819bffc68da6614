/*
 * Banner flags for a gold status update, serialized by Gson under snake_case keys as JSON numbers,
 * not booleans.
 */
package com.valvonix.domain.user.domain.repository.remote.request

import com.google.gson.annotations.SerializedName

data class UpdateGoldStatusSettings(
    @SerializedName("show_gold_updates_banner")
    val showGoldUpdatesBanner: Int,
    @SerializedName("show_gold_renewal_banner")
    val showGoldRenewalBanner: Int,
    @SerializedName("show_gold_level_upgrade_banner")
    val showGoldLevelUpgradeBanner: Int
)
