/*
 * Holds a document uid, its conform state and an optional comment.
 */
package com.valvonix.domain.profile.entity

import com.valvonix.domain.user.domain.entity.DocumentConformState

data class Document(
    val uid: String,
    val status: DocumentConformState,
    val comment: String?
)
