/*
 * Holds terminal URLs for six language codes, where id and in may be null.
 */
package com.valvonix.domain.config.domain.model

data class ConfigTerminalUrl(
    val en: String,
    val ru: String,
    val id: String?,
    val `in`: String?,
    val fa: String,
    val tr: String,
)
