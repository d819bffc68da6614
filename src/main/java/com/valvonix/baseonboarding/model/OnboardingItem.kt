/*
 * Closed set of onboarding content items, each either a styled text Row or a Button that holds its
 * text and click lambda.
 */
package com.valvonix.baseonboarding.model

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

sealed class OnboardingItem {
    /**
     * Every field has a default, so Row() alone gives centered normal-weight 18sp text with 24dp
     * top padding and no title or card icon.
     */
    data class Row(
        val text: String? = null,
        val textAlign: TextAlign = TextAlign.Center,
        val fontWeight: FontWeight = FontWeight.Normal,
        val fontHeight: TextUnit = 24.sp,
        val fontSize: TextUnit = 18.sp,
        val paddingTop: Dp = 24.dp,
        val title: String? = null,
        val iconCard: Int? = null,
        val iconCardSize: Dp = 24.dp,
        val isCard: Boolean = false
    ) : OnboardingItem()
    data class Button(val text: String, val onClick: () -> Unit): OnboardingItem()
}
