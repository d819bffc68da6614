/*
 * Defines the app's one font family by pairing bundled font resources with Compose font weights.
 */
package com.valvonix.uikit.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.valvonix.uikit.R

/**
 * Compose resolves a requested FontWeight to the closest listed face, and the condensed faces are
 * what ExtraBold and Black map to.
 */
val fontApp = FontFamily(
    Font(R.font.helvetica_neue_thin, FontWeight.Thin),
    Font(R.font.helvetica_neue_ultra_light, FontWeight.ExtraLight),
    Font(R.font.helvetica_neue_light, FontWeight.Light),
    Font(R.font.helvetica_neue, FontWeight.Normal),
    Font(R.font.helvetica_neue_medium, FontWeight.Medium),
    Font(R.font.helvetica_neue_bold, FontWeight.Bold),
    Font(R.font.helvetica_neue_condensed_bold, FontWeight.ExtraBold),
    Font(R.font.helvetica_neue_condensed_black, FontWeight.Black),
)
