/*
 * Gson serializes PHONE as "confirm_phone_order", the type tag of PhoneConfirmData.
 */
package com.valvonix.feature.common.ca.data.server.request

import com.google.gson.annotations.SerializedName

enum class ConfirmType {
    @SerializedName("confirm_phone_order")
    PHONE,
}
