/*
 * Supplies the label of the connect button shown after a wrong 2FA code. It renders one localized
 * string as white, centred body2 text inside the caller's row.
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

// Content of the connect button shown after a wrong code
@Composable
internal fun RowScope.WrongCodeLabel() {
    // The arguments match AcceptCodeLabel except for the string resource, so the two buttons look
    // alike. Because maxLines is unlimited and softWrap is true, text never truncates, and the
    // clip overflow only matters if the row constrains the height.
    Text(
        text = stringResource(id = R.string.auth_2fa_wrong_code_label_connect),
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
