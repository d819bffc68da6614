/*
 * Holds an account's attributes, keeping the type both as AccountType and as its raw string;
 * Serializable, so its field types must be too.
 */
package com.valvonix.data.model

import com.valvonix.data.enums.AccountType

import java.io.Serializable

data class AccountAttributeModel(
  val balance: BalanceModel,
  val leverage: Int,
  val login: Int,
  val number: Int,
  val platform: PlatformModel,
  val server: ServerModel,
  val type: AccountType,
  val typeRaw: String
) : Serializable
