/*
 * Holds one story entry: its identifier, its kind, and optional text, icon and background brush.
 */
package com.valvonix.stories.model

import androidx.compose.ui.graphics.Brush

data class StoriesItem(
    val storiesNameId: StoriesNameId,
    val type: StoriesType,
    val txt: String? = null,
    val icon: Int? = null,
    val backgroundBrush: Brush? = null
)
