/*
 * Extension functions that copy the email, phone and document identity responses field by field
 * into their domain models. AttributesMapper calls them on each of its sub-objects. The JvmName
 * annotation fixes the Java facade class name as UserMapperKt instead of the default derived from
 * the file name.
 */
@file:JvmName("UserMapperKt")

package com.valvonix.feature.common.ca.domain.mapper

import com.valvonix.feature.common.ca.data.server.response.DocumentIdentity
import com.valvonix.feature.common.ca.data.server.response.EmailIdentity
import com.valvonix.feature.common.ca.data.server.response.EmailOrder
import com.valvonix.feature.common.ca.data.server.response.PhoneIdentity
import com.valvonix.feature.common.ca.data.server.response.PhoneOrder
import com.valvonix.feature.common.ca.domain.model.DocumentsIdentityModel
import com.valvonix.feature.common.ca.domain.model.EmailIdentityModel
import com.valvonix.feature.common.ca.domain.model.EmailOrderModel
import com.valvonix.feature.common.ca.domain.model.PhoneIdentityModel
import com.valvonix.feature.common.ca.domain.model.PhoneOrderModel

fun EmailOrder.toModel(): EmailOrderModel {
    return EmailOrderModel(uid, email)
}

fun EmailIdentity.toModel(): EmailIdentityModel {
    return EmailIdentityModel(uid, email)
}

fun PhoneOrder.toModel(): PhoneOrderModel {
    return PhoneOrderModel(uid, number, isMobile)
}

fun PhoneIdentity.toModel(): PhoneIdentityModel {
    return PhoneIdentityModel(uid, number)
}

/**
 * Produces one model per document in the same order, so an empty list maps to an empty list.
 */
fun List<DocumentIdentity>.toModel(): List<DocumentsIdentityModel> {
    return map { DocumentsIdentityModel(uid = it.uid, status = it.status) }
}
