/*
 * Builds a scrollable catalogue of snackbar variants in six titled sections: timer, error,
 * success, warning, info and no icon. Each entry shows a static inline snackbar built from a
 * predefined SnackbarUiState, plus a button that passes the same state to the view model's
 * showSnackbar. The public screen wraps the inner content in a titled container. The inner
 * composable owns one coroutine scope and one remembered view model, and every button's click
 * lambda shares them. Previews render the inner content under AppTheme for two locales and two
 * widths.
 */
package com.valvonix.feature.design_system.presentation.snackbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.feature.design_system.presentation.account_card.DividerBlock
import com.valvonix.feature.design_system.presentation.account_card.TitleBlock
import com.valvonix.feature.design_system.presentation.view.TitleBigBlock
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.snackbar.Snackbar
import com.valvonix.uikit.design_system.view.snackbar.SnackbarUiState
import com.valvonix.uikit.design_system.view.snackbar.testSnackbar
import com.valvonix.uikit.design_system.view.snackbar.testSnackbarBtn
import com.valvonix.uikit.design_system.view.snackbar.testSnackbarError
import com.valvonix.uikit.design_system.view.snackbar.testSnackbarErrorBtn
import com.valvonix.uikit.design_system.view.snackbar.testSnackbarErrorSubtitle
import com.valvonix.uikit.design_system.view.snackbar.testSnackbarErrorSubtitleBtn
import com.valvonix.uikit.design_system.view.snackbar.testSnackbarInfo
import com.valvonix.uikit.design_system.view.snackbar.testSnackbarInfoBtn
import com.valvonix.uikit.design_system.view.snackbar.testSnackbarInfoSubtitle
import com.valvonix.uikit.design_system.view.snackbar.testSnackbarInfoSubtitleBtn
import com.valvonix.uikit.design_system.view.snackbar.testSnackbarSubtitle
import com.valvonix.uikit.design_system.view.snackbar.testSnackbarSubtitleBtn
import com.valvonix.uikit.design_system.view.snackbar.testSnackbarSuccess
import com.valvonix.uikit.design_system.view.snackbar.testSnackbarSuccessBtn
import com.valvonix.uikit.design_system.view.snackbar.testSnackbarSuccessSubtitle
import com.valvonix.uikit.design_system.view.snackbar.testSnackbarSuccessSubtitleBtn
import com.valvonix.uikit.design_system.view.snackbar.testSnackbarWarning
import com.valvonix.uikit.design_system.view.snackbar.testSnackbarWarningBtn
import com.valvonix.uikit.design_system.view.snackbar.testSnackbarWarningSubtitle
import com.valvonix.uikit.design_system.view.snackbar.testSnackbarWarningSubtitleBtn
import com.valvonix.uikit.design_system.view.snackbar.testSnackbarWithTimerLongTitle
import com.valvonix.uikit.design_system.view.snackbar.testSnackbarWithTimerTitle
import com.valvonix.uikit.design_system.view.snackbar.testSnackbarWithTimerTitleLongWithoutBtn
import com.valvonix.uikit.design_system.view.snackbar.testSnackbarWithTimerTitleSubtitle
import com.valvonix.uikit.design_system.view.snackbar.testSnackbarWithTimerTitleSubtitleLong
import com.valvonix.uikit.design_system.view.snackbar.testSnackbarWithTimerTitleSubtitleWithoutBtn
import com.valvonix.uikit.design_system.view.snackbar.testSnackbarWithTimerTitleWithoutBtn
import com.valvonix.uikit.utils.testTagAndId

/**
 * Public entry point. It adds only the screen container and its title; all entries and the view
 * model live in DesignSystemSnackbarScreenInner.
 */
@Composable
fun DesignSystemSnackbarScreen() {
    // The content lambda calls the inner composable, so the previews below can render the same
    // body without this container.
    DesignSystemScreenContainer(
        title = "Status screen/block",
        content = { DesignSystemSnackbarScreenInner() }
    )
}

/**
 * Internal, not private, so it can be reached from outside this file within the module.
 */
@Composable
internal fun DesignSystemSnackbarScreenInner() {
    // Compose cancels this scope when the composable leaves the composition, so anything the view
    // model launches in it ends with the screen.
    val scope = rememberCoroutineScope()
    // The key-less remember builds the view model once and reuses it on recomposition. Without it,
    // each recomposition would construct a fresh instance and drop whatever state it holds.
    // rememberCoroutineScope returns the same scope across recompositions, so the captured scope
    // stays valid.
    val vm = remember { DesignSystemSnackbarScreenVM(scope) }

    // Padding comes before verticalScroll, so the 16 dp horizontal inset sits outside the
    // scrolling area. Scrolling is needed because the entries are far taller than one screen.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Section and entry labels are literal strings with hand-written numbers, so adding or
        // removing an entry means renumbering the labels that follow it.
        TitleBigBlock(
            "1. Снекбар с таймером"
        )
        // Every entry follows this pattern. The click lambda passes the unmodified test state,
        // while the inline preview uses a data-class copy with PaddingValues(0.dp). The preview
        // therefore sits flush inside the padded column, and the state sent to the view model
        // keeps its own padding.
        TestBlock(
            this,
            "1.1 Заголовок, кнопка",
            function = { vm.showSnackbar(testSnackbarWithTimerTitle) },
            state = testSnackbarWithTimerTitle.copy(paddingValues = PaddingValues(0.dp))
        )
        // The long-title variants are paired with short ones to show how wrapping text changes the
        // snackbar layout.
        TestBlock(
            this,
            "1.2 Заголовок длинный, кнопка",
            function = { vm.showSnackbar(testSnackbarWithTimerLongTitle) },
            state = testSnackbarWithTimerLongTitle.copy(paddingValues = PaddingValues(0.dp))
        )
        TestBlock(
            this,
            "1.3 Заголовок, подзаголовок, кнопка",
            function = { vm.showSnackbar(testSnackbarWithTimerTitleSubtitle) },
            state = testSnackbarWithTimerTitleSubtitle.copy(paddingValues = PaddingValues(0.dp))
        )
        TestBlock(
            this,
            "1.4 Заголовок, подзаголовок длинный, кнопка",
            function = { vm.showSnackbar(testSnackbarWithTimerTitleSubtitleLong) },
            state = testSnackbarWithTimerTitleSubtitleLong.copy(paddingValues = PaddingValues(0.dp))
        )
        // Entries 1.5 to 1.7 use the without-button states, so the timer group covers both the
        // button and no-button layouts.
        TestBlock(
            this,
            "1.5 Заголовок, без кнопки",
            function = { vm.showSnackbar(testSnackbarWithTimerTitleWithoutBtn) },
            state = testSnackbarWithTimerTitleWithoutBtn.copy(paddingValues = PaddingValues(0.dp))
        )
        TestBlock(
            this,
            "1.6 Заголовок длинный, без кнопки",
            function = { vm.showSnackbar(testSnackbarWithTimerTitleLongWithoutBtn) },
            state = testSnackbarWithTimerTitleLongWithoutBtn.copy(paddingValues = PaddingValues(0.dp))
        )
        TestBlock(
            this,
            "1.7 Заголовок, подзаголовок, без кнопки",
            function = { vm.showSnackbar(testSnackbarWithTimerTitleSubtitleWithoutBtn) },
            state = testSnackbarWithTimerTitleSubtitleWithoutBtn.copy(paddingValues = PaddingValues(0.dp))
        )

        // The error, success, warning, info and no-icon sections each list the same four
        // combinations: title; title and button; title and subtitle; title, subtitle and button.
        // Any new variant should be added to every section to keep them parallel.
        TitleBigBlock(
            "2. Ошибка"
        )
        TestBlock(
            this,
            "2.1 Заголовок",
            function = { vm.showSnackbar(testSnackbarError) },
            state = testSnackbarError.copy(paddingValues = PaddingValues(0.dp))
        )
        TestBlock(
            this,
            "2.2 Заголовок, кнопка",
            function = { vm.showSnackbar(testSnackbarErrorBtn) },
            state = testSnackbarErrorBtn.copy(paddingValues = PaddingValues(0.dp))
        )
        TestBlock(
            this,
            "2.3 Заголовок, подзаголовок",
            function = { vm.showSnackbar(testSnackbarErrorSubtitle) },
            state = testSnackbarErrorSubtitle.copy(paddingValues = PaddingValues(0.dp))
        )
        TestBlock(
            this,
            "2.4 Заголовок, подзаголовок, кнопка",
            function = { vm.showSnackbar(testSnackbarErrorSubtitleBtn) },
            state = testSnackbarErrorSubtitleBtn.copy(paddingValues = PaddingValues(0.dp))
        )

        // Same four-entry layout as the error section, fed by the success states.
        TitleBigBlock(
            "3. Успех"
        )
        TestBlock(
            this,
            "3.1 Заголовок",
            function = { vm.showSnackbar(testSnackbarSuccess) },
            state = testSnackbarSuccess.copy(paddingValues = PaddingValues(0.dp))
        )
        TestBlock(
            this,
            "3.2 Заголовок, кнопка",
            function = { vm.showSnackbar(testSnackbarSuccessBtn) },
            state = testSnackbarSuccessBtn.copy(paddingValues = PaddingValues(0.dp))
        )
        TestBlock(
            this,
            "3.3 Заголовок, подзаголовок",
            function = { vm.showSnackbar(testSnackbarSuccessSubtitle) },
            state = testSnackbarSuccessSubtitle.copy(paddingValues = PaddingValues(0.dp))
        )
        TestBlock(
            this,
            "3.4 Заголовок, подзаголовок, кнопка",
            function = { vm.showSnackbar(testSnackbarSuccessSubtitleBtn) },
            state = testSnackbarSuccessSubtitleBtn.copy(paddingValues = PaddingValues(0.dp))
        )

        // Same four-entry layout, fed by the warning states.
        TitleBigBlock(
            "4. Предупреждение"
        )
        TestBlock(
            this,
            "4.1 Заголовок",
            function = { vm.showSnackbar(testSnackbarWarning) },
            state = testSnackbarWarning.copy(paddingValues = PaddingValues(0.dp))
        )
        TestBlock(
            this,
            "4.2 Заголовок, кнопка",
            function = { vm.showSnackbar(testSnackbarWarningBtn) },
            state = testSnackbarWarningBtn.copy(paddingValues = PaddingValues(0.dp))
        )
        TestBlock(
            this,
            "4.3 Заголовок, подзаголовок",
            function = { vm.showSnackbar(testSnackbarWarningSubtitle) },
            state = testSnackbarWarningSubtitle.copy(paddingValues = PaddingValues(0.dp))
        )
        TestBlock(
            this,
            "4.4 Заголовок, подзаголовок, кнопка",
            function = { vm.showSnackbar(testSnackbarWarningSubtitleBtn) },
            state = testSnackbarWarningSubtitleBtn.copy(paddingValues = PaddingValues(0.dp))
        )

        // Same four-entry layout, fed by the info states.
        TitleBigBlock(
            "5. Инфо"
        )
        TestBlock(
            this,
            "5.1 Заголовок",
            function = { vm.showSnackbar(testSnackbarInfo) },
            state = testSnackbarInfo.copy(paddingValues = PaddingValues(0.dp))
        )
        TestBlock(
            this,
            "5.2 Заголовок, кнопка",
            function = { vm.showSnackbar(testSnackbarInfoBtn) },
            state = testSnackbarInfoBtn.copy(paddingValues = PaddingValues(0.dp))
        )
        TestBlock(
            this,
            "5.3 Заголовок, подзаголовок",
            function = { vm.showSnackbar(testSnackbarInfoSubtitle) },
            state = testSnackbarInfoSubtitle.copy(paddingValues = PaddingValues(0.dp))
        )
        TestBlock(
            this,
            "5.4 Заголовок, подзаголовок, кнопка",
            function = { vm.showSnackbar(testSnackbarInfoSubtitleBtn) },
            state = testSnackbarInfoSubtitleBtn.copy(paddingValues = PaddingValues(0.dp))
        )

        // These states come from the plain testSnackbar family, used here for the no-icon
        // variants.
        TitleBigBlock(
            "6. Без иконки"
        )
        TestBlock(
            this,
            "6.1 Заголовок",
            function = { vm.showSnackbar(testSnackbar) },
            state = testSnackbar.copy(paddingValues = PaddingValues(0.dp))
        )
        TestBlock(
            this,
            "6.2 Заголовок, кнопка",
            function = { vm.showSnackbar(testSnackbarBtn) },
            state = testSnackbarBtn.copy(paddingValues = PaddingValues(0.dp))
        )
        TestBlock(
            this,
            "6.3 Заголовок, подзаголовок",
            function = { vm.showSnackbar(testSnackbarSubtitle) },
            state = testSnackbarSubtitle.copy(paddingValues = PaddingValues(0.dp))
        )
        TestBlock(
            this,
            "6.4 Заголовок, подзаголовок, кнопка",
            function = { vm.showSnackbar(testSnackbarSubtitleBtn) },
            state = testSnackbarSubtitleBtn.copy(paddingValues = PaddingValues(0.dp))
        )

        // A fixed 100 dp gap after the last divider, so the final entry is not pressed against the
        // bottom edge when scrolled to the end.
        Spacer(Modifier.height(100.dp))
    }
}

/**
 * This is an ordinary function, not a ColumnScope extension, so callers pass the column's `this`
 * explicitly. That scope is needed only for align on the button. It emits no layout of its own, so
 * its four children go straight into the caller's Column in order.
 */
@Composable
private fun TestBlock(
    scope: ColumnScope,
    title: String,
    state: SnackbarUiState,
    function: () -> Unit,
) {
    // Order matters: label, inline snackbar, button, then divider. The divider separates this
    // entry from the next one's label.
    TitleBlock(title)
    // Renders the zero-padding copy passed by the caller, not the state the button shows.
    Snackbar(state)
    // align(Alignment.End) is only available inside ColumnScope, so the button is built within
    // with(scope).
    with(scope) {
        // The modifier applies the test tag, then 16 dp of top spacing below the inline snackbar,
        // then end alignment within the column. Every block's button gets the same tag string, so
        // a UI test that looks it up matches one node per entry.
        Button(
            ButtonStateUI(
                text = "Показать",
                modifier = Modifier
                    .testTagAndId("StateStatusBlock.Button")
                    .padding(top = 16.dp)
                    .align(Alignment.End),
                size = ButtonSize.M,
                style = ButtonStyle.FILL,
                state = ButtonState.DEFAULT,
                onClick = function
            ),
        )
    }
    // Closes the entry visually. Since each block ends with a divider, the last section also ends
    // with one before the spacer.
    DividerBlock()
}

/**
 * Four previews share one group: Russian and Persian locales at default width, and Russian at 360
 * dp and 600 dp. The Persian locale is right-to-left, which mirrors Start and End, so the buttons
 * move to the opposite side.
 */
@Preview(locale = "ru", name = "ru", group = "DesignSystemSnackbarScreen")
@Preview(locale = "fa", name = "fa", group = "DesignSystemSnackbarScreen")
@Preview(locale = "ru", widthDp = 360, name = "small ru", group = "DesignSystemSnackbarScreen")
@Preview(locale = "ru", widthDp = 600, name = "large ru", group = "DesignSystemSnackbarScreen")
@Composable
private fun testDesignSystemSnackbarScreen() {
    // AppTheme is applied here directly because the preview calls the inner composable and skips
    // DesignSystemSnackbarScreen and its container.
    AppTheme {
        // The preview builds its own coroutine scope and view model through the inner composable,
        // the same way the running screen does.
        DesignSystemSnackbarScreenInner()
    }
}
