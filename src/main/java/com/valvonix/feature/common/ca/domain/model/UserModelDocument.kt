/*
 * Wraps one optional UserDataModelDocument in a nullable data field.
 */
package com.valvonix.feature.common.ca.domain.model

data class UserModelDocument(
  val data: UserDataModelDocument?,
)
