/*
 * Shows a Material 3 snackbar with an icon, a message and a clickable undo label in one row. The
 * content sets its own layout direction from isRtl instead of using the surrounding one. Because
 * of that, the row's Start arrangement and the label's End alignment mirror together. A preview
 * renders it with sample values.
 */
package com.valvonix.uikit.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.theme.mainBackground
import com.valvonix.uikit.theme.mainBlue
import com.valvonix.uikit.theme.mainDark

@Composable
fun SnackBarComposable(
    iconRes: Int,
    isRtl: Boolean = false,
    message: String,
    textUndo: String,
    onUndo: () -> Unit
) {
    val shape = RoundedCornerShape(8.dp)
    Snackbar(shape = shape, containerColor = mainBackground) {
        // Only the snackbar content is overridden. With isRtl true, the icon sits at the right
        // edge and the undo label moves to the left.
        CompositionLocalProvider(
            LocalLayoutDirection provides if (isRtl) LayoutDirection.Rtl else LayoutDirection.Ltr
        ) {
            // Top alignment applies only to the icon, because both texts override it with
            // CenterVertically.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services skip it.
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    tint = mainDark
                )
                Text(
                    text = message,
                    color = mainDark,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .align(Alignment.CenterVertically),
                )
                // A Row measures its children in order, so fillMaxWidth here takes only the width
                // the icon and message leave. All of that leftover area responds to clicks, and
                // TextAlign.End pushes the label to the trailing edge.
                Text(
                    text = textUndo,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterVertically)
                        .clickable(onClick = onUndo),
                    color = mainBlue,
                    textAlign = TextAlign.End
                )
            }
        }
    }
}

@Preview
@Composable
private fun test() {
    SnackBarComposable(0, false, "nnnnnnnnnn", "text undo") {}
}
