/*
 * PhoneDropDown keeps only its focus flag locally. Everything else, including the number text,
 * comes from PhoneDropDownUiState, and every change goes back out through its callbacks. From the
 * state and the focus flag it derives the border colour, the text style and whether the label sits
 * above the number. It then draws a left-to-right row holding a tappable dial-code part and the
 * number field, with optional supporting text below.
 */
package com.valvonix.uikit.design_system.view.phone_drop_down

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.valvonix.uikit.R
import com.valvonix.uikit.design_system.color.transformForEnabled
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.phone_drop_down.state.PhoneDropDownSize
import com.valvonix.uikit.design_system.view.phone_drop_down.state.PhoneDropDownUiState
import com.valvonix.uikit.utils.testTagAndId

/**
 * Dial-code drop-down and phone number field in one bordered row, drawn like Input. Phone numbers
 * always run left to right.
 */
@Composable
fun PhoneDropDown(uiState: PhoneDropDownUiState) {
    // Only the text field's focus callback sets this. It drives the border colour, the label
    // position and the placeholder text.
    var isFocused by remember { mutableStateOf(false) }
    // Error wins over focus, and focus wins over the default: with showErrorText true, a focused
    // field still has the negative border. The focused stroke is not passed through
    // transformForEnabled.
    val borderColor = when {
        uiState.showErrorText -> AppThemeParam.colors.accentNegative.transformForEnabled(uiState.enabled)
        isFocused -> AppThemeParam.colors.strokeSecondary
        else -> AppThemeParam.colors.strokePrimary.transformForEnabled(uiState.enabled)
    }
    // L uses callout and XL uses body2. The chosen style's colour is replaced by the text colour
    // passed through transformForEnabled, and this one style serves both the dial code and the
    // number.
    val textStyle = when (uiState.size) {
        PhoneDropDownSize.L -> AppThemeParam.typography.callout
        PhoneDropDownSize.XL -> AppThemeParam.typography.body2
    }.copy(color = AppThemeParam.colors.textPrimary.transformForEnabled(uiState.enabled))
    val labelColor = AppThemeParam.colors.textSecondary.transformForEnabled(uiState.enabled)
    // For example, label "Phone" with an empty number and no focus gives false, and focusing alone
    // makes it true. An empty label always gives false.
    val showLabel = uiState.label.isNotEmpty() && (uiState.phoneNumberTextFieldValue.isNotEmpty() || isFocused)

    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Only the bordered row is forced left to right, so in a right-to-left layout the dial
        // code stays on the left. The supporting text below still follows the ambient direction.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(uiState.size.height)
                    .border(0.5.dp, borderColor, RoundedCornerShape(12.dp))
                    .background(AppThemeParam.colors.backgroundPrimaryElevated, RoundedCornerShape(12.dp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The dial-code part is tappable over its full height, and its padding lies inside
                // the clickable area.
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .clickable(enabled = uiState.enabled, onClick = uiState.onDropDownClick)
                        .padding(start = 16.dp, end = 8.dp)
                        .testTagAndId("PhoneDropDown.DropDown"),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The flag is skipped for a null or empty URL. The SVG decoder lets Coil load
                    // flags given as SVG files.
                    uiState.countryFlagIconUrl?.takeIf { it.isNotEmpty() }?.let { url ->
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(url)
                                .decoderFactory(SvgDecoder.Factory())
                                .build(),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )
                    }
                    Text(text = uiState.selectedKey, style = textStyle, maxLines = 1)
                    Icon(
                        painter = painterResource(R.drawable.ic_ds_arrow_down),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = AppThemeParam.colors.iconsTertiary.transformForEnabled(uiState.enabled)
                    )
                }
                // weight(1f) gives the number column all the width left after the dial-code part.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 16.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    if (showLabel) {
                        Text(text = uiState.label, style = AppThemeParam.typography.caption1, color = labelColor, maxLines = 1)
                    }
                    // The field is controlled: it shows phoneNumberTextFieldValue and only reports
                    // edits through onPhoneNumberChange. The text changes only when the caller
                    // passes a new value back.
                    BasicTextField(
                        value = uiState.phoneNumberTextFieldValue,
                        onValueChange = uiState.onPhoneNumberChange,
                        enabled = uiState.enabled,
                        singleLine = true,
                        textStyle = textStyle,
                        visualTransformation = uiState.visualTransformation,
                        keyboardOptions = uiState.keyboardOptions,
                        keyboardActions = uiState.keyboardActions,
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFocusChanged {
                                // Focus is recorded locally for this composable's own styling and
                                // also reported to the caller.
                                isFocused = it.isFocused
                                uiState.onFocusChange(it.isFocused)
                            }
                            .testTagAndId("PhoneDropDown.Phone"),
                        decorationBox = { innerTextField ->
                            Box {
                                // Placeholder text shows only while the number is empty. It is the
                                // hint when the label is above or absent, and otherwise the label
                                // itself. It is drawn before innerTextField, so the cursor sits on
                                // top of it.
                                if (uiState.phoneNumberTextFieldValue.isEmpty()) {
                                    Text(
                                        text = if (showLabel || uiState.label.isEmpty()) uiState.phoneNumberTextFieldHint else uiState.label,
                                        style = textStyle.copy(color = labelColor),
                                        maxLines = 1
                                    )
                                }
                                innerTextField()
                            }
                        }
                    )
                }
            }
        }
        // Supporting text is shown only when non-null. In error it takes the full negative colour,
        // without the enabled dimming that labelColor carries.
        uiState.supportingText?.let { text ->
            Text(
                text = text,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .testTagAndId("PhoneDropDown.SupportingText"),
                style = AppThemeParam.typography.caption1,
                color = if (uiState.showErrorText) AppThemeParam.colors.accentNegative else labelColor
            )
        }
    }
}
