/*
 * Plain user record whose attributes may be absent, so callers must null-check them.
 */
package com.valvonix.domain.user.domain.entity

data class UserDataModel(
    val type: String,
    val id: String,
    val attributes: AttributesModel?
)
