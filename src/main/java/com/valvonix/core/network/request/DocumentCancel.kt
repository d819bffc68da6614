/*
 * Cancel request body: the user's user_uid plus a confirm type, DOCUMENT by default.
 */
package com.valvonix.core.network.request

import com.google.gson.annotations.SerializedName

data class DocumentCancel(
    @SerializedName(value = "user_uid")
    val userUid: String,
    val type: DocumentConfirmType = DocumentConfirmType.DOCUMENT
)
