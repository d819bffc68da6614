/*
 * Request body for moving a real account to a requested group. Gson serializes the fields under
 * the names real_account_id and requested_group_id.
 */
package com.valvonix.feature.account.domain.model

import com.google.gson.annotations.SerializedName

data class ChangeTypeScoreAccRequest(
    @SerializedName("real_account_id")
    val realAccId: Long,
    @SerializedName("requested_group_id")
    val requestedGroupId: Long
)
