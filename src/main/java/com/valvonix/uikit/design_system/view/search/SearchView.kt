/*
 * SearchView draws a 36dp rounded search row: an icon, a text field, and a clear cross. Typing and
 * the cross share one handler, which stores the text locally and calls onSearch. The field shows
 * searchText when it is given, else the local copy. A remembered FocusRequester lets autoFocus
 * focus the field once it appears.
 */
package com.valvonix.uikit.design_system.view.search

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.R
import com.valvonix.uikit.design_system.color.transformForEnabled
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId

/**
 * Search field: every change of the text goes to onSearch. With searchText the caller holds the
 * text; without it the field keeps its own. The cross clears the text.
 */
@Composable
fun SearchView(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    searchText: String? = null,
    @StringRes hint: Int = R.string.search,
    autoFocus: Boolean = false,
    onFocusChange: (Boolean) -> Unit = {},
    onSearch: (String) -> Unit,
) {
    // ownText is updated on every change even when the caller supplies searchText, so it only
    // matters while searchText is null.
    var ownText by remember { mutableStateOf("") }
    // With searchText "ab", the field shows "ab" whatever was typed until the caller passes the
    // edit back. With null, it shows ownText.
    val text = searchText ?: ownText
    val onChange = { value: String ->
        ownText = value
        onSearch(value)
    }
    // The FocusRequester is remembered so the instance attached to the field and the one asked for
    // focus stay the same across recompositions.
    val focusRequester = remember { FocusRequester() }
    // LaunchedEffect(Unit) runs once each time this branch enters composition, not on every
    // recomposition.
    if (autoFocus) {
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
    val textStyle = AppThemeParam.typography.callout

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(36.dp)
            .background(AppThemeParam.colors.transparentGray10, RoundedCornerShape(10.dp))
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_ds_search),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AppThemeParam.colors.iconsTertiary.transformForEnabled(enabled)
        )
        // The field takes the row's remaining width, and its focus changes go straight to
        // onFocusChange.
        BasicTextField(
            value = text,
            onValueChange = onChange,
            enabled = enabled,
            singleLine = true,
            textStyle = textStyle.copy(color = AppThemeParam.colors.textPrimary.transformForEnabled(enabled)),
            modifier = Modifier
                .weight(1f)
                .focusRequester(focusRequester)
                .onFocusChanged { onFocusChange(it.isFocused) }
                .testTagAndId("SearchView.Input"),
            decorationBox = { innerTextField ->
                Box {
                    // The hint shows only for empty text and is drawn under innerTextField, so the
                    // cursor appears over it.
                    if (text.isEmpty()) {
                        Text(
                            text = stringResource(hint),
                            style = textStyle,
                            color = AppThemeParam.colors.textTertiary.transformForEnabled(enabled),
                            maxLines = 1
                        )
                    }
                    innerTextField()
                }
            }
        )
        // The cross appears only for non-empty text in an enabled field, so its tint needs no
        // dimming. A tap sends "" through onChange, which clears the local text and calls
        // onSearch("").
        if (text.isNotEmpty() && enabled) {
            Icon(
                painter = painterResource(R.drawable.ic_ds_cross_circle),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .clickable { onChange("") }
                    .testTagAndId("SearchView.Clear"),
                tint = AppThemeParam.colors.iconsTertiary
            )
        }
    }
}
