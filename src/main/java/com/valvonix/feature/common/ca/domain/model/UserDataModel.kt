/*
 * Holds one record made of type and id strings plus optional AttributesModel attributes.
 */
package com.valvonix.feature.common.ca.domain.model

data class UserDataModel(
  val type: String,
  val id: String,
  val attributes: AttributesModel?
)
