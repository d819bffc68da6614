/*
 * Describes a select field as data: its validation state, size, content type, optional title row,
 * leading image and click callback. The sealed variants supply the theme colours and text styles a
 * renderer needs, and the size enum supplies its dimensions. The colours and styles are read from
 * AppThemeParam through @Composable getters, so they must be called during composition.
 */
package com.valvonix.uikit.design_system.view.select

import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam

/**
 * leadImage is a bitmap, leadImageUrl an icon loaded by url (empty: the default icon).
 */
data class SelectUiState(
    val state: SelectState,
    val size: SelectSize,
    val type: SelectType,
    val title: SelectTitle? = null,
    val leadImage: Bitmap? = null,
    val leadImageUrl: String? = null,
    val clickListener: () -> Unit = {},
)

/**
 * An optional heading row for the field. icon is a drawable resource id, and onClickIcon does
 * nothing unless one is given.
 */
data class SelectTitle(
    val titleText: String,
    @DrawableRes val icon: Int? = null,
    val onClickIcon: () -> Unit = {},
)

enum class SelectSize(
    val height: Dp,
    val borderRadius: Dp,
    val borderWidth: Dp,
    val innerHorizontalPadding: Dp,
    val leftIconSize: Dp,
    val rightIconSize: Dp,
) {
    // Values follow the constructor order. XL is 56dp high with 12dp corners, a 1dp border, 16dp
    // side padding and 24dp icons. L is 48dp high with 10dp corners, 12dp padding and 20dp icons.
    XL(56.dp, 12.dp, 1.dp, 16.dp, 24.dp, 24.dp),
    L(48.dp, 10.dp, 1.dp, 12.dp, 20.dp, 20.dp),
}

/**
 * Title, title icon and background colours are the same in every state; only borderColor depends
 * on the state here.
 */
sealed class SelectState {
    data object Empty : SelectState()
    data object Disable : SelectState()
    data object Error : SelectState()
    /**
     * Carries the error text together with the caption style and negative colour used to draw it.
     */
    data class ErrorWithSupportText(val errorText: String) : SelectState() {
        @Composable
        fun errorTextStyle(): TextStyle = AppThemeParam.typography.caption1

        @Composable
        fun errorTextColor(): Color = AppThemeParam.colors.accentNegative
    }

    @Composable
    fun titleColor(): Color = AppThemeParam.colors.textSecondary

    @Composable
    fun titleIconColor(): Color = AppThemeParam.colors.iconsSecondary

    /**
     * Error and ErrorWithSupportText share the negative accent border, while Empty and Disable
     * both fall through to the primary stroke.
     */
    @Composable
    fun borderColor(): Color = when (this) {
        is Error, is ErrorWithSupportText -> AppThemeParam.colors.accentNegative
        else -> AppThemeParam.colors.strokePrimary
    }

    @Composable
    fun backgroundColor(): Color = AppThemeParam.colors.backgroundPrimaryElevated
}

/**
 * Default shows only the label as a hint; Filled the chosen text; FilledLabel a small label over
 * the chosen text.
 */
sealed class SelectType {
    data class Default(val labelText: String) : SelectType() {
        @Composable
        fun labelTextStyle(): TextStyle = AppThemeParam.typography.body

        @Composable
        fun labelTextColor(): Color = AppThemeParam.colors.textTertiary
    }

    data class Filled(val text: String) : SelectType() {
        /**
         * bodyText just returns text, so Filled and FilledLabel expose the entered text under the
         * same name.
         */
        val bodyText: String get() = text

        @Composable
        fun bodyTextStyle(): TextStyle = AppThemeParam.typography.body

        @Composable
        fun bodyTextColor(): Color = AppThemeParam.colors.textPrimary
    }

    data class FilledLabel(val label: String, val text: String) : SelectType() {
        val labelText: String get() = label
        val bodyText: String get() = text

        @Composable
        fun labelTextStyle(): TextStyle = AppThemeParam.typography.caption1

        @Composable
        fun labelTextColor(): Color = AppThemeParam.colors.textSecondary

        @Composable
        fun bodyTextStyle(): TextStyle = AppThemeParam.typography.body

        @Composable
        fun bodyTextColor(): Color = AppThemeParam.colors.textPrimary
    }
}
