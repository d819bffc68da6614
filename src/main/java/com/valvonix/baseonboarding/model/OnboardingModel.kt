/*
 * Holds the content of one onboarding page: image, title, description text styling, the page's
 * list of items and an optional fixed button.
 */
package com.valvonix.baseonboarding.model

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Every field has a default, so a page can be built from only the fields it needs; the description
 * text is styled 24sp with 34sp line height unless given.
 */
data class OnboardingModel(
    val img: Int? = null,
    val title: String? = null,
    val backgroundBottomRes: Int? = null,
    val description: String? = null,
    val descriptionSizeSp: TextUnit = 24.sp,
    val fontWeight: FontWeight = FontWeight.Normal,
    val descriptionLineHeight: TextUnit = 34.sp,
    val listData: List<OnboardingItem> = listOf(),
    val buttonStatic: ButtonStatic? = null
)
