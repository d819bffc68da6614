/*
 * Renders an error message as 12sp text in the theme's text-field error color, set 4dp below
 * whatever sits above it.
 */
package com.valvonix.uikit.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvonix.uikit.old.fontSfPro
import com.valvonix.uikit.theme.textFieldErrorColor

@Composable
fun AnimatedVisibilityScope.ErrorText(text: String) {
    // The AnimatedVisibilityScope receiver means this can only be called inside AnimatedVisibility
    // content, so the message enters and exits with that block's animation; line height is fixed
    // at 14.32sp.
    Text(
        text = text,
        modifier = Modifier.padding(top = 4.dp), // margin top
        color = textFieldErrorColor,
        fontSize = 12.sp, // font size
        fontWeight = FontWeight.Normal, // font weight
        fontFamily = fontSfPro, // font family
        textAlign = TextAlign.Start, // text align
        lineHeight = 14.32.sp
    )
}
