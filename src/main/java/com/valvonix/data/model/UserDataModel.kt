/*
 * Holds a user record's type, id and optional attributes model.
 */
package com.valvonix.data.model

data class UserDataModel(val type: String,
                         val id: String,
                         val attributes: AttributesModel?)
