/*
 * Builds a design-system demo screen where text fields and checkboxes edit the contents of an
 * action sheet. The sheet is both drawn inline and offered to a view model for display. The public
 * composable wraps the inner content in a titled container. The inner composable keeps each input
 * in remembered state, derives the action list from those inputs and builds an ActionSheet entity
 * on every recomposition. TestBlock receives that entity, hands it to vm.showActionSheet from a
 * button, and draws a preview of it by mapping it through vm.mapToActionSheetUiState inside a box
 * limited to a fraction of screen height.
 */
package com.valvonix.feature.design_system.presentation.action_sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valvonix.action_sheet.domain.entity.Action
import com.valvonix.action_sheet.domain.entity.ActionAlign
import com.valvonix.action_sheet.domain.entity.ActionSheet
import com.valvonix.feature.design_system.presentation.account_card.DividerBlock
import com.valvonix.feature.design_system.presentation.view.CheckBoxBlock
import com.valvonix.feature.design_system.presentation.view.TitleBigBlock
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.action_sheet.ActionSheet
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle

@Composable
fun DesignSystemActionSheetScreen() {
    DesignSystemScreenContainer(
        title = "Action sheet",
        content = { DesignSystemActionSheetScreenInner() })
}

@Composable
private fun DesignSystemActionSheetScreenInner() {
    // The view model is constructed directly and kept across recompositions by remember, not
    // obtained from a ViewModel provider.
    val vm = remember { DesignSystemActionSheetScreenVM() }
    var title by remember { mutableStateOf("Title") }
    var subtitle by remember { mutableStateOf("Subtitle") }
    var cancelBtnTitle by remember { mutableStateOf("Cancel") }
    var actionBtnTitle by remember { mutableStateOf("Action") }
    var actionBtnSubtitle by remember { mutableStateOf("Action subtitle") }
    // Count and index are kept as strings because they back text fields directly; they are parsed
    // only when the action list is rebuilt.
    var actionCount by remember { mutableStateOf("3") }
    var selectedActionIndex by remember { mutableStateOf("0") }
    var availability by remember { mutableStateOf(true) }
    var alignment by remember { mutableStateOf(false) }

    // The list is rebuilt only when one of these six inputs changes; title, subtitle and cancel
    // text are not keys because they do not affect the actions. The wrapping state is never
    // written, so it acts as a cached value.
    val actions by remember(
        actionBtnTitle,
        actionBtnSubtitle,
        actionCount,
        selectedActionIndex,
        availability,
        alignment
    ) {
        // Unparsable count input such as an empty field or "abc" falls back to 3. A negative
        // number parses and is coerced to 0 below, so "-2" gives an empty list.
        val count = try {
            actionCount.toInt()
        } catch (_: NumberFormatException) {
            3
        }
        // Unparsable index input yields null, meaning no action is selected. An index outside the
        // list matches nothing either: with count 3 and index "5", all three actions are
        // unselected.
        val selectedIndex = try {
            selectedActionIndex.toInt()
        } catch (_: NumberFormatException) {
            null
        }
        // Titles are the base text plus the position, so the defaults give "Action0", "Action1",
        // "Action2", and an empty title field falls back to "Action". An empty subtitle field
        // gives a null subtitle rather than just the index. The comparison with true turns a null
        // index into false. Click handlers are empty.
        mutableStateOf(
            List(count.coerceAtLeast(0)) { i ->
                Action(
                    title = "${
                        if (actionBtnTitle.isNotEmpty()) actionBtnTitle else "Action"
                    }${i}",
                    subTitle = if (actionBtnSubtitle.isNotEmpty()) "${actionBtnSubtitle}${i}" else null,
                    enabled = availability,
                    isSelected = selectedIndex?.let { i == it } == true,
                    align = if (alignment) ActionAlign.START else ActionAlign.CENTER,
                ) {}
            }
        )
    }

    // Recreated on every recomposition because it is not remembered; its click handler is empty.
    val cancelAction = Action(title = cancelBtnTitle) {}

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        OutlinedTextField(
            value = title,
            modifier = Modifier.fillMaxWidth(),
            onValueChange = { title = it },
            label = { Text("Текст в заголовке") }
        )
        OutlinedTextField(
            value = subtitle,
            modifier = Modifier.fillMaxWidth(),
            onValueChange = { subtitle = it },
            label = { Text("Текст в описании") }
        )
        OutlinedTextField(
            value = cancelBtnTitle,
            modifier = Modifier.fillMaxWidth(),
            onValueChange = { cancelBtnTitle = it },
            label = { Text("Текст кнопки отмена") }
        )
        OutlinedTextField(
            value = actionBtnTitle,
            modifier = Modifier.fillMaxWidth(),
            onValueChange = { actionBtnTitle = it },
            label = { Text("Текст кнопки действия") }
        )
        OutlinedTextField(
            value = actionBtnSubtitle,
            modifier = Modifier.fillMaxWidth(),
            onValueChange = { actionBtnSubtitle = it },
            label = { Text("Текст описания для кнопки действия") }
        )
        OutlinedTextField(
            value = actionCount,
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            onValueChange = { actionCount = it },
            label = { Text("Количество кнопок действий") }
        )
        OutlinedTextField(
            value = selectedActionIndex,
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            onValueChange = { selectedActionIndex = it },
            label = { Text("Индекс выбранного действия") }
        )
        CheckBoxBlock(
            title = "Доступность действия из списка",
            checked = availability,
            onCheckedChange = { availability = it },
        )
        CheckBoxBlock(
            title = "Выравнивание слева (с начала)",
            checked = alignment,
            onCheckedChange = { alignment = it },
        )
        // An empty title makes TestBlock skip its heading. The ActionSheet entity is rebuilt from
        // the current state on each recomposition, so both the button and the preview use the
        // latest inputs.
        TestBlock(
            title = "",
            vm = vm,
            actionSheet = ActionSheet(
                title = title,
                subTitle = subtitle,
                actions = actions,
                bottomAction = cancelAction
            ),
        )
    }
}

@Suppress("MagicNumber")
@Composable
private fun ColumnScope.TestBlock(
    title: String,
    vm: DesignSystemActionSheetScreenVM,
    actionSheet: ActionSheet
) {
    // Screen height divided by 1.5 bounds the preview box; on an 800dp tall screen this is about
    // 533dp.
    val maxHeightActionSheet = LocalConfiguration.current.screenHeightDp.dp.div(1.5f)
    if (title.isNotEmpty()) {
        TitleBigBlock(title = title)
    }
    Row(
        modifier = Modifier
            .padding(top = 16.dp)
            .align(Alignment.CenterHorizontally),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The click hands the same entity shown in the preview to the view model, so both reflect
        // the same inputs.
        Button(
            ButtonStateUI(
                text = "Показать через навигацию",
                size = ButtonSize.M,
                style = ButtonStyle.FILL,
                state = ButtonState.DEFAULT,
                onClick = {
                    vm.showActionSheet(actionSheet)
                }
            )
        )
    }
    DividerBlock()
    TitleBigBlock(
        title = "Ниже между линиями показан Action sheet как он будет располагаться на экране, тут можно проверить состояние для разных тем"
    )
    // This 1dp line and the matching one after the box mark the top and bottom edges of the inline
    // preview.
    Spacer(
        modifier = Modifier.height(1.dp).fillMaxWidth()
            .background(AppThemeParam.colors.backgroundOverlay)
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(maxHeightActionSheet),
        contentAlignment = Alignment.TopStart
    ) {
        // The domain entity is converted to the UI state the ActionSheet view takes. The sheet is
        // anchored at the top start of the bounded box.
        ActionSheet(actionSheet = vm.mapToActionSheetUiState(actionSheet))
    }
    Spacer(
        modifier = Modifier.height(1.dp).fillMaxWidth()
            .background(AppThemeParam.colors.backgroundOverlay)
    )
    DividerBlock()
}

/**
 * Renders the whole screen inside AppTheme with the Russian locale, matching the Russian labels
 * used by the inputs.
 */
@Preview(group = "DesignSystemActionSheetScreen", name = "ru", locale = "ru")
@Composable
private fun TestDesignSystemActionSheetScreen() {
    AppTheme {
        DesignSystemActionSheetScreen()
    }
}
