/*
 * Builds a scrollable catalogue screen that renders IStatusScreen in every combination of
 * skeleton, icon, title, subtitle and button that the design system demonstrates.
 * DesignSystemStatusScreen hands its body to DesignSystemScreenContainer, and
 * DesignSystemStatusScreenInner lays out numbered sections, separated by DividerBlock, each
 * holding TitleBlock captions over samples. Every sample sits in TestBox, which gives it a
 * fixed-height frame so it can be laid out inside the scrolling column. The preview function wraps
 * the screen in AppTheme and renders it for two locales and two widths.
 */
package com.valvonix.feature.design_system.presentation.status

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valvonix.feature.design_system.presentation.account_card.DividerBlock
import com.valvonix.feature.design_system.presentation.account_card.TitleBlock
import com.valvonix.feature.design_system.presentation.view.TitleBigBlock
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.account_card.AccountCard
import com.valvonix.uikit.design_system.view.account_card.testAccountFullCardUiStateReal

/**
 * Public entry point for the catalogue, which passes the "Status screen/block" title and the
 * sample list to the shared DesignSystemScreenContainer.
 */
@Composable
fun DesignSystemStatusScreen() {
    DesignSystemScreenContainer("Status screen/block") {
        DesignSystemStatusScreenInner()
    }
}

/**
 * Lays out the samples top to bottom in six groups: skeleton (1), loading (2), no icon (3), error
 * icon (4), success icon (5) and three-dot icon (6). Groups 3 to 6 repeat the same six text/button
 * combinations, so a new case added to one group usually needs a matching entry in the others.
 */
@Composable
private fun DesignSystemStatusScreenInner() {
    // This padding comes before verticalScroll in the chain below, so the 16dp horizontal inset is
    // applied outside the scrolling area and does not move with the content.
    val modifier = Modifier.padding(horizontal = 16.dp)
    // Children of a verticalScroll column get an unbounded maximum height, which is why each
    // sample is wrapped in TestBox rather than placed here directly.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Skeleton sample: every text and action argument is null, so only the skeleton state is
        // shown.
        TitleBigBlock(title = "1. Скелетон")
        // Every sample passes a 40dp top padding to IStatusScreen, which gives the same gap
        // between each caption and its sample inside the 400dp frame.
        TestBox {
            IStatusScreen(
                modifier = Modifier.padding(top = 40.dp),
                title = null,
                subTitle = null,
                actionName = null,
                action = null,
                showSkeleton = true,
            )
        }

        // DividerBlock separates the numbered groups, and TitleBigBlock and TitleBlock give the
        // group and case captions.
        DividerBlock()

        // The loading group keeps showSkeleton = true and differs only in whether a title is
        // passed.
        TitleBigBlock(title = "2. Загрузка")
        TitleBlock(title = "2.1 С заголовком")
        TestBox {
            // Loading with a title: the title is set and subTitle and the action are null,
            // together with showSkeleton = true.
            IStatusScreen(
                modifier = Modifier.padding(top = 40.dp),
                title = "Загружаем",
                subTitle = null,
                actionName = null,
                action = null,
                showSkeleton = true,
            )
        }
        // Case 2.2 passes exactly the same arguments as the group 1 sample: all texts null and
        // showSkeleton = true.
        TitleBlock(title = "2.2 Без заголовка")
        TestBox {
            IStatusScreen(
                modifier = Modifier.padding(top = 40.dp),
                title = null,
                subTitle = null,
                actionName = null,
                action = null,
                showSkeleton = true,
            )
        }

        DividerBlock()

        // Groups 1 to 3 omit iconRerending, so IStatusScreen uses whatever default it declares for
        // that parameter.
        TitleBigBlock(title = "3. Статус блок, без иконки")
        TitleBlock(title = "3.1 С заголовком, с подзаголовком, с кнопкой")
        // In every sample actionName and action are either both null or both set, with the action
        // as an empty lambda. The button cases therefore always have both a label and a handler.
        TestBox {
            IStatusScreen(
                modifier = Modifier.padding(top = 40.dp),
                title = "Заголовок статус блока",
                subTitle = "Подзаголовок текст много строк описание проблемы",
                actionName = "Кнопка",
                action = {},
                showSkeleton = false,
            )
        }
        TitleBlock(title = "3.2 С заголовком, с подзаголовком, без кнопки")
        TestBox {
            IStatusScreen(
                modifier = Modifier.padding(top = 40.dp),
                title = "Заголовок статус блока",
                subTitle = "Подзаголовок текст много строк описание проблемы",
                actionName = null,
                action = null,
                showSkeleton = false,
            )
        }
        TitleBlock(title = "3.3 Только заголовок")
        TestBox {
            IStatusScreen(
                modifier = Modifier.padding(top = 40.dp),
                title = "Загружаем",
                subTitle = null,
                actionName = null,
                action = null,
                showSkeleton = false,
            )
        }
        TitleBlock(title = "3.4 Только подзаголовок")
        TestBox {
            IStatusScreen(
                modifier = Modifier.padding(top = 40.dp),
                title = null,
                subTitle = "Подзаголовок, который нужно ловить",
                actionName = null,
                action = null,
                showSkeleton = false,
            )
        }
        TitleBlock(title = "3.5 Заголовок и кнопка")
        TestBox {
            IStatusScreen(
                modifier = Modifier.padding(top = 40.dp),
                title = "Маленький какой-то текст",
                subTitle = null,
                actionName = "Кнопка",
                action = {},
                showSkeleton = false,
            )
        }
        TitleBlock(title = "3.6 Подзаголовок и кнопка")
        TestBox {
            IStatusScreen(
                modifier = Modifier.padding(top = 40.dp),
                title = null,
                subTitle = "Подзаголовок какой-то, который нужно ловить",
                actionName = "Кнопка",
                action = {},
                showSkeleton = false,
            )
        }

        DividerBlock()

        // Error group: each case passes StatusIconRender::renderError as the iconRerending
        // function reference, and the text and button arguments follow the same six-case pattern
        // as group 3.
        TitleBigBlock(title = "4. Статус блок, ошибка")
        TitleBlock(title = "4.1 С заголовком, с подзаголовком, с кнопкой")
        TestBox {
            // Case 4.1 is the full layout, with icon, title, subtitle and button all present and
            // showSkeleton = false.
            IStatusScreen(
                modifier = Modifier.padding(top = 40.dp),
                iconRerending = StatusIconRender::renderError,
                title = "Заголовок ошибка блока",
                subTitle = "Подзаголовок текст много строк описание ошибки",
                actionName = "Кнопка",
                action = {},
                showSkeleton = false,
            )
        }
        TitleBlock(title = "4.2 С заголовком, с подзаголовком, без кнопки")
        TestBox {
            IStatusScreen(
                modifier = Modifier.padding(top = 40.dp),
                iconRerending = StatusIconRender::renderError,
                title = "Заголовок ошибка блока",
                subTitle = "Подзаголовок текст много строк описание ошибки",
                actionName = null,
                action = null,
                showSkeleton = false,
            )
        }
        TitleBlock(title = "4.3 Только заголовок")
        TestBox {
            IStatusScreen(
                modifier = Modifier.padding(top = 40.dp),
                iconRerending = StatusIconRender::renderError,
                title = "Заголовок ошибка блока",
                subTitle = null,
                actionName = null,
                action = null,
                showSkeleton = false,
            )
        }
        TitleBlock(title = "4.4 Только подзаголовок")
        TestBox {
            IStatusScreen(
                modifier = Modifier.padding(top = 40.dp),
                iconRerending = StatusIconRender::renderError,
                title = null,
                subTitle = "Подзаголовок текст много строк описание ошибки",
                actionName = null,
                action = null,
                showSkeleton = false,
            )
        }
        TitleBlock(title = "4.5 Заголовок и кнопка")
        TestBox {
            IStatusScreen(
                modifier = Modifier.padding(top = 40.dp),
                iconRerending = StatusIconRender::renderError,
                title = "Заголовок ошибка блока",
                subTitle = null,
                actionName = "Кнопка",
                action = {},
                showSkeleton = false,
            )
        }
        TitleBlock(title = "4.6 Подзаголовок и кнопка")
        TestBox {
            IStatusScreen(
                modifier = Modifier.padding(top = 40.dp),
                iconRerending = StatusIconRender::renderError,
                title = null,
                subTitle = "Подзаголовок текст много строк описание ошибки",
                actionName = "Кнопка",
                action = {},
                showSkeleton = false,
            )
        }

        DividerBlock()

        // Success group: the same six cases as groups 3 and 4, with
        // StatusIconRender::renderSuccess supplied as the icon renderer.
        TitleBigBlock(title = "5. Статус блок, успех")
        TitleBlock(title = "5.1 С заголовком, с подзаголовком, с кнопкой")
        TestBox {
            IStatusScreen(
                modifier = Modifier.padding(top = 40.dp),
                iconRerending = StatusIconRender::renderSuccess,
                title = "Заголовок успех блока",
                subTitle = "Подзаголовок текст много строк описание успеха",
                actionName = "Кнопка",
                action = {},
                showSkeleton = false,
            )
        }
        TitleBlock(title = "5.2 С заголовком, с подзаголовком, без кнопки")
        TestBox {
            IStatusScreen(
                modifier = Modifier.padding(top = 40.dp),
                iconRerending = StatusIconRender::renderSuccess,
                title = "Заголовок успех блока",
                subTitle = "Подзаголовок текст много строк описание успеха",
                actionName = null,
                action = null,
                showSkeleton = false,
            )
        }
        TitleBlock(title = "5.3 Только заголовок")
        TestBox {
            IStatusScreen(
                modifier = Modifier.padding(top = 40.dp),
                iconRerending = StatusIconRender::renderSuccess,
                title = "Заголовок успех блока",
                subTitle = null,
                actionName = null,
                action = null,
                showSkeleton = false,
            )
        }
        TitleBlock(title = "5.4 Только подзаголовок")
        TestBox {
            IStatusScreen(
                modifier = Modifier.padding(top = 40.dp),
                iconRerending = StatusIconRender::renderSuccess,
                title = null,
                subTitle = "Подзаголовок текст много строк описание успеха",
                actionName = null,
                action = null,
                showSkeleton = false,
            )
        }
        TitleBlock(title = "5.5 Заголовок и кнопка")
        TestBox {
            IStatusScreen(
                modifier = Modifier.padding(top = 40.dp),
                iconRerending = StatusIconRender::renderSuccess,
                title = "Заголовок успех блока",
                subTitle = null,
                actionName = "Кнопка",
                action = {},
                showSkeleton = false,
            )
        }
        TitleBlock(title = "5.6 Подзаголовок и кнопка")
        TestBox {
            IStatusScreen(
                modifier = Modifier.padding(top = 40.dp),
                iconRerending = StatusIconRender::renderSuccess,
                title = null,
                subTitle = "Подзаголовок текст много строк описание успеха",
                actionName = "Кнопка",
                action = {},
                showSkeleton = false,
            )
        }

        DividerBlock()

        // Three-dot group: the same six cases again, with StatusIconRender::renderCircles supplied
        // as the icon renderer.
        TitleBigBlock(title = "6. Статус блок, три точки")
        TitleBlock(title = "6.1 С заголовком, с подзаголовком, с кнопкой")
        TestBox {
            IStatusScreen(
                modifier = Modifier.padding(top = 40.dp),
                iconRerending = StatusIconRender::renderCircles,
                title = "Заголовок три точки блока",
                subTitle = "Подзаголовок текст много строк описание трех точек",
                actionName = "Кнопка",
                action = {},
                showSkeleton = false,
            )
        }
        TitleBlock(title = "6.2 С заголовком, с подзаголовком, без кнопки")
        TestBox {
            IStatusScreen(
                modifier = Modifier.padding(top = 40.dp),
                iconRerending = StatusIconRender::renderCircles,
                title = "Заголовок три точки блока",
                subTitle = "Подзаголовок текст много строк описание трех точек",
                actionName = null,
                action = null,
                showSkeleton = false,
            )
        }
        TitleBlock(title = "6.3 Только заголовок")
        TestBox {
            IStatusScreen(
                modifier = Modifier.padding(top = 40.dp),
                iconRerending = StatusIconRender::renderCircles,
                title = "Заголовок три точки блока",
                subTitle = null,
                actionName = null,
                action = null,
                showSkeleton = false,
            )
        }
        TitleBlock(title = "6.4 Только подзаголовок")
        TestBox {
            IStatusScreen(
                modifier = Modifier.padding(top = 40.dp),
                iconRerending = StatusIconRender::renderCircles,
                title = null,
                subTitle = "Подзаголовок текст много строк описание трех точек",
                actionName = null,
                action = null,
                showSkeleton = false,
            )
        }
        TitleBlock(title = "6.5 Заголовок и кнопка")
        TestBox {
            IStatusScreen(
                modifier = Modifier.padding(top = 40.dp),
                iconRerending = StatusIconRender::renderCircles,
                title = "Заголовок три точки блока",
                subTitle = null,
                actionName = "Кнопка",
                action = {},
                showSkeleton = false,
            )
        }
        TitleBlock(title = "6.6 Подзаголовок и кнопка")
        TestBox {
            IStatusScreen(
                modifier = Modifier.padding(top = 40.dp),
                iconRerending = StatusIconRender::renderCircles,
                title = null,
                subTitle = "Подзаголовок текст много строк описание трех точек",
                actionName = "Кнопка",
                action = {},
                showSkeleton = false,
            )
        }
    }
}

/**
 * Frames one sample at a fixed 400dp height so that it gets a bounded height inside the scrolling
 * column. Samples that need more space than this are laid out within the box constraints rather
 * than pushing the next caption down.
 */
@Composable
private fun TestBox(content: @Composable () -> Unit) {
    // TopStart alignment pins each sample to the box's top-left corner, so the 40dp top padding on
    // each sample is the only vertical offset.
    Box(
        modifier = Modifier.height(400.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}

// Filler content: an account card followed by repeated headline text
@Composable
private fun BackgroundContent() {
    Column(
        modifier = Modifier.padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Draws a full account card from the uikit test state testAccountFullCardUiStateReal
        // before the text lines.
        AccountCard(testAccountFullCardUiStateReal)
        // 1 until 6 excludes 6, so the loop runs for 1, 2, 3, 4 and 5 and emits the line five
        // times, taking its colour and style from AppThemeParam.
        for (index in 1 until 6) {
            Text(
                "Какой-то текст для фона",
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.title2SemiBold,
            )
        }
    }
}

/**
 * The four previews share one group: Russian and Persian locales (Persian is written right to
 * left, which exercises mirrored layout) at the default width, plus Russian at 360dp and 600dp
 * widths.
 */
@Preview(name = "ru", locale = "ru", group = "DesignSystemStatusScreen")
@Preview(name = "fa", locale = "fa", group = "DesignSystemStatusScreen")
@Preview(name = "small ru", locale = "ru", widthDp = 360, group = "DesignSystemStatusScreen")
@Preview(name = "large ru", locale = "ru", widthDp = 600, group = "DesignSystemStatusScreen")
@Composable
private fun testDesignSystemStatusScreen() {
    // The screen is wrapped in AppTheme so that the theme values read through AppThemeParam are
    // provided during the preview.
    AppTheme {
        DesignSystemStatusScreen()
    }
}
