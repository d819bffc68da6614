package com.valvonix.api.common.data.server.network.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

/**
 * Reads dates in several string shapes or as epoch milliseconds, and always writes them as UTC
 * ISO-8601 with milliseconds.
 */
class GsonDateAdapter(
    private val defaultTimeZone: TimeZone = TimeZone.getTimeZone("UTC"),
    private val locale: Locale = Locale.getDefault()
) : JsonSerializer<Date?>, JsonDeserializer<Date?> {
    /**
     * SimpleDateFormat keeps mutable state, so each thread gets its own instance instead of
     * sharing one across calls.
     */
    private val formatter: ThreadLocal<SimpleDateFormat?> = object : ThreadLocal<SimpleDateFormat?>() {
        override fun initialValue(): SimpleDateFormat {
            // The Z pattern accepts only offsets like "+0100", which is why input goes through
            // normalizeDate before this format is tried.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale)
            sdf.timeZone = defaultTimeZone
            return sdf
        }
    }

    private val isoOutFormatter: ThreadLocal<SimpleDateFormat?> = object : ThreadLocal<SimpleDateFormat?>() {
        override fun initialValue(): SimpleDateFormat {
            // The 'Z' is a literal, so the zone must stay UTC for the suffix to be true, e.g.
            // "2025-08-15T09:18:06.000Z".
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)

            sdf.timeZone = TimeZone.getTimeZone("UTC")
            return sdf
        }
    }

    // Формат для строк без оффсета (например: "2025-08-15T09:18:06")
    private val legacyNoOffsetFormat: ThreadLocal<SimpleDateFormat?> = object : ThreadLocal<SimpleDateFormat?>() {
        override fun initialValue(): SimpleDateFormat {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale)
            // Strings without an offset are read in defaultTimeZone, which is UTC unless the
            // caller passes another.
            sdf.timeZone = defaultTimeZone
            return sdf
        }
    }

    private val simpleDateFormat: ThreadLocal<SimpleDateFormat?> = object : ThreadLocal<SimpleDateFormat?>() {
        override fun initialValue(): SimpleDateFormat {
            val sdf = SimpleDateFormat("yyyy-MM-dd", locale)
            sdf.timeZone = defaultTimeZone
            return sdf
        }
    }

    private val offsetWithColon = Pattern.compile("([+-]\\d{2}:\\d{2})$")

    /**
     * Rewrites ISO offsets into the form the Z pattern reads: "...06Z" becomes "...06+0000" and
     * "...06+01:00" becomes "...06+0100". Any other string is returned unchanged.
     */
    private fun normalizeDate(raw: String): String {
        // заменить двоеточие в оффсете на формат без двоеточия
        if (raw.endsWith("Z")) {
            return raw.substring(0, raw.length - 1) + "+0000"
        }

        val m = offsetWithColon.matcher(raw)
        if (m.find()) {
            val offset = m.group(1)
            val off = offset?.replace(":", "") // "+01:00" -> "+0100"
            return raw.substring(0, raw.length - (offset?.length ?: 0)) + (off ?: "")
        } else {
            return raw
        }
    }


    /*
     * The deserialization method called when reading a Date from the Json stream.
     */
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): Date? {
        // Пустое/NULL — возвращаем null
        if (json == null || json.isJsonNull) {
            // JSON null and blank strings both map to null rather than an error.
            return null
        }

        val raw = json.getAsString().trim()
        if (raw.isEmpty()) {
            return null
        }

        // 1) Попытка распарсить строку БЕЗ оффсета (legacy мобил)
        try {
            val d = legacyNoOffsetFormat.get()?.parse(raw)
            if (d != null) {
                return d
            }
        } catch (e: Throwable) {
            // игнорируем и пробуем другие форматы
        }

        try {
            val d = simpleDateFormat.get()?.parse(raw)
            if (d != null) {
                return d
            }
        } catch (e: Throwable) {
            // игнорируем и пробуем другие форматы
        }


        // нормализуем возможное ":" в оффсете (для 2-го формата)
        val normalized = normalizeDate(raw)

        // 2) Попытка распарсить c оффсетом БЕЗ двоеточия ("+0000") или с "Z"
        try {
            val d = formatter.get()?.parse(normalized)
            if (d != null) {
                return d
            }
        } catch (e: Throwable) {
            // игнорируем и пробуем другие форматы
        }

        // 3) На всякий случай поддержим числовую эпоху
        val epochMillis = normalized.toLongOrNull()
        // Bare digits such as "1700000000000" are taken as milliseconds since the epoch.
        if (epochMillis != null) {
            return Date(epochMillis)
        }

        // 4) Если ничего не подошло — бросаем понятную ошибку
        throw JsonParseException("Can't parse Date from JSON value: '" + raw + "'")
    }

    /*
     * The serialization method called when writing a Date to the Json stream.
     */
    override fun serialize(
        src: Date?,
        typeOfSrc: Type?,
        context: JsonSerializationContext
    ): JsonElement {
        // A null date is written as JSON null.
        return if (src == null) JsonNull.INSTANCE else JsonPrimitive(isoOutFormatter.get()?.format(src))
    }
}
