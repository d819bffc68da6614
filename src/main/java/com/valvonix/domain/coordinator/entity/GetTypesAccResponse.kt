/*
 * Gson fills this from a JSON body whose data array holds objects with type, id and a nested
 * attributes object that carries only a name string.
 */
package com.valvonix.domain.coordinator.entity

import com.google.gson.annotations.SerializedName

data class GetTypesAccResponse(
    @SerializedName("data") val data: List<Data>
) {
    data class Data(
        @SerializedName("type") val type: String,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: Attributes
    ) {
        data class Attributes(
            @SerializedName("name") val name: String
        )
    }
}
