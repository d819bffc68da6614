/*
 * User request type with one constant; its Gson name comes from a file-private constant.
 */
package com.valvonix.feature.common.ca.data.server.request

import com.google.gson.annotations.SerializedName

private const val PASSWORD_RESET_TYPE_REQUEST = "reset_password"

enum class UserTypeRequest {

    @SerializedName(PASSWORD_RESET_TYPE_REQUEST)
    PASSWORD_RESET

}
