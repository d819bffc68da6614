/*
 * Reply to the TOTP begin call; Gson binds each snake_case JSON key to its field, and mfaUrl is
 * the one nullable field.
 */
package com.valvonix.domain.mfa.repository.remote.response

import com.google.gson.annotations.SerializedName

data class TotpBeginResponse(
    @SerializedName("workflow_id")
    val workFlowId: String,
    @SerializedName("strategy")
    val strategy: String,
    @SerializedName("mfa_url")
    val mfaUrl: String? = null,
    @SerializedName("credentials_url")
    val credentialsUrl: String
)
