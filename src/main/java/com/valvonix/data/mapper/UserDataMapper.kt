/*
 * Maps a user data response to a UserDataModel, turning a null type or id into an empty string.
 */
package com.valvonix.data.mapper

import com.valvonix.data.model.AttributesModel
import com.valvonix.data.model.UserDataModel
import com.valvonix.server.response.UserDataResp

class UserDataMapper constructor(
    private val attributesMapper: AttributesMapper
) {

    /**
     * Attributes stay null when absent instead of getting a default; otherwise AttributesMapper
     * converts them.
     */
    fun toModel(data: UserDataResp) = UserDataModel(
        type = data.type ?: "",
        id =  data.id ?: "",
        attributes =  data.attributes?.let(attributesMapper::toModel)
    )
}
