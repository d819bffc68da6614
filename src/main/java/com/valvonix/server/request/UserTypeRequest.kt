/*
 * Request type with one value, PASSWORD_RESET, which Gson writes as reset_password.
 */
package com.valvonix.server.request

import com.google.gson.annotations.SerializedName

enum class UserTypeRequest {

    @SerializedName("reset_password")
    PASSWORD_RESET

}
