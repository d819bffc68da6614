/*
 * Gson-mapped S3 connection details whose snake_case JSON keys fill camelCase properties, none of
 * them nullable.
 */
package com.valvonix.data.model

import com.google.gson.annotations.SerializedName

data class ConnectToAwsAttribute(
    @SerializedName("access_key_id")
    val accessKeyId: String,
    @SerializedName("secret_access_key")
    val secretKey: String,
    @SerializedName("session_token")
    val sessionToken: String,
    @SerializedName("s3_bucket")
    val bucket: String,
    @SerializedName("s3_region")
    val region: String

){
    companion object {
        /**
         * As a companion constant, Gson serialization and equals both ignore it.
         */
        const val serviceName = "s3"
    }
}
