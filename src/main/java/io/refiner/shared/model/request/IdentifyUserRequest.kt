/*
 * Holds the request body for identifying a contact: the contact's remote id, an optional signature
 * and attributes, plus device and SDK details. kotlinx.serialization writes each field under the
 * snake_case key in its SerialName, and locale keeps its own name.
 */
package io.refiner.shared.model.request

import io.refiner.shared.ext.AnySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * contactAttributes is typed Any?, so it needs AnySerializer. contactRemoteId and the four mobile
 * fields have no defaults and must be supplied, while writeOperation defaults to "append".
 */
@Serializable
data class IdentifyUserRequest(
    @SerialName("contact_attributes")
    @Serializable(with = AnySerializer::class)
    val contactAttributes: Any? = null,

    @SerialName("contact_remote_id")
    val contactRemoteId: String,

    @SerialName("is_mobile_sdk")
    val isMobileSdk: Boolean = true,
    val locale: String? = null,

    @SerialName("contact_remote_id_signature")
    val contactRemoteIdSignature: String? = null,

    @SerialName("mobile_platform")
    val mobilePlatform: String,

    @SerialName("mobile_os_version")
    val mobileOsVersion: String,

    @SerialName("mobile_sdk_version")
    val mobileSdkVersion: String,

    @SerialName("mobile_statusbar_height")
    val statusBarHeight: Int,

    @SerialName("write_operation")
    val writeOperation: String? = "append"
)
