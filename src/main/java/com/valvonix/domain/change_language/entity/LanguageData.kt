/*
 * Immutable value holding a language's title, code and flag URL string.
 */
package com.valvonix.domain.change_language.entity

data class LanguageData(
    val title: String,
    val code: String,
    val flagUrl: String,
)
