/*
 * Pairs a record's id and type strings with its GetIdAttributes.
 */
package com.valvonix.domain.getid.domain.model

data class GetIdData(val id: String, val type: String, val attributes: GetIdAttributes)
