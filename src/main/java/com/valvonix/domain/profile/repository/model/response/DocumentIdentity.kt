/*
 * Per-document entry of the profile response, pairing a uid with a DocumentConformState status and
 * an optional comment.
 */
package com.valvonix.domain.profile.repository.model.response

import com.valvonix.domain.user.domain.entity.DocumentConformState

data class DocumentIdentity(
    val uid: String,
    val status: DocumentConformState,
    val comment: String?,
)
