/*
 * Lists the confirm request kinds; Gson writes DOCUMENT by its SerializedName, which matches
 * value.
 */
package com.valvonix.core.network.request

import com.google.gson.annotations.SerializedName

enum class DocumentConfirmType(val value :String)  {
    @SerializedName("create_document_order")
    DOCUMENT("create_document_order")
}
