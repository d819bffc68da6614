/*
 * Gson reads the "is_participant" JSON key into a non-null Boolean flag.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.google.gson.annotations.SerializedName

data class FifteenYearsIsParticipantResp (
    @SerializedName("is_participant")
    val isParticipant: Boolean
)
