package com.valvonix.core.util

import org.json.JSONObject

/**
 * Extracts a human-readable error message from an API error response body.
 *
 * Supports two response formats:
 * 1. Array format: `{"errors": [{"title": "..."}]}`
 * 2. Simple format: `{"title": "..."}` / `{"message": "..."}` / `{"errors": "..."}`
 *
 * @param respBody Raw response body string.
 * @return Extracted error message, or `null` if parsing fails or field not found.
 */
fun extractErrorFromResponse(respBody: String?): String? {
    // Blank or null bodies return null without attempting a parse.
    if (respBody.isNullOrBlank()) return null

    // Malformed JSON, or a body whose top level is an array, makes the JSONObject constructor
    // throw, which is reported as null.
    return try {
        val jsonObject = JSONObject(respBody)

        // Array format: errors is an array, only the first entry's title is used
        val errorsArray = jsonObject.optJSONArray("errors")
        // A non-empty errors array returns here, so title, message and plain errors are never
        // checked, even when the first entry has no usable title.
        if (errorsArray != null && errorsArray.length() > 0) {
            return errorsArray.optJSONObject(0)
                ?.optString("title")
                ?.takeIf { it.isNotBlank() }
        }

        // Simple format: try title, message, errors as plain string
        jsonObject.optString("title").takeIf { it.isNotBlank() }
            ?: jsonObject.optString("message").takeIf { it.isNotBlank() }
            ?: jsonObject.optString("errors").takeIf { it.isNotBlank() }
    } catch (_: Exception) {
        null
    }
}
