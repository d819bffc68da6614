/*
 * Names a plain list of DocumentResponse entries as the documents payload.
 */
package com.valvonix.feature.profile.domain.repository.remote.response

typealias DocumentsResponse = List<DocumentResponse>
