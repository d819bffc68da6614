/*
 * Looks up an operation by code: 0 yields DEFAULT, unknown codes null.
 */
@file:JvmName("TypeOperationAccountKt")

package com.valvonix.feature.common.ca.domain.enums

fun codeConvertToType(code: Int) =
    TypeOperationAccount.values().firstOrNull { enum -> enum.code == code }
