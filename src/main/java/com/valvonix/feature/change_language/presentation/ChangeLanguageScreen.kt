/*
 * Shows a language picker: the screen composable creates a ChangeLanguageScreenVM, collects its
 * allowed languages, selected code, button flag and loading flag, and hands them to a private
 * content composable. Each language row calls updateLocalLanguage with that row's code, and the
 * bottom button calls updateLanguage. Both calls are skipped while isLoading is true. Back presses
 * from the container and the nav bar arrow both go to clickBack.
 */
package com.valvonix.feature.change_language.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvonix.domain.change_language.LanguageData
import com.valvonix.feature.change_language.R
import com.valvonix.feature.common.presentation.ui.flag_icon.FlagIcon
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellEndUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellStartImageUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun ChangeLanguageScreen() {
    // remember with no keys keeps one VM instance across recompositions, but a fresh instance is
    // built whenever this screen leaves and re-enters composition.
    val viewModel = remember { ChangeLanguageScreenVM() }
    val languages = viewModel.allowedLanguages.collectAsState().value
    // isButtonEnabled is collected with an explicit initial value, so the button reads false, and
    // renders disabled, until the flow first emits.
    val isButtonEnabled = viewModel.isButtonEnabled.collectAsState(false).value
    // The State object itself is passed down, not its value, so the selected code is read inside
    // each list item instead of here.
    val selectedLanguage = viewModel.selectedLanguage.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState().value

    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        onBack = viewModel::clickBack,
    ) {
        // The VM is passed whole so the content can bind clickBack, updateLocalLanguage and
        // updateLanguage directly as callbacks.
        ChangeLanguageContent(
            languages = languages,
            selectedLanguage = selectedLanguage,
            isButtonEnabled = isButtonEnabled,
            isLoading = isLoading,
            vm = viewModel,
        )
    }
}

@Composable
private fun ChangeLanguageContent(
    languages: List<LanguageData>,
    selectedLanguage: State<String?>,
    isButtonEnabled: Boolean,
    isLoading: Boolean,
    vm: ChangeLanguageScreenVM,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppThemeParam.colors.backgroundPrimary)
            .testTagAndId("ChangeLanguageFragment"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        NavBar(
            startState = NavBarIconState.Arrow(action = vm::clickBack),
            title = NavBarTitleState.Texts(
                text = stringResource(R.string.change_language_title)
            )
        )
        val horizontalPadding = 16.dp
        // weight(1f) gives this column all the height the nav bar and button leave free, which
        // keeps the button pinned to the bottom while the list fills the middle.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Card(
                uiState = CardUiState(
                    contentPadding = PaddingValues(horizontal = horizontalPadding, vertical = 8.dp),
                    background = AppThemeParam.colors.backgroundPrimaryElevated,
                    content = {
                        LazyColumn(Modifier.fillMaxWidth()) {
                            // A row is selected when its code equals the current selected code.
                            // For example, with "en" selected, only the row whose code is "en"
                            // gets a subtitle and a selector icon. A null selection never equals a
                            // row's code, so no row is highlighted.
                            itemsIndexed(languages) { _, data ->
                                val isSelected = data.code == selectedLanguage.value
                                // Every row is built enabled and non-skeleton. The flag image gets
                                // its isDisable and isSkeleton values from the cell through the
                                // Custom slot lambda, and its test tag includes the language code.
                                ActiveCell(
                                    item = ActiveCellUiState(
                                        isEnabled = true,
                                        isSkeleton = false,
                                        startImage = CellStartImageUiState.Custom(true) { isDisable, isSkeleton ->
                                            FlagIcon(
                                                flagAddress = data.flagUrl,
                                                isDisable = isDisable,
                                                tag = "ChangeLanguageScreen.FlagIcon.${data.code}",
                                                isSkeleton = isSkeleton,
                                            )
                                        },
                                        text = CellTextUiState(
                                            title = data.title,
                                            subtitle = if (isSelected) {
                                                // The subtitle text comes from the
                                                // selected_trade_platform resource and appears only
                                                // on the selected row.
                                                stringResource(R.string.selected_trade_platform)
                                            } else {
                                                null
                                            },
                                        ),
                                        endIcon = when {
                                            // Unselected rows pass no end icon at all, not an
                                            // unselected selector.
                                            isSelected -> CellEndUiState.SelectorIcon(isSelected = true)
                                            else -> null
                                        },
                                        showDivider = true,
                                        onClick = {
                                            if (!isLoading) {
                                                // isLoading is the value captured at the last
                                                // composition, so taps are dropped while a language
                                                // update is in progress.
                                                vm.updateLocalLanguage(data.code)
                                            }
                                        },
                                    )
                                )
                            }
                        }
                    }
                )
            )
        }
        Button(
            ButtonStateUI(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding)
                    .testTagAndId("ChangeLanguageFragment.Button"),
                text = stringResource(R.string.done_text),
                size = ButtonSize.XL,
                style = ButtonStyle.FILL,
                state = when {
                    // The branch order decides the state. When isButtonEnabled is false the button
                    // is DISABLE even if isLoading is true, so the loading state shows only when
                    // the button is enabled.
                    !isButtonEnabled -> ButtonState.DISABLE
                    isLoading -> ButtonState.LOAD
                    else -> ButtonState.DEFAULT
                },
                onClick = {
                    if (!isLoading) {
                        // The isLoading check here blocks a repeated updateLanguage call whatever
                        // the Button itself does with clicks in the LOAD state.
                        vm.updateLanguage()
                    }
                }
            )
        )
    }
}
