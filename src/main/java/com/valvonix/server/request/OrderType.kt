/*
 * Order types that Gson writes as create_phone_order for PHONE and update_email_order for EMAIL.
 */
package com.valvonix.server.request

import com.google.gson.annotations.SerializedName

enum class OrderType() {
    @SerializedName("create_phone_order") PHONE,
    @SerializedName("update_email_order") EMAIL
}
