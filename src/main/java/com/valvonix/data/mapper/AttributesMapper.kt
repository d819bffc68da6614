/*
 * Builds an AttributesModel from the user attributes response, turning null uid, email and name
 * into empty strings.
 */
package com.valvonix.data.mapper

import com.valvonix.data.model.AttributesModel
import com.valvonix.server.response.AttributesResp

class AttributesMapper {

    /**
     * The five order and identity fields each go through a toModel extension on their own type,
     * and customerAgreementRequired is copied unchanged.
     */
    fun toModel(data: AttributesResp) = AttributesModel(
        uid = data.uid ?: "",
        email = data.email ?: "",
        name = data.name ?: "",
        emailOrder = data.emailOrder.toModel(),
        emailIdentity = data.emailIdentity.toModel(),
        phoneOrder = data.phoneOrder.toModel(),
        phoneIdentity = data.phoneIdentity.toModel(),
        documentIdentity = data.documentIdentity.toModel(),
        customerAgreementRequired = data.customerAgreementRequired
    )
}
