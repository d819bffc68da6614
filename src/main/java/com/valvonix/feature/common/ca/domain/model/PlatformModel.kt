/*
 * Pairs a display name with a name, and is Serializable so it can go through Java object
 * serialization.
 */
package com.valvonix.feature.common.ca.domain.model

import java.io.Serializable

data class PlatformModel(
  val humanName: String,
  val name: String
) : Serializable
