/*
 * Gson request body that pairs the real account id with the chosen group id.
 */
package com.valvonix.bottomseetsislamictoplug.network

import com.google.gson.annotations.SerializedName

data class ChangeTypeScoreAccRequest(
    @SerializedName("real_account_id") val realAccId: Long,
    @SerializedName("requested_group_id") val requestedGroupId: Long
)
