/*
 * Top-level user response wrapper holding an optional UserDataModel.
 */
package com.valvonix.data.model

data class UserModel (
    val data: UserDataModel?
)
