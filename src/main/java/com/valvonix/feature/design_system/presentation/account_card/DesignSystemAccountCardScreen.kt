/*
 * Builds a scrollable catalogue page that renders AccountCard in every prepared test state,
 * grouped into four titled sections: no accounts, the small card, the large card and the one-line
 * row. DesignSystemAccountCardScreen wraps the shared content in the design-system screen
 * container with a title. The private preview composes the same inner content directly inside
 * AppTheme, under two locales and two widths. The cards take fixed test states from the uikit
 * module, so the page has no state or input of its own.
 */
package com.valvonix.feature.design_system.presentation.account_card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.feature.design_system.presentation.view.TestBlock
import com.valvonix.feature.design_system.presentation.view.TitleBigBlock
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.account_card.AccountCard
import com.valvonix.uikit.design_system.view.account_card.testAccountEmptyCardUiState
import com.valvonix.uikit.design_system.view.account_card.testAccountFullCardUiStateDemo
import com.valvonix.uikit.design_system.view.account_card.testAccountFullCardUiStateDemoDisabled
import com.valvonix.uikit.design_system.view.account_card.testAccountFullCardUiStateDemoNegativeMargin
import com.valvonix.uikit.design_system.view.account_card.testAccountFullCardUiStateDemoPositiveMargin
import com.valvonix.uikit.design_system.view.account_card.testAccountFullCardUiStateRealIslamic
import com.valvonix.uikit.design_system.view.account_card.testAccountFullCardUiStateRealIslamicGold
import com.valvonix.uikit.design_system.view.account_card.testAccountFullCardUiStateRealNegative
import com.valvonix.uikit.design_system.view.account_card.testAccountFullCardUiStateRealWallet
import com.valvonix.uikit.design_system.view.account_card.testAccountFullCardUiStateSkeleton
import com.valvonix.uikit.design_system.view.account_card.testAccountItemStringDemo
import com.valvonix.uikit.design_system.view.account_card.testAccountItemStringReal
import com.valvonix.uikit.design_system.view.account_card.testAccountItemStringSkeleton
import com.valvonix.uikit.design_system.view.account_card.testAccountSmallCardUiStateDemoNegativeMargin
import com.valvonix.uikit.design_system.view.account_card.testAccountSmallCardUiStateDemoPositiveMargin
import com.valvonix.uikit.design_system.view.account_card.testSmallCardUiStateReal
import com.valvonix.uikit.design_system.view.account_card.testSmallCardUiStateRealNegativeMargin
import com.valvonix.uikit.design_system.view.account_card.testSmallCardUiStateRealPositiveMargin
import com.valvonix.uikit.design_system.view.account_card.testSmallCardUiStateSkeleton
import com.valvonix.uikit.design_system.view.account_card.testSmallCardUiStateSkeletonDemo

/**
 * Entry point for the catalogue: the container supplies the page title, and the inner composable
 * supplies only the content.
 */
@Composable
fun DesignSystemAccountCardScreen() {
    DesignSystemScreenContainer(title = "Account card") {
        DesignSystemAccountCardScreenInner()
    }
}

/**
 * Kept internal and separate from the container so the previews below can render the cards without
 * the screen wrapper.
 */
@Composable
internal fun DesignSystemAccountCardScreenInner() {
    // Padding comes before verticalScroll, so the 16 dp side inset stays fixed while the content
    // scrolls. The remembered scroll state keeps the offset across recompositions, which lets
    // every stacked card be reached.
    Column(
        modifier = Modifier
            .padding(horizontal = 16f.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TitleBigBlock(
            title = "1. Нет счетов."
        )
        // The empty-state card gets an empty label, so only the section title above describes it.
        TestBlock("") {
            AccountCard(state = testAccountEmptyCardUiState)
        }

        // DividerBlock is called with its default here, so between sections it adds 24 dp of blank
        // space and draws no line.
        DividerBlock()
        TitleBigBlock(
            title = "2. Маленькая карточка счёта."
        )
        TestBlock("2.1 Скелетон.") {
            AccountCard(state = testSmallCardUiStateSkeleton)
        }
        TestBlock("2.2 Реальный счёт. Без прибыли.") {
            AccountCard(state = testSmallCardUiStateReal)
        }
        TestBlock("2.3 Реальный счёт. Положительная прибыль.") {
            AccountCard(state = testSmallCardUiStateRealPositiveMargin)
        }
        TestBlock("2.4 Реальный счёт. Отрицательная прибль.") {
            AccountCard(state = testSmallCardUiStateRealNegativeMargin)
        }

        // Demo variants follow the real ones in the same order: no margin, positive margin, then
        // negative margin.
        TestBlock("2.5 Демо счёт. Без прибыли.") {
            AccountCard(state = testSmallCardUiStateSkeletonDemo)
        }
        TestBlock("2.6 Демо счёт. Положительная прибыль.") {
            AccountCard(state = testAccountSmallCardUiStateDemoPositiveMargin)
        }
        TestBlock("2.7 Демо счёт. Отрицательная прибль.") {
            AccountCard(state = testAccountSmallCardUiStateDemoNegativeMargin)
        }

        DividerBlock()
        TitleBigBlock(
            title = "3. Большая карточка счёта"
        )
        TestBlock("3.1 Скелетон.") {
            AccountCard(state = testAccountFullCardUiStateSkeleton)
        }
        TestBlock("3.2 Реальный счёт. Без прибыли. Картинка для исламика.") {
            AccountCard(state = testAccountFullCardUiStateRealIslamic)
        }
        TestBlock("3.3 Реальный счёт. Положительная прибыль. Картинка для исламика голд.") {
            AccountCard(state = testAccountFullCardUiStateRealIslamicGold)
        }
        TestBlock("3.4 Реальный счёт. Отрицательная прибль.") {
            AccountCard(state = testAccountFullCardUiStateRealNegative)
        }

        // Items 3.5 to 3.7 sit directly in the column rather than inside a TestBlock; each is a
        // title, the card and a spacer. Their titles ask for the right-to-left layout to be
        // checked by switching the app language.
        TitleBlock("3.5 Демо счёт. Без прибыли. (RTL надо проверять с переключением языка)")
        AccountCard(state = testAccountFullCardUiStateDemo)
        DividerBlock()
        TitleBlock("3.6 Демо счёт. Голд. Положительная прибыль. (RTL надо проверять с переключением языка)")
        AccountCard(state = testAccountFullCardUiStateDemoPositiveMargin)
        DividerBlock()
        TitleBlock("3.7 Демо счёт. Отрицательная прибль. (RTL надо проверять с переключением языка)")
        AccountCard(state = testAccountFullCardUiStateDemoNegativeMargin)
        DividerBlock()

        TestBlock("3.8 Кошелёк.") {
            AccountCard(state = testAccountFullCardUiStateRealWallet)
        }
        // The last large-card case shows the demo state with its account actions unavailable.
        TestBlock("3.9 Недоступные действия со счётом") {
            AccountCard(state = testAccountFullCardUiStateDemoDisabled)
        }

        // Section 4 shows the one-line account row.
        DividerBlock()
        TitleBigBlock(
            title = "4. Счёт строкой"
        )
        TestBlock("4.1 Скелетон.") {
            AccountCard(state = testAccountItemStringSkeleton)
        }
        TestBlock("4.2 Реальный счёт.") {
            AccountCard(state = testAccountItemStringReal)
        }
        TestBlock("4.3 Демо счёт.") {
            AccountCard(state = testAccountItemStringDemo)
        }
    }
}

/**
 * Four previews of the same content: Russian and Persian locales, the latter exercising
 * right-to-left layout, plus Russian at 360 dp and 600 dp widths to check narrow and wide screens.
 */
@Preview(name = "ru", locale = "ru", group = "DesignSystemAccountCardScreen")
@Preview(name = "fa", locale = "fa", group = "DesignSystemAccountCardScreen")
@Preview(
    name = "small ru",
    locale = "ru",
    group = "DesignSystemAccountCardScreen",
    widthDp = 360
)
@Preview(
    name = "large ru",
    locale = "ru",
    group = "DesignSystemAccountCardScreen",
    widthDp = 600
)
@Composable
private fun testAccountCard() {
    // Local helper that puts the content on a Box filled with the theme's background color, so the
    // cards are seen against the page color rather than the preview default.
    @Composable
    fun Scaffold() {
        Box(modifier = Modifier.background(color = AppThemeParam.colors.background)) {
            DesignSystemAccountCardScreenInner()
        }
    }
    // Scaffold runs inside AppTheme so that its background and the cards render under the app
    // theme.
    AppTheme {
        Scaffold()
    }
}
