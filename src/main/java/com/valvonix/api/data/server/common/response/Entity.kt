/*
 * Generic resource wrapper pairing a type and id with typed attributes.
 */
package com.valvonix.api.data.server.common.response

data class Entity<T>(
        val type: String,
        val id: String,
        val attributes: T)
