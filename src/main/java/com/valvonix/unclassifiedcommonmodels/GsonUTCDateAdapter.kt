/*
 * Converts java.util.Date to and from Gson JSON strings in the "yyyy-MM-dd'T'HH:mm:ss" pattern, in
 * UTC. Reading tries that pattern first and then a date-only pattern. Both methods share one
 * formatter instance.
 */
package com.valvonix.unclassifiedcommonmodels

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class GsonUTCDateAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {
    /**
     * The pattern has no zone, so values are written and read in UTC.
     */
    private val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * SimpleDateFormat keeps internal state and is not thread-safe, so both methods lock on the
     * adapter to share the one formatter.
     */
    @Synchronized
    override fun serialize(
        date: Date,
        type: Type,
        jsonSerializationContext: JsonSerializationContext
    ): JsonElement {
        return JsonPrimitive(dateFormat.format(date))
    }

    // Falls back to a date-only format when the value has no time part
    @Synchronized
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): Date {
        try {
            return dateFormat.parse(jsonElement.asString)!!
        } catch (e: ParseException) {
            // Unlike the main format, this one uses the device's default locale and time zone, so
            // a date-only value becomes local midnight. A ParseException here is not caught and
            // goes back to Gson.
            return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(jsonElement.asString)!!
        }
    }
}
