/*
 * Wraps a DocumentConfirmData under a data key and turns it into JSON with Gson.
 */
package com.valvonix.core.network.request

import com.google.gson.Gson

data class DocumentConfirmReq(
    val data: DocumentConfirmData,
) {
    fun toJson(): String {
        return Gson().toJson(this)
    }
}
