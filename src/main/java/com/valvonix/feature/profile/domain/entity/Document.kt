/*
 * Holds one document's uid, its conformance status and an optional comment.
 */
package com.valvonix.feature.profile.domain.entity

import com.valvonix.domain.user.domain.entity.DocumentConformState

data class Document(
    val uid: String,
    val status: DocumentConformState,
    val comment: String?
)
