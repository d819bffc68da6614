/*
 * Pairs an account id with its Serializable attribute model.
 */
package com.valvonix.data.model

import java.io.Serializable

data class AccountInfoModel(
  val attributes: AccountAttributeModel,
  val id: String
) : Serializable
