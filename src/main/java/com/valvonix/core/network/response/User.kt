/*
 * Registered user; the JSON username key fills the property named id.
 */
package com.valvonix.core.network.response

import com.google.gson.annotations.SerializedName

data class User(@SerializedName("username")
                val id: String,
                @SerializedName("uuid")
                val uuid: String)
