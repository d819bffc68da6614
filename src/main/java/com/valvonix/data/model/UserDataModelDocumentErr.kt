/*
 * Wraps field validation errors and defaults to an error object whose fields are all null.
 */
package com.valvonix.data.model

data class UserDataModelDocumentErr (
    val errors: UserDataModelDocumentErrObj = UserDataModelDocumentErrObj.empty)
