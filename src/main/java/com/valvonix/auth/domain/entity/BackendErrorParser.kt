package com.valvonix.auth.domain.entity

import com.google.gson.JsonParser

internal object BackendErrorParser {

    /**
     * Разбирает тело ответа с ошибкой в формате JSON вида:
     * {
     *   "errors_tree": { "data": { "attributes": { "user": { "email": ["..."] } } } },
     *   "errors": [
     *     {
     *       "detail": "..."
     *     }
     *   ]
     * }
     *
     * Возвращает удобочитаемое сообщение.
     *
     * - Если в errors_tree есть непустое сообщение для email, вернёт его.
     * - Иначе, если у первой ошибки есть непустое поле "detail", вернёт его.
     * - В остальных случаях вернёт null.
     */
    fun parseMessage(raw: String?): String? {

        if (raw.isNullOrBlank()) return null

        // Malformed JSON or a non-object root, such as an array, yields null instead of throwing.
        val json = runCatching { JsonParser.parseString(raw).asJsonObject }.getOrNull() ?: return null

        // 1) Пытаемся вытащить сообщение об ошибке email из errors_tree
        val emailTakenMsg = runCatching {
            // A missing level, an empty email array or a non-string first element throws inside
            // runCatching, which falls through to the errors fallback.
            val tree = json.getAsJsonObject("errors_tree")
            val data = tree.getAsJsonObject("data")
            val attrs = data.getAsJsonObject("attributes")
            val userArr = attrs.getAsJsonObject("user").getAsJsonArray("email")
            userArr[0].asString
        }.getOrNull()
        if (!emailTakenMsg.isNullOrBlank()) return emailTakenMsg

        // 2) Fallback на формат "errors": [ { "detail": "...", ... } ]
        val detailMsg = runCatching {
            val errorsArray = json.getAsJsonArray("errors")
            if (errorsArray.size() > 0) {
                val first = errorsArray[0].asJsonObject
                // A missing or JSON-null detail throws here and is turned into null.
                first.get("detail").asString
            } else null
        }.getOrNull()

        // A blank detail counts as absent.
        return detailMsg?.takeIf { it.isNotBlank() }
    }
}
