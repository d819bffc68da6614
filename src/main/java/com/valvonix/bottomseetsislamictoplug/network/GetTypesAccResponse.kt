/*
 * Gson model of the available-groups reply, a list of typed entries that each carry a string id
 * and a display name under attributes.
 */
package com.valvonix.bottomseetsislamictoplug.network

import com.google.gson.annotations.SerializedName

data class GetTypesAccResponse(
    @SerializedName("data") val data: List<Data>
){
    data class Data(
        @SerializedName("type") val type: String,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: Attributes
    ){
        data class Attributes(
            @SerializedName("name") val name: String
        )
    }
}
