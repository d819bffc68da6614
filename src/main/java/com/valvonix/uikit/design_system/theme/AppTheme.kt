package com.valvonix.uikit.design_system.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Immutable
data class AppMetrics(
    val insetMKHalf: Dp = 8.dp,
)

val LocalAppColors = staticCompositionLocalOf { lightAppColors }
val LocalAppTypography = staticCompositionLocalOf { AppTypography() }
val LocalAppMetrics = staticCompositionLocalOf { AppMetrics() }
val LocalIsDarkTheme = staticCompositionLocalOf { false }

/**
 * Provides the colour set (gold wins over dark, dark over light), the typography and the metrics
 * that AppThemeParam reads, and the set's primary text colour as the content colour of texts and
 * icons that set none. enablePreview is for @Preview hosts; it changes nothing at run time.
 */
@Composable
fun AppTheme(
    isDarkTheme: Boolean = isSystemInDarkTheme(),
    isGoldTheme: Boolean = false,
    enablePreview: Boolean = false,
    content: @Composable () -> Unit
) {
    val colors = when {
        isGoldTheme -> goldAppColors
        isDarkTheme -> darkAppColors
        else -> lightAppColors
    }
    CompositionLocalProvider(
        LocalAppColors provides colors,
        LocalAppTypography provides AppTypography(),
        LocalAppMetrics provides AppMetrics(),
        LocalIsDarkTheme provides (isDarkTheme || isGoldTheme),
        LocalContentColor provides colors.textPrimary,
        androidx.compose.material.LocalContentColor provides colors.textPrimary,
        content = content
    )
}

object AppThemeParam {
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current

    val typography: AppTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalAppTypography.current

    val metrics: AppMetrics
        @Composable
        @ReadOnlyComposable
        get() = LocalAppMetrics.current

    val isDarkTheme: Boolean
        @Composable
        @ReadOnlyComposable
        get() = LocalIsDarkTheme.current
}
