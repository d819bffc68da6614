/*
 * A navigation target wrapping an Android Uri and an optional title.
 */
package com.valvonix.domain.coordinator.entity

import android.net.Uri

data class UriScreen(
    val uri: Uri,
    val title: String = ""
) : INavigateObjectScreen
