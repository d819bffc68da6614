/*
 * Extension helpers that read verification state, phone and email from user models, yielding null
 * wherever part of the chain is missing.
 */
@file:JvmName("UserModelKt")

package com.valvonix.domain.user.domain.entity

fun UserModel.getDocumentVerifyState(): DocumentConformState? = this.data?.attributes?.getDocumentIdentity()?.status

/**
 * Uses the identity number first and falls back to the order number only when that is null.
 */
fun AttributesModel.getNumber(): String? = phoneIdentity.number ?: phoneOrder.number
fun AttributesModel.getEmail(): String? = emailIdentity.email ?: emailOrder.email

@Deprecated(message = "Use UserDataInteractor.checkEmailVerify()")
fun UserModel.isEmailVerify(): Boolean =
    data?.attributes?.emailIdentity?.email != null

@Deprecated(message = "Use UserDataInteractor.checkPhoneVerify()")
fun UserModel.isPhoneVerify(): Boolean =
    data?.attributes?.phoneIdentity?.number != null
