/*
 * Wraps DocumentConfirmData under a "data" key and serializes the whole wrapper with Gson.
 */
package com.valvonix.server.request

import com.google.gson.Gson

data class DocumentConfirmReq(val data: DocumentConfirmData) {
    fun toJson(): String {
        return Gson().toJson(this)
    }
}
