/*
 * Single confirmation type, which Gson writes as "create_document_order" because of its
 * annotation.
 */
package com.valvonix.server.request

import com.google.gson.annotations.SerializedName

enum class DocumentConfirmType(val value: String) {
    @SerializedName("create_document_order") DOCUMENT("create_document_order")
}
