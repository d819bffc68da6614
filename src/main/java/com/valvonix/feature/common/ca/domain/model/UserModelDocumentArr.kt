/*
 * Wraps a nullable list of UserDataModelDocument entries in data.
 */
package com.valvonix.feature.common.ca.domain.model

data class UserModelDocumentArr(
  val data: List<UserDataModelDocument>?,
)
