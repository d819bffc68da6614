/*
 * Request type tags: Gson writes PHONE as "create_phone_order" and EMAIL as "update_email_order".
 */
package com.valvonix.feature.common.ca.data.server.request

import com.google.gson.annotations.SerializedName

enum class OrderType {
    @SerializedName("create_phone_order")
    PHONE,
    @SerializedName("update_email_order")
    EMAIL
}
