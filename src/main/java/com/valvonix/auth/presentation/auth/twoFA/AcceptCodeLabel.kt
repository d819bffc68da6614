/*
 * Supplies the label drawn inside the 2FA accept button, as a RowScope extension that can only be
 * called from a row's content, such as a button body.
 */
package com.valvonix.auth.presentation.auth.twoFA

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.valvonix.auth.R
import com.valvonix.uikit.old.typography

// Content of the accept button in the 2FA screen
@Composable
internal fun RowScope.AcceptCodeLabel() {
    // Every Text parameter is passed explicitly. With unlimited maxLines, soft wrapping and clip
    // overflow, a long translation wraps onto as many lines as it needs instead of being
    // ellipsized. The bare Modifier leaves sizing to the enclosing row.
    Text(
        text = stringResource(id = R.string.auth_2fa_btn_accept_enter),
        style = typography.body2,
        color = Color.White,
        textAlign = TextAlign.Center,
        modifier = Modifier,
        fontSize = TextUnit.Unspecified,
        fontStyle = null,
        fontWeight = null,
        textDecoration = null,
        fontFamily = null,
        letterSpacing = TextUnit.Unspecified,
        maxLines = Int.MAX_VALUE,
        overflow = TextOverflow.Clip,
        softWrap = true,
        onTextLayout = {},
        lineHeight = TextUnit.Unspecified
    )
}
