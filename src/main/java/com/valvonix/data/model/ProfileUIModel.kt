/*
 * Flattens a user's profile for display: its id, verification type, contact details, email and
 * phone verification flags, and an optional document state and attributes.
 */
package com.valvonix.data.model

import com.valvonix.data.Verification

data class ProfileUIModel(
    val id: String,
    val type: Verification.Type,
    val number: String?,
    val email: String?,
    val forceChangeEnabled: Boolean,
    val isEmailVerify: Boolean,
    val isPhoneVerify: Boolean,
    val isDocumentVerify: DocumentConformState?=null,
    val attribute: AttributesModel? = null

)
