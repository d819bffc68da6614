/*
 * Holds the attributes of a get-id record, here only a flow string.
 */
package com.valvonix.domain.getid.domain.model

data class GetIdAttributes(val flow: String)
