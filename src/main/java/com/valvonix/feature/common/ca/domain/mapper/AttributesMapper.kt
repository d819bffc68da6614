/*
 * Maps the user attributes response into AttributesModel: null uid, email and name become empty
 * strings, and first and last names pass through unchanged. The email, phone and document
 * sub-objects go through the toModel extensions in UserMapperKt, called with plain dots, so those
 * fields are non-null here.
 */
package com.valvonix.feature.common.ca.domain.mapper

import com.valvonix.feature.common.ca.data.server.response.AttributesResp
import com.valvonix.feature.common.ca.domain.model.AttributesModel

class AttributesMapper {

    fun toModel(data: AttributesResp): AttributesModel {
        return AttributesModel(
            uid = data.uid.orEmpty(),
            email = data.email.orEmpty(),
            name = data.name.orEmpty(),
            firstName = data.firstName,
            lastName = data.lastName,
            emailOrder = data.emailOrder.toModel(),
            emailIdentity = data.emailIdentity.toModel(),
            phoneOrder = data.phoneOrder.toModel(),
            phoneIdentity = data.phoneIdentity.toModel(),
            documentIdentity = data.documentIdentity.toModel(),
            customerAgreementRequired = data.customerAgreementRequired
        )
    }
}
