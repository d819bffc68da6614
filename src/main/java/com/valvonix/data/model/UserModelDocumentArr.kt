/*
 * Wraps an optional list of UserDataModelDocument entries in data.
 */
package com.valvonix.data.model

data class UserModelDocumentArr(val data: List<UserDataModelDocument>?)
