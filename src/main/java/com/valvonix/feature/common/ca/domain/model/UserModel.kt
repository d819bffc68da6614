/*
 * Wraps an optional UserDataModel in a single nullable data field.
 */
package com.valvonix.feature.common.ca.domain.model

data class UserModel(
  val data: UserDataModel?,
)
