/*
 * Holds temporary AWS credentials plus an S3 bucket and region, which Gson fills from snake_case
 * JSON keys through the SerializedName annotations.
 */
package com.valvonix.feature.common.ca.domain.model

import com.google.gson.annotations.SerializedName

data class ConnectToAwsAttribute(
    @SerializedName(value = "access_key_id")
    val accessKeyId: String,
    @SerializedName(value = "secret_access_key")
    val secretKey: String,
    @SerializedName(value = "session_token")
    val sessionToken: String,
    @SerializedName(value = "s3_bucket")
    val bucket: String,
    @SerializedName(value = "s3_region")
    val region: String,
) {
    companion object {
        /**
         * Is a fixed service identifier shared by every instance, outside the Gson-mapped fields.
         */
        const val serviceName: String = "s3"
    }
}
