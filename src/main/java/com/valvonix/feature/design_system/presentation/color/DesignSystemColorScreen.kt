/*
 * Builds a scrollable reference screen that shows every theme color as a labelled swatch, grouped
 * under section headers. DesignSystemColorScreen hands a fixed title and the inner content to
 * DesignSystemScreenContainer. DesignSystemColorScreenInner lays out one vertical column in which
 * HeaderBlock and ColorBlock calls are emitted in source order, so that order is the on-screen
 * order. Each ColorBlock reads its color from AppThemeParam.colors and shows it as a rounded
 * square, with its label, the text from toHexCodeWithAlphaPercent and a description. The private
 * preview renders the whole screen inside AppTheme at two locales and two widths.
 */
package com.valvonix.feature.design_system.presentation.color

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.core.ext.toHexCodeWithAlphaPercent
import com.valvonix.feature.design_system.presentation.account_card.DividerBlock
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam

/**
 * Public entry point: the screen title string is passed to DesignSystemScreenContainer, and the
 * inner column is passed as that container's trailing content lambda.
 */
@Composable
fun DesignSystemColorScreen() {
    DesignSystemScreenContainer(
        title = "Colors",
    ) {
        DesignSystemColorScreenInner()
    }
}

/**
 * Adding a color means adding one ColorBlock call at the wanted position, because no list or data
 * model sits behind this column. Section membership comes only from which HeaderBlock precedes a
 * ColorBlock.
 */
@Composable
private fun DesignSystemColorScreenInner() {
    // Padding is applied before verticalScroll, so the 16dp horizontal inset sits outside the
    // scrolling area on both sides. rememberScrollState keeps the scroll offset across
    // recompositions of this column.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Header titles are in English and subtitles in Russian; both are shown as given, with no
        // localisation lookup.
        HeaderBlock(
            title = "Text",
            subtitle = "Цвета текста",
        )

        // The color is read from AppThemeParam.colors while composing, so the swatch and its hex
        // text both follow the current theme's palette.
        ColorBlock(
            label = "Headline",
            color = AppThemeParam.colors.textHeadline,
            description = "Заголовки.",
        )

        ColorBlock(
            label = "Primary",
            color = AppThemeParam.colors.textPrimary,
            description = "Основной текст.",
        )

        ColorBlock(
            label = "Secondary",
            color = AppThemeParam.colors.textSecondary,
            description = "Дополнительный текст.",
        )

        ColorBlock(
            label = "Tertiary",
            color = AppThemeParam.colors.textTertiary,
            description = "Третичный текст.  Исключение — маска в полях (например, ввод телефона и даты).",
        )

        ColorBlock(
            label = "Inverted",
            color = AppThemeParam.colors.textInverted,
            description = "Текст для кнопки, тултипа, тоста или снэкбара.",
        )

        HeaderBlock(
            title = "Background",
            subtitle = "Цвета фона, рамок и сепараторов",
        )

        ColorBlock(
            label = "Primary",
            color = AppThemeParam.colors.backgroundPrimary,
            description = "Основной фон темы.",
        )

        ColorBlock(
            label = "Primary Elevated",
            color = AppThemeParam.colors.backgroundPrimaryElevated,
            description = "Первый уровень над фоном: карточки, инпут, таббар.",
        )

        ColorBlock(
            label = "Modal",
            color = AppThemeParam.colors.backgroundModal,
            description = "Второй уровень над фоном, например, выпадающие меню и шторки. Чипсы",
        )

        ColorBlock(
            label = "Secondary",
            color = AppThemeParam.colors.backgroundSecondary,
            description = "Второстепенный фон темы.",
        )

        // With an empty description the block still composes its 1dp line and an empty Text under
        // it, so the spacing matches the other blocks.
        ColorBlock(
            label = "Secondary Elevated",
            color = AppThemeParam.colors.backgroundSecondaryElevated,
            description = "",
        )
        ColorBlock(
            label = "Tertiary",
            color = AppThemeParam.colors.backgroundTertiary,
            description = "Редкоиспользуемый. В вебе красим футер",
        )

        ColorBlock(
            label = "Inverted",
            color = AppThemeParam.colors.backgroundInverted,
            description = "Фон тултипа, тоста и снэкбара.",
        )

        ColorBlock(
            label = "Overlay",
            color = AppThemeParam.colors.backgroundOverlay,
            description = "Затемнение фона.",
        )

        HeaderBlock(
            title = "Icons",
            subtitle = "Цвета для иконок",
        )

        ColorBlock(
            label = "Primary",
            color = AppThemeParam.colors.iconsPrimary,
            description = "Цвет иконок в навбаре и второстепенных кнопках.",
        )

        ColorBlock(
            label = "Secondary",
            color = AppThemeParam.colors.iconsSecondary,
            description = "Цвет интерактивных иконок.",
        )

        ColorBlock(
            label = "Tertiary",
            color = AppThemeParam.colors.iconsTertiary,
            description = "Цвет декоративных иконок.",
        )

        ColorBlock(
            label = "Inverted",
            color = AppThemeParam.colors.iconsInverted,
            description = "Фон тултипа, тоста и снэкбара.",
        )

        HeaderBlock(
            title = "Controls",
            subtitle = "Цвета для контролов",
        )

        ColorBlock(
            label = "Primary Active",
            color = AppThemeParam.colors.controlsPrimaryActive,
            description = "Выбранный, активный контрол.",
        )

        ColorBlock(
            label = "Secondary Active",
            color = AppThemeParam.colors.controlsSecondaryActive,
            description = "Выбранный, активный второстепенный контрол.",
        )

        ColorBlock(
            label = "Tertiary Active",
            color = AppThemeParam.colors.controlsTertiaryActive,
            description = "Цвет второстепенной кнопки.",
        )

        ColorBlock(
            label = "Inactive",
            color = AppThemeParam.colors.controlsInactive,
            description = "Невыбранный, неактивный контрол, выключенный Switch, предвыбранные Radio и\u00a0Checkbox.",
        )

        ColorBlock(
            label = "Alternative",
            color = AppThemeParam.colors.controlsAlternative,
            description = "Цвет фона дефолтного состояния у Radio и\u00a0Checkbox, Secondary Inverted Button.",
        )

        ColorBlock(
            label = "Active Tabbar",
            color = AppThemeParam.colors.controlsActiveTabBar,
            description = "Активный пункт в\u00a0таббаре.",
        )

        ColorBlock(
            label = "Inactive Tabbar",
            color = AppThemeParam.colors.controlsInactiveTabBar,
            description = "Неактивный пункт в\u00a0таббаре.",
        )

        HeaderBlock(
            title = "Accent",
            subtitle = "Акцентные цвета",
        )

        ColorBlock(
            label = "Branded",
            color = AppThemeParam.colors.accentBranded,
            description = "Цвет логотипа.\nМожет использоваться для небольших акцентных элементов в интерфейсе",
        )

        ColorBlock(
            label = "Link ",
            color = AppThemeParam.colors.accentLink,
            description = "Используется для иконок и состояния фокуса. Для ссылок, текстов и алертов тоже используем",
        )

        ColorBlock(
            label = "Positive",
            color = AppThemeParam.colors.accentPositive,
            description = "Цвет успешных действий. Используется для иконок.\nДля ссылок, текстов и алертов тоже используем",
        )

        ColorBlock(
            label = "Warning",
            color = AppThemeParam.colors.accentWarning,
            description = "Цвет предупреждения.\nИспользуется для иконок.\nДля ссылок, текстов и алертов тоже используем",
        )

        ColorBlock(
            label = "Negative",
            color = AppThemeParam.colors.accentNegative,
            description = "Цвет ошибки.\u2028Используется для иконок и состояния ошибки.",
        )

        HeaderBlock(
            title = "Stroke",
            subtitle = "Цвета обводок",
        )

        // Labels are drawn verbatim, so any spaces inside the label string become part of the
        // visible text.
        ColorBlock(
            label = " Primary ",
            color = AppThemeParam.colors.strokePrimary,
            description = "Основной цвет для обводок и разделителей",
        )

        ColorBlock(
            label = "Secondary",
            color = AppThemeParam.colors.strokeSecondary,
            description = "Дополнительная обводка. В основном для веба.",
        )

        HeaderBlock(
            title = "Transparent",
            subtitle = "Прозрачные цвета",
        )

        ColorBlock(
            label = "Branded",
            color = AppThemeParam.colors.transparentBranded,
            description = "Используется редко, для выделения.",
        )

        ColorBlock(
            label = "Link",
            color = AppThemeParam.colors.transparentLink,
            description = "Используется для иконок и состояния фокуса.",
        )

        ColorBlock(
            label = "Positive",
            color = AppThemeParam.colors.transparentPositive,
            description = "Цвет успешных действий. Используется для иконок.",
        )

        ColorBlock(
            label = "Warning",
            color = AppThemeParam.colors.transparentWarning,
            description = "Цвет предупреждения.\nИспользуется для иконок.",
        )

        ColorBlock(
            label = "Negative",
            color = AppThemeParam.colors.transparentNegative,
            description = "Цвет ошибки.\u2028Используется для иконок и состояния ошибки.",
        )

        // The Grey and White transparent entries share one description and differ only in label
        // and color, so each reader tells them apart by the swatch and hex value.
        ColorBlock(
            label = "Grey-10",
            color = AppThemeParam.colors.transparentGray10,
            description = "Ховер.\u2028Используется над фоном элемента, но под его контентом.",
        )
        ColorBlock(
            label = "Grey-20",
            color = AppThemeParam.colors.transparentGray20,
            description = "Ховер.\u2028Используется над фоном элемента, но под его контентом.",
        )

        ColorBlock(
            label = "Grey-30",
            color = AppThemeParam.colors.transparentGray30,
            description = "Ховер.\u2028Используется над фоном элемента, но под его контентом.",
        )

        ColorBlock(
            label = "Grey-50",
            color = AppThemeParam.colors.transparentGray50,
            description = "Ховер.\u2028Используется над фоном элемента, но под его контентом.",
        )

        ColorBlock(
            label = "White-10",
            color = AppThemeParam.colors.transparentWhite10,
            description = "Ховер.\u2028Используется над фоном элемента, но под его контентом.",
        )

        ColorBlock(
            label = "White-20",
            color = AppThemeParam.colors.transparentWhite20,
            description = "Ховер.\u2028Используется над фоном элемента, но под его контентом.",
        )

        ColorBlock(
            label = "White-30",
            color = AppThemeParam.colors.transparentWhite30,
            description = "Ховер.\u2028Используется над фоном элемента, но под его контентом.",
        )

        ColorBlock(
            label = "White-50",
            color = AppThemeParam.colors.transparentWhite50,
            description = "Ховер.\u2028Используется над фоном элемента, но под его контентом.",
        )

        HeaderBlock(
            title = "Brand",
            subtitle = "Цвета бренда",
        )

        ColorBlock(
            label = "Primary",
            color = AppThemeParam.colors.brandPrimary,
            description = "Цвет логотипа.\nМожет использоваться для небольших акцентных элементов в интерфейсе",
        )

        // The Absolute section holds colors whose descriptions say they stay the same across
        // themes, and it is the last section on the screen.
        HeaderBlock(
            title = "Absolute",
            subtitle = "Цвета текста",
        )

        ColorBlock(
            label = "White",
            color = AppThemeParam.colors.absoluteWhite,
            description = "Используется когда текст остается белым во всех темах.",
        )

        ColorBlock(
            label = " Black",
            color = AppThemeParam.colors.absoluteBlack,
            description = "Используется когда текст остается черным во всех темах.",
        )
    }
}

/**
 * The ColumnScope receiver means this can only be called inside a Column. Its two spacers and two
 * texts go straight into the caller's column rather than into a wrapper. Each header adds 32dp
 * above and 16dp below its texts, which is 48dp of fixed spacing around the title and subtitle.
 */
@Composable
private fun ColumnScope.HeaderBlock(title: String, subtitle: String) {
    // The 32dp gap separates a new section from the DividerBlock that ends the previous
    // ColorBlock.
    Spacer(Modifier.height(32.dp))

    Text(
        text = title,
        color = AppThemeParam.colors.textHeadline,
        fontWeight = FontWeight.Bold,
        style = AppThemeParam.typography.largeTitle
    )

    // The subtitle uses the tertiary text color and a smaller style, so it reads as secondary to
    // the bold title above it.
    Text(
        text = subtitle,
        color = AppThemeParam.colors.textTertiary,
        style = AppThemeParam.typography.title3
    )

    Spacer(Modifier.height(16.dp))
}

/**
 * Each block stacks a 16dp top gap, a row with the swatch and its two texts, a thin line, and the
 * description, all in an inner Column. DividerBlock is then emitted after that inner Column into
 * the caller's column.
 */
@Composable
private fun ColumnScope.ColorBlock(label: String, color: Color, description: String) {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(16.dp))

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The empty content lambda means the Surface only paints the color inside its shape. A
            // 16dp corner radius on a 44dp square is below half the side (22dp), so the swatch is
            // a rounded square, not a circle. For a translucent color, whatever lies behind the
            // Surface shows through the swatch.
            Surface(
                modifier = Modifier.size(44.dp),
                shape = RoundedCornerShape(16.dp),
                color = color,
                content = {

                },
            )

            // The 8dp horizontal gap keeps the label and hex text off the swatch edge.
            Spacer(Modifier.width(8.dp))

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = label,
                    color = AppThemeParam.colors.textHeadline,
                    style = AppThemeParam.typography.body
                )

                // The second line shows the string returned by toHexCodeWithAlphaPercent for the
                // same Color value used by the swatch, so the text always matches the painted
                // color.
                Text(
                    text = color.toHexCodeWithAlphaPercent(),
                    color = AppThemeParam.colors.textSecondary,
                    style = AppThemeParam.typography.subhead
                )
            }
        }

        // Modifier order decides the geometry here. Vertical padding comes first, so the
        // background fills only the inner 1dp. The line therefore takes 17dp in total (8 + 1 + 8)
        // while drawing just 1dp in backgroundTertiary across the full width.
        Spacer(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(
                    color = AppThemeParam.colors.backgroundTertiary,
                ),
        )

        Text(
            text = description,
            color = AppThemeParam.colors.textTertiary,
            style = AppThemeParam.typography.body
        )
    }

    // DividerBlock is called outside the inner Column but still through the ColumnScope receiver,
    // so the outer column places it after this block as a sibling.
    DividerBlock()
}


/**
 * Four previews cover the Russian locale at the default width and at 360dp and 600dp, plus the fa
 * locale. This lets wrapping of the long descriptions and a right-to-left layout be checked side
 * by side.
 */
@Composable
@Preview(name = "ru", group = "DesignSystemSnackbarScreen", locale = "ru")
@Preview(name = "fa", group = "DesignSystemSnackbarScreen", locale = "fa")
@Preview(name = "small ru", group = "DesignSystemSnackbarScreen", locale = "ru", widthDp = 360)
@Preview(name = "large ru", group = "DesignSystemSnackbarScreen", locale = "ru", widthDp = 600)
private fun testDesignSystemSnackbarScreen() {
    // The screen is wrapped in AppTheme so the preview renders it inside that theme, the one from
    // which the AppThemeParam colors and typography are read.
    AppTheme {
        DesignSystemColorScreen()
    }
}
