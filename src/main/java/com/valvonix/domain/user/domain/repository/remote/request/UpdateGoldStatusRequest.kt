/*
 * Gson request body nesting the banner flags under a "settings" JSON key.
 */
package com.valvonix.domain.user.domain.repository.remote.request

import com.google.gson.annotations.SerializedName

data class UpdateGoldStatusRequest(
    @SerializedName("settings")
    val settings: UpdateGoldStatusSettings
)
