/*
 * Converts java.util.Date to and from JSON strings in the UTC form yyyy-MM-dd'T'HH:mm:ss, and also
 * accepts date-only strings when reading.
 */
package com.valvonix.api.data.server.common.network.adapter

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

class GsonUTCDateAdapter : JsonSerializer<Date>,
  JsonDeserializer<Date> {
    private val dateFormat: DateFormat =
      SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
          .apply { timeZone = TimeZone.getTimeZone("UTC") }

    @Synchronized
    override fun serialize(
      date: Date,
      type: Type,
      jsonSerializationContext: JsonSerializationContext
    ): JsonElement {
      return JsonPrimitive(dateFormat.format(date))
    }

    @Synchronized
    override fun deserialize(
      jsonElement: JsonElement, type: Type,
      jsonDeserializationContext: JsonDeserializationContext
    ): Date {
      return try {
        dateFormat.parse(jsonElement.asString)
      } catch (e: ParseException) {
        // This fallback handles strings with only year, month and day. It parses them at midnight
        // in the device's default time zone, not in UTC. A second ParseException propagates to
        // Gson.
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(jsonElement.asString)
      }
    }
  }
