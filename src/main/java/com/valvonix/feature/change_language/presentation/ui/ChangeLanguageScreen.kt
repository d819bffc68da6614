/*
 * Shows a language picker whose data comes from ChangeLanguageScreenVM. The public composable gets
 * the view model, collects its flows into Compose state and passes them to a private content
 * composable inside a ScreenContainer. The content stacks a nav bar, a card with a lazy list of
 * languages and a bottom button. Tapping a row calls vm.updateLocalLanguage with that row's code,
 * the button calls vm.updateLanguage, and both are ignored while isLoading is true. The
 * container's back action and the nav bar arrow both call vm.clickBack.
 */
package com.valvonix.feature.change_language.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.valvonix.domain.change_language.entity.LanguageData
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
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so every
    // recomposition works with the same view model and its state.
    val vm: ChangeLanguageScreenVM = viewModel()
    val languages by vm.allowedLanguages.collectAsState()
    // isButtonEnabled() returns a flow, and collectAsState starts at false, so the button is drawn
    // disabled until that flow emits.
    val isButtonEnabled by vm.isButtonEnabled().collectAsState(false)
    val selectedLanguage = vm.selectedLanguage.collectAsState()
    val isLoading by vm.isLoading.collectAsState()

    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary, onBack = vm::clickBack
    ) {
        ChangeLanguageContent(languages, selectedLanguage, isButtonEnabled, isLoading, vm)
    }
}

/**
 * Takes the collected values as plain parameters and calls back into the view model for clicks,
 * back navigation and language updates.
 */
@Composable
private fun ChangeLanguageContent(
    languages: List<LanguageData>,
    selectedLanguage: State<String?>,
    isButtonEnabled: Boolean,
    isLoading: Boolean,
    vm: ChangeLanguageScreenVM,
) {
    // The test tag set here and the one on the button give UI tests stable handles on the screen
    // and its button.
    Column(
        Modifier
            .fillMaxSize()
            .background(AppThemeParam.colors.backgroundPrimary)
            .testTagAndId("ChangeLanguageFragment"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        NavBar(
            iconState = NavBarIconState.Arrow(vm::clickBack),
            titleState = NavBarTitleState.Texts(stringResource(R.string.change_language_title)),
        )

        // weight(1f) gives the list area all height left after the nav bar and the button, so the
        // button stays at the bottom.
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            (Card(
                uiState = CardUiState(
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
                    content = {
                        LazyColumn(modifier = Modifier.fillMaxWidth()) {
                            // With key = null, rows are keyed by their position, and every row
                            // shares one content type.
                            items(languages, key = null, contentType = { null }) {
                                // A row counts as selected when its code equals the selected code.
                                // If the selected code is null, no row matches. If two languages
                                // share a code, both rows are marked.
                                val isSelected = it.code == selectedLanguage.value

                                // Only the selected row gets the caption and the end selector
                                // icon, and other rows pass null for both. The flag slot lambda
                                // gets the enabled and placeholder flags from the cell. The click
                                // handler checks the isLoading value captured when this
                                // composition ran.
                                val state = ActiveCellUiState(
                                    isEnabled = true,
                                    isSkeleton = false,
                                    startImage = CellStartImageUiState.Custom(
                                        enabled = true,
                                        content = { enable, needToShow ->
                                            FlagIcon(
                                                iconUrl = it.flagUrl,
                                                enabled = enable,
                                                testTag = "ChangeLanguageScreen.FlagIcon.${it.code}",
                                                placeholder = needToShow
                                            )
                                        }),
                                    text = CellTextUiState(
                                        title = it.title,
                                        caption = if (isSelected) stringResource(R.string.selected_trade_platform) else null,
                                    ),
                                    cellEnd =
                                        if (isSelected) CellEndUiState.SelectorIcon(isSelected = true)
                                        else null,
                                    isNeedDownDivider = true,
                                    onClick = { if (!isLoading) vm.updateLocalLanguage(it.code) })

                                ActiveCell(state)
                            }
                        }
                    }
                )
            ))
        }

        val buttonState = ButtonStateUI(
            text = stringResource(R.string.done_text),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .testTagAndId("ChangeLanguageFragment.Button"),
            size = ButtonSize.XL,
            style = ButtonStyle.FILL,
            state = when {
                // Order matters here: a disabled button stays DISABLE even while loading. For
                // example, isButtonEnabled=false and isLoading=true gives DISABLE, and LOAD
                // appears only when the button is enabled and loading.
                !isButtonEnabled -> ButtonState.DISABLE
                isLoading -> ButtonState.LOAD
                else -> ButtonState.DEFAULT
            }
        ) {
            // Clicks are ignored while the language update is running
            if (!isLoading) {
                vm.updateLanguage()
            }
        }

        // Renders the button with the state above, and its trailing lambda runs on click.
        Button(buttonState)
    }
}
