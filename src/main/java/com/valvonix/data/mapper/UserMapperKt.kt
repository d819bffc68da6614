/*
 * Top-level extension functions that copy email, phone and identity-document response objects into
 * their model types, field by field, with no checks or defaults.
 */
@file:JvmName("UserMapperKt")

package com.valvonix.data.mapper

import com.valvonix.data.model.DocumentsIdentityModel
import com.valvonix.data.model.EmailIdentityModel
import com.valvonix.data.model.EmailOrderModel
import com.valvonix.data.model.PhoneIdentityModel
import com.valvonix.data.model.PhoneOrderModel
import com.valvonix.server.response.DocumentIdentity
import com.valvonix.server.response.EmailIdentity
import com.valvonix.server.response.EmailOrder
import com.valvonix.server.response.PhoneIdentity
import com.valvonix.server.response.PhoneOrder

fun EmailOrder.toModel() = EmailOrderModel(
  uid = uid,
  email = email
)

fun EmailIdentity.toModel() = EmailIdentityModel(
  uid = uid,
  email = email
)

/**
 * Unlike the phone identity mapping, this one also carries over isMobile.
 */
fun PhoneOrder.toModel() = PhoneOrderModel(
  uid = uid,
  number = number,
  isMobile = isMobile
)

fun PhoneIdentity.toModel() = PhoneIdentityModel(
  uid = uid,
  number = number
)

/**
 * Maps each document identity in list order, renaming uid to reference; an empty list yields an
 * empty list.
 */
fun List<DocumentIdentity>.toModel() = map { documentIdentity ->
  DocumentsIdentityModel(
    reference = documentIdentity.uid,
    status = documentIdentity.status
  )
}
