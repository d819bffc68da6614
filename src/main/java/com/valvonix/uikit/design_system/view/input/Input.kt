/*
 * Renders a design-system text field from an InputUiState: a rounded, bordered box holding an
 * optional floating label, a single-line BasicTextField and, for password states, a trailing eye
 * toggle, with supporting text below. Input owns the focus and password-visibility state and hands
 * both to InputContent together with callbacks that write them back. Border colour, label
 * placement and masking are therefore all recomputed from that state on each recomposition. Label,
 * SupportingText and TrailingIcon only read the state and theme, and most colours pass through
 * transformForEnabled with uiState.enabled.
 */
package com.valvonix.uikit.design_system.view.input

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.LocalAutofillHighlightColor
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.R
import com.valvonix.uikit.design_system.color.transformForEnabled
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.modifier.placeholderShapeForText
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.input.state.InputSize
import com.valvonix.uikit.design_system.view.input.state.InputUiState
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun Input(uiState: InputUiState) {
    // Written only by the text field's onFocusChanged callback; it decides both the border colour
    // and whether the label floats above the text.
    var isFocused by remember {
        mutableStateOf(false)
    }

    Column(
        modifier = Modifier.padding(uiState.contentPadding),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Branch order matters: an error wins over focus, so a focused field in error keeps the
        // negative border. The focused colour is the only one not passed through
        // transformForEnabled.
        val currentBorderColor = when {
            uiState.isError -> AppThemeParam.colors.accentNegative.transformForEnabled(uiState.enabled)

            isFocused -> AppThemeParam.colors.strokeSecondary

            else -> AppThemeParam.colors.strokePrimary.transformForEnabled(uiState.enabled)
        }

        // Only XL gets 56.dp; any other size, including L, gets 48.dp.
        val height = if (uiState.size == InputSize.XL) 56.dp else 48.dp

        // The 0.5.dp padding after the border matches the stroke width, so the rounded background
        // is drawn inside the stroke rather than over it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(0.5.dp, currentBorderColor, RoundedCornerShape(12.dp))
                .padding(0.5.dp)
                .height(height)
                .background(AppThemeParam.colors.backgroundPrimaryElevated, RoundedCornerShape(12.dp))
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(start = 16.dp, end = 8.dp)
            ) {
                val interactionSource = remember { MutableInteractionSource() }
                // Keyed on uiState.focusRequester: a requester supplied by the caller is used as
                // is, so the caller can move focus into this field. A private one is created only
                // when none is given.
                val revealWhileTypingFocusRequester = remember(uiState.focusRequester) {
                    uiState.focusRequester ?: FocusRequester()
                }

                // Example: label "Email", empty value, not focused gives false, so the label is
                // drawn inside the field as a placeholder. Focusing or typing makes it true, and
                // the label moves above as a caption.
                val showLabel =
                    uiState.label.isNotEmpty() && (uiState.value.isNotEmpty() || isFocused)
                // Starts masked only for password states. It is remembered without a key, so
                // changing isPassword later in the same composition does not reset it.
                var passwordVisible by remember { mutableStateOf(!uiState.isPassword) }

                val baseLayoutDirection = LocalLayoutDirection.current
                // The surrounding direction is still kept in baseLayoutDirection so the floating
                // label can use it while the field content is forced to Ltr.
                val inputLayoutDirection =
                    if (uiState.isTextLtrAlways) LayoutDirection.Ltr else baseLayoutDirection

                // autofill hints for login and password fields
                val autofillModifier = remember {
                    // remember has no key, so the content type is fixed at first composition.
                    // Branches are checked in order, so a password state with both flags set gets
                    // Password, not NewPassword.
                    when {
                        uiState is InputUiState.InputText && uiState.isUseLoginAutoFill ->
                            Modifier.semantics {
                                contentType = ContentType.Username + ContentType.EmailAddress
                            }

                        uiState is InputUiState.InputPassword && uiState.isUsePasswordAutoFill ->
                            Modifier.semantics { contentType = ContentType.Password }

                        uiState is InputUiState.InputPassword && uiState.isUseNewPasswordAutoFill ->
                            Modifier.semantics { contentType = ContentType.NewPassword }

                        else -> Modifier
                    }
                }

                // disable the autofill highlight behind the field
                CompositionLocalProvider(
                    LocalAutofillHighlightColor provides Color.Transparent,
                ) {
                    // Nested inside the highlight provider, so both locals reach everything
                    // InputContent emits, including the trailing icon.
                    CompositionLocalProvider(
                        LocalLayoutDirection provides inputLayoutDirection
                    ) {
                        // Passing this@Row lets InputContent use RowScope's weight and align on
                        // the children it adds to this Row.
                        InputContent(
                            uiState = uiState,
                            scope = this@Row,
                            modifier = autofillModifier,
                            requester = revealWhileTypingFocusRequester,
                            direction = baseLayoutDirection,
                            source = interactionSource,
                            onFocusChange = { isFocused = it },
                            passwordVisible = passwordVisible,
                            onPasswordVisibleChange = { passwordVisible = it },
                            showLabel = showLabel,
                        )
                    }
                }
            }
        }

        // Drawn below the box in the outer Column, 4.dp apart; it emits nothing when
        // supportingText is null.
        SupportingText(uiState = uiState)
    }
}

/**
 * Adds up to two children to the caller's Row: a column with weight(1f) holding the label and
 * field, then the eye icon for password states. Because of the weight, the icon keeps its fixed
 * size at the end, and the column takes the remaining width.
 */
@Composable
private fun InputContent(
    uiState: InputUiState,
    scope: RowScope,
    modifier: Modifier,
    requester: FocusRequester,
    direction: LayoutDirection,
    source: MutableInteractionSource,
    onFocusChange: (Boolean) -> Unit,
    passwordVisible: Boolean,
    onPasswordVisibleChange: (Boolean) -> Unit,
    showLabel: Boolean,
) {
    // The when has no else branch, so it covers exactly L and XL. The chosen style is recoloured
    // with textPrimary, dimmed by enabled.
    val textStyle = when (uiState.size) {
        InputSize.L -> AppThemeParam.typography.callout
        InputSize.XL -> AppThemeParam.typography.body2
    }.copy(color = AppThemeParam.colors.textPrimary.transformForEnabled(uiState.enabled))

    val labelColor = AppThemeParam.colors.textSecondary.transformForEnabled(uiState.enabled)

    with(scope) {
        Column(
            verticalArrangement = Arrangement.Center,
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
        ) {
            // The floating label uses the smaller caption1 style. It is the only part switched
            // back to the surrounding direction, so it stays aligned with the layout when the text
            // is forced to Ltr.
            if (showLabel) {
                // the label keeps the surrounding layout direction
                CompositionLocalProvider(LocalLayoutDirection provides direction) {
                    Label(
                        text = uiState.label,
                        style = AppThemeParam.typography.caption1.copy(color = labelColor)
                    )
                }
            }

            // The field keeps no text of its own: value comes from uiState and edits go to
            // uiState.onValueChange. Typed text appears only after the caller feeds the new value
            // back in.
            BasicTextField(
                value = uiState.value,
                onValueChange = uiState.onValueChange,
                enabled = uiState.enabled,
                singleLine = true,
                textStyle = textStyle,
                visualTransformation = if (passwordVisible) {
                    VisualTransformation.None
                } else {
                    PasswordVisualTransformation()
                },
                interactionSource = source,
                modifier = modifier
                    .fillMaxWidth()
                    .focusRequester(requester)
                    .onFocusChanged { onFocusChange(it.isFocused) },
                decorationBox = { innerTextField ->
                    Box {
                        // The label doubles as a placeholder only while it is not floating and the
                        // value is empty. It shares the Box with innerTextField and is drawn
                        // first, so the cursor sits over it.
                        if (!showLabel && uiState.value.isEmpty()) {
                            Label(
                                text = uiState.label,
                                style = textStyle.copy(color = labelColor)
                            )
                        }
                        innerTextField()
                    }
                }
            )
        }
    }

    // Shows ic_eye_closed while text is visible and ic_eye while it is masked. A click flips
    // passwordVisible, which lives in Input.
    if (uiState.isPassword) {
        TrailingIcon(
            scope = scope,
            uiState = uiState,
            res = if (passwordVisible) R.drawable.ic_eye_closed else R.drawable.ic_eye,
            onClick = { onPasswordVisibleChange(!passwordVisible) },
            contentDescription = null
        )
    }
}


/**
 * Fills the width, stays on one line and ends with an ellipsis when too long. It carries a fixed
 * test tag, shared by the floating and the placeholder uses.
 */
@Composable
private fun Label(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle
) {
    val finalModifier = modifier
        .fillMaxWidth()

    Text(
        text = text, modifier = finalModifier.testTagAndId("Input.Label.Text"), style = style,
        textAlign = TextAlign.Start, overflow = TextOverflow.Ellipsis, maxLines = 1
    )
}

@Composable
private fun SupportingText(uiState: InputUiState) {
    // Uses the negative colour on error and the secondary colour otherwise. placeholder receives
    // isSkeleton with a text-shaped outline.
    uiState.supportingText?.let { description ->
        val finalModifier = Modifier
            .padding(horizontal = 16.dp)
            .placeholder(uiState.isSkeleton, placeholderShapeForText)

        Text(
            text = description,
            style = AppThemeParam.typography.caption1,
            color = if (uiState.isError)
                AppThemeParam.colors.accentNegative.transformForEnabled(uiState.enabled)
            else
                AppThemeParam.colors.textSecondary.transformForEnabled(uiState.enabled),
            textAlign = TextAlign.Start,
            modifier = finalModifier.testTagAndId("Input.SupportingText.Text")

        )
    }
}

/**
 * The IconButton is padded by 10.dp and then sized to 20.dp, so it occupies 40.dp square around a
 * 20.dp icon. It is disabled together with the field, and its tint turns negative on error.
 */
@Composable
private fun TrailingIcon(
    scope: RowScope,
    uiState: InputUiState,
    @DrawableRes res: Int,
    onClick: () -> Unit,
    contentDescription: String?
) {
    with(scope) {
        IconButton(
            modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(10.dp)
                    .size(20.dp).testTagAndId("Input.TrailingIcon"), onClick = onClick, enabled = uiState.enabled
        ) {
            Icon(
                painter = painterResource(id = res),
                contentDescription = contentDescription,
                modifier = Modifier.size(20.dp),
                tint = if (uiState.isError) AppThemeParam.colors.accentNegative.transformForEnabled(uiState.enabled) else AppThemeParam.colors.iconsTertiary.transformForEnabled(uiState.enabled)
            )
        }
    }
}
