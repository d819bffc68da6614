/*
 * Registration kinds; Gson maps each JSON type string to a constant.
 */
package com.valvonix.core.network.response

import com.google.gson.annotations.SerializedName

enum class RegistrationType {
    @SerializedName("sign_up_with_demo_account")
    DEMO,
    @SerializedName("register_with_real_account")
    REAL
}
