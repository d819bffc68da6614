/*
 * Pairs a document uid with its conformance state; either value may be null.
 */
package com.valvonix.server.response

import com.valvonix.data.model.DocumentConformState

data class DocumentIdentity(
    val uid: String?,
    val status: DocumentConformState?)
