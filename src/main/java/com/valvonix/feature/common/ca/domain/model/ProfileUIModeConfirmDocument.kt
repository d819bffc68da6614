/*
 * Wraps a user document as a Parcelable, so it can be passed between Android components, alongside
 * a verification flag and a status name derived from that document.
 */
package com.valvonix.feature.common.ca.domain.model

import android.os.Parcelable

import com.valvonix.domain.user.domain.entity.DocumentConformState
import com.valvonix.domain.user.domain.entity.UserDataModelDocument

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileUIModeConfirmDocument(
    val isDocumentVerify: Boolean = false,
    val document: String? = null,
    val userDataModelDocument: UserDataModelDocument?
) : Parcelable {
    /**
     * Both values come from the status: Accepted gives true and its name, while a null document or
     * status gives false and null.
     */
    constructor(userDataModelDocument: UserDataModelDocument?) : this(
        userDataModelDocument?.attributes?.status == DocumentConformState.Accepted,
        userDataModelDocument?.attributes?.status?.name,
        userDataModelDocument
    )
}
