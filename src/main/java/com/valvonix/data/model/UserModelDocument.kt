/*
 * Wraps one optional UserDataModelDocument under a nullable data field.
 */
package com.valvonix.data.model

data class UserModelDocument(val data: UserDataModelDocument?)
