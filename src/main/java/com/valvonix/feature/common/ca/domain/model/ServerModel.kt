/*
 * A server name, Serializable so Java serialization can write it, for example into a Bundle.
 */
package com.valvonix.feature.common.ca.domain.model

import java.io.Serializable

data class ServerModel(
  val name: String
) : Serializable
