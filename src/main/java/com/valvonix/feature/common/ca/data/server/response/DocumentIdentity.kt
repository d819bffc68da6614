/*
 * Pairs a nullable uid with a nullable DocumentConformState status.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.valvonix.feature.common.ca.domain.model.DocumentConformState

data class DocumentIdentity(
    val uid: String?,
    val status: DocumentConformState?
)
