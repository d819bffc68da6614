package com.valvonix.api.common.data.server.network.adapter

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

/**
 * Подключение GSON адаптера для конвертации даты
 */
class GsonUTCDateAdapter :
    JsonSerializer<Date>,
    JsonDeserializer<Date> {
    /**
     * The pattern carries no zone, so values are read and written in the UTC zone set below.
     */
    private val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

    init {
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * SimpleDateFormat keeps mutable parse state, so both methods lock the adapter while using the
     * shared instance.
     */
    @Synchronized
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext,
    ): Date =
        try {
            // A date-only value fails here and is retried with the shorter pattern, giving local
            // midnight. If that also fails, the ParseException propagates.
            dateFormat.parse(jsonElement.asString)
        } catch (e: ParseException) {
            // Fall back to a date without a time part
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(jsonElement.asString)
        }

    @Synchronized
    override fun serialize(
        date: Date,
        type: Type,
        jsonSerializationContext: JsonSerializationContext,
    ): JsonElement = JsonPrimitive(dateFormat.format(date))
}
