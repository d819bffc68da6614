/*
 * Defines a shared constant naming the empty current-account identifier.
 */
@file:JvmName("AccountKt")

package com.valvonix.account.domain.entity

const val EMPTY_CURRENT_ACCOUNT_ID = "empty_account_id"
