/*
 * Top-level user wrapper; its data can be null, so readers chain safe calls.
 */
package com.valvonix.domain.user.domain.entity

data class UserModel(
    val data: UserDataModel?
)
