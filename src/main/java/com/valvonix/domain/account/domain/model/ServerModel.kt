/*
 * A server's name as a Serializable value for Java serialization.
 */
package com.valvonix.domain.account.domain.model

import java.io.Serializable

data class ServerModel(
    val name: String,
) : Serializable
