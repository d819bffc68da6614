/*
 * Extension functions that copy the nested order and identity response objects into domain models
 * field for field. They apply no defaulting or validation. AttributesMapper calls them for each of
 * its nested fields. Java callers reach these top-level functions through the class name
 * UserMapperKt.
 */
@file:JvmName("UserMapperKt")

package com.valvonix.domain.profile.repository.mapper

import com.valvonix.domain.profile.repository.model.response.DocumentIdentity
import com.valvonix.domain.profile.repository.model.response.EmailIdentity
import com.valvonix.domain.profile.repository.model.response.EmailOrder
import com.valvonix.domain.profile.repository.model.response.PhoneIdentity
import com.valvonix.domain.profile.repository.model.response.PhoneOrder
import com.valvonix.domain.user.domain.entity.DocumentsIdentityModel
import com.valvonix.domain.user.domain.entity.EmailIdentityModel
import com.valvonix.domain.user.domain.entity.EmailOrderModel
import com.valvonix.domain.user.domain.entity.PhoneIdentityModel
import com.valvonix.domain.user.domain.entity.PhoneOrderModel

fun EmailOrder.toModel(): EmailOrderModel = EmailOrderModel(
    uid = this.uid,
    email = this.email
)

fun EmailIdentity.toModel(): EmailIdentityModel = EmailIdentityModel(
    uid = this.uid,
    email = this.email
)

/**
 * isMobile is carried across along with uid and number.
 */
fun PhoneOrder.toModel(): PhoneOrderModel = PhoneOrderModel(
    uid = this.uid,
    number = this.number,
    isMobile = this.isMobile
)

fun PhoneIdentity.toModel(): PhoneIdentityModel = PhoneIdentityModel(
    uid = this.uid,
    number = this.number
)

/**
 * Maps each element in order, keeping the list size. An empty list gives an empty list. Only uid,
 * status and comment are copied into each DocumentsIdentityModel.
 */
fun List<DocumentIdentity>.toModel(): List<DocumentsIdentityModel> = this.map { identity ->
    DocumentsIdentityModel(
        uid = identity.uid,
        status = identity.status,
        comment = identity.comment
    )
}
