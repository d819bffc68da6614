/*
 * Carries an optional comment for rejecting a document.
 */
package com.valvonix.core.network.request

data class DocumentReject(val comment: String?)
