/*
 * Wraps document error details, and falls back to UserDataModelDocumentErrObj.empty when no errors
 * value is passed.
 */
package com.valvonix.feature.common.ca.domain.model

data class UserDataModelDocumentErr(
    val errors: UserDataModelDocumentErrObj = UserDataModelDocumentErrObj.empty
)
