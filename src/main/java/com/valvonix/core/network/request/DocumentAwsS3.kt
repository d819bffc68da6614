/*
 * Request body carrying only a stored file's key, serialized as s3_key.
 */
package com.valvonix.core.network.request

import com.google.gson.annotations.SerializedName

data class DocumentAwsS3(
    @SerializedName(value = "s3_key")
    val awsPathKey: String
)
