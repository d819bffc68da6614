/*
 * Pairs each known device type string with a label string resource and an icon drawable, and
 * resolves type strings to entries, with DEFAULT as the fallback.
 */
package com.valvonix.feature.active_sessions.domain.model

import com.valvonix.feature.active_sessions.R

enum class DeviceType(
    val id: String,
    val textId: Int?,
    val imageId: Int,
) {
    ANDROID(
        id = "android",
        textId = R.string.android,
        imageId = R.drawable.ic_android,
    ),
    IOS(
        id = "ios",
        textId = R.string.iphone,
        imageId = R.drawable.ic_apple,
    ),
    DESKTOP(
        id = "desktop",
        textId = R.string.desktop,
        imageId = R.drawable.ic_desctop,
    ),
    WEB(
        id = "web",
        textId = R.string.web,
        imageId = R.drawable.ic_desctop,
    ),
    DEFAULT(
        id = "",
        textId = R.string.unknown,
        imageId = R.drawable.ic_desctop,
    ),
    ;

    companion object {
        fun map(typeId: String?): DeviceType {
            // The comparison with id is exact and case-sensitive, so "Android" or null gives
            // DEFAULT, while "" matches DEFAULT's own id directly.
            return values().firstOrNull { it.id == typeId } ?: DEFAULT
        }
    }
}
