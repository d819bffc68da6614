/*
 * Converts an AttributesResp into an AttributesModel in one pass. Nullable uid, email and name
 * fall back to empty strings through orEmpty. The nested order and identity fields go through the
 * toModel extension functions in UserMappers.
 */
package com.valvonix.domain.profile.repository.mapper

import com.valvonix.domain.profile.repository.model.response.AttributesResp
import com.valvonix.domain.user.domain.entity.AttributesModel

class AttributesMapper {
    /**
     * The nested fields are passed to toModel without safe calls, so they must be non-null in
     * AttributesResp.
     */
    fun toModel(data: AttributesResp): AttributesModel = AttributesModel(
        uid = data.uid.orEmpty(),
        email = data.email.orEmpty(),
        firstName = data.firstName,
        lastName = data.lastName,
        name = data.name.orEmpty(),
        emailOrder = data.emailOrder.toModel(),
        emailIdentity = data.emailIdentity.toModel(),
        phoneOrder = data.phoneOrder.toModel(),
        phoneIdentity = data.phoneIdentity.toModel(),
        documentIdentity = data.documentIdentity.toModel(),
        customerAgreementRequired = data.customerAgreementRequired
    )
}
