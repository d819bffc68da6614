/*
 * Defines a single font family that maps weights from light to bold onto bundled display font
 * resources.
 */
package com.valvonix.uikit.old

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import com.valvonix.uikit.R

/**
 * W500 has two entries, so an italic request resolves to the medium italic file and a normal one
 * to plain medium.
 */
val fontSfPro =
    FontFamily(
        Font(R.font.sf_pro_display_light, FontWeight.W300),
        Font(R.font.sf_pro_display_regular, FontWeight.W400, FontStyle.Normal),
        Font(R.font.sf_pro_display_mediumitalic, FontWeight.W500, FontStyle.Italic),
        Font(R.font.sf_pro_display_medium, FontWeight.W500),
        Font(R.font.sf_pro_display_bold, FontWeight.W700),
    )
