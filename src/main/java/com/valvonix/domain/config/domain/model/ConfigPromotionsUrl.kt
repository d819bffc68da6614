/*
 * Stores one promotions URL per language code and picks the URL for a given language, falling back
 * to the English entry where no match applies.
 */
package com.valvonix.domain.config.domain.model

import com.valvonix.domain.change_language.Languages

data class ConfigPromotionsUrl(
    val en: String,
    val ru: String,
    val id: String,
    val `in`: String,
    val fa: String,
    val tr: String,
    val kk: String,
    val ar: String,
    val uz: String,
    val az: String,
    val ms: String,
    val hi: String,
    val vi: String,
    val th: String,
) {
    fun getUrlForLanguage(language: Languages): String {
        return when (language) {
            Languages.ENGLISH -> en
            Languages.RUSSIAN -> ru
            Languages.KAZAKHSTAN -> kk
            // Arabic is the only language whose empty URL falls back to English; empty entries for
            // other languages are returned unchanged.
            Languages.ARABIC -> ar.ifEmpty { en }
            Languages.UZBEK -> uz
            Languages.INDONESIAN -> id
            Languages.TURKISH -> tr
            Languages.FARSI -> fa
            Languages.INDIA -> hi
            Languages.VIETNAM -> vi
            Languages.THAILAND -> th
            Languages.AZERBAIJAN -> az
            Languages.MALAY -> ms
            // DEFAULT and any language not listed above resolve to the English URL.
            Languages.DEFAULT -> en
            else -> en
        }
    }
}
