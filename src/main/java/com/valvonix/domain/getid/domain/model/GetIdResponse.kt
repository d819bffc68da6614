/*
 * Wraps one GetIdData as the data field of a response.
 */
package com.valvonix.domain.getid.domain.model

data class GetIdResponse(val data: GetIdData)
