/*
 * Renders a scrolling showcase of the design-system checkbox: twelve fixed rows pair each of four
 * states (default, error, disabled, disabled error) with each of three check types, grouped by
 * state and separated by 32dp gaps. After them comes an interactive group of one parent checkbox
 * and three indented children. Four remembered MutableState values hold their types. A child click
 * flips only that child, a parent click rewrites all three children, and a LaunchedEffect then
 * recomputes the parent from the children, so the parent's type is only ever set by that effect.
 */
package com.valvonix.feature.design_system.presentation.check_box

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.view.check_box.CheckBox
import com.valvonix.uikit.design_system.view.check_box.CheckBoxState
import com.valvonix.uikit.design_system.view.check_box.CheckBoxStateUI
import com.valvonix.uikit.design_system.view.check_box.CheckBoxType

@Composable
internal fun DesignSystemCheckBoxScreen() {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each static row gets a constant type and an empty click lambda, so its display never
        // changes when clicked.
        CheckBox(
            CheckBoxStateUI(
                CheckBoxState.DEFAULT,
                CheckBoxType.UNCHECKED,
                buildAnnotatedString { append("Checkbox text") },
                {},
            )
        )
        CheckBox(
            CheckBoxStateUI(
                CheckBoxState.DEFAULT,
                CheckBoxType.CHECKED,
                buildAnnotatedString { append("Checkbox text") },
                {},
            )
        )
        CheckBox(
            CheckBoxStateUI(
                CheckBoxState.DEFAULT,
                CheckBoxType.INDETERMINATE,
                buildAnnotatedString { append("Checkbox text") },
                {},
            )
        )
        // Each 32dp spacer separates one state group from the next, and the last one ends the
        // interactive group.
        Spacer(modifier = Modifier.size(32.dp))
        CheckBox(
            CheckBoxStateUI(
                CheckBoxState.DEFAULT_ERROR,
                CheckBoxType.UNCHECKED,
                buildAnnotatedString { append("Checkbox text") },
                {},
            )
        )
        CheckBox(
            CheckBoxStateUI(
                CheckBoxState.DEFAULT_ERROR,
                CheckBoxType.CHECKED,
                buildAnnotatedString { append("Checkbox text") },
                {},
            )
        )
        CheckBox(
            CheckBoxStateUI(
                CheckBoxState.DEFAULT_ERROR,
                CheckBoxType.INDETERMINATE,
                buildAnnotatedString { append("Checkbox text") },
                {},
            )
        )
        Spacer(modifier = Modifier.size(32.dp))
        CheckBox(
            CheckBoxStateUI(
                CheckBoxState.DISABLED,
                CheckBoxType.UNCHECKED,
                buildAnnotatedString { append("Checkbox text") },
                {},
            )
        )
        CheckBox(
            CheckBoxStateUI(
                CheckBoxState.DISABLED,
                CheckBoxType.CHECKED,
                buildAnnotatedString { append("Checkbox text") },
                {},
            )
        )
        CheckBox(
            CheckBoxStateUI(
                CheckBoxState.DISABLED,
                CheckBoxType.INDETERMINATE,
                buildAnnotatedString { append("Checkbox text") },
                {},
            )
        )
        Spacer(modifier = Modifier.size(32.dp))
        CheckBox(
            CheckBoxStateUI(
                CheckBoxState.DISABLED_ERROR,
                CheckBoxType.UNCHECKED,
                buildAnnotatedString { append("Checkbox text") },
                {},
            )
        )
        CheckBox(
            CheckBoxStateUI(
                CheckBoxState.DISABLED_ERROR,
                CheckBoxType.CHECKED,
                buildAnnotatedString { append("Checkbox text") },
                {},
            )
        )
        CheckBox(
            CheckBoxStateUI(
                CheckBoxState.DISABLED_ERROR,
                CheckBoxType.INDETERMINATE,
                buildAnnotatedString { append("Checkbox text") },
                {},
            )
        )
        Spacer(modifier = Modifier.size(32.dp))
        // The remembered states survive recomposition: A is the parent, and B, C and D are the
        // children. All four start UNCHECKED, which already agrees with the derivation rule below,
        // so the first run of the effect leaves the parent unchanged.
        val checkBoxStateTypeA = remember {
            mutableStateOf(CheckBoxType.UNCHECKED)
        }
        val checkBoxStateTypeB = remember {
            mutableStateOf(CheckBoxType.UNCHECKED)
        }
        val checkBoxStateTypeC = remember {
            mutableStateOf(CheckBoxType.UNCHECKED)
        }
        val checkBoxStateTypeD = remember {
            mutableStateOf(CheckBoxType.UNCHECKED)
        }
        // The parent's click does not write its own state. It passes all four states to
        // toggleAllCheckBoxes, which changes only the children, and the parent's new type arrives
        // when the effect reruns.
        CheckBox(
            CheckBoxStateUI(
                CheckBoxState.DEFAULT,
                checkBoxStateTypeA.value,
                buildAnnotatedString { append("Checkbox text") },
                { toggleAllCheckBoxes(checkBoxStateTypeA, checkBoxStateTypeB, checkBoxStateTypeC, checkBoxStateTypeD) },
            )
        )
        // The 16dp horizontal padding indents the children under the parent row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each child reads its state's value during composition, so a write from its toggle
            // recomposes this block with the new type and also restarts the effect below.
            val firstChild = CheckBoxStateUI(
                CheckBoxState.DEFAULT,
                checkBoxStateTypeB.value,
                buildAnnotatedString { append("Checkbox text") },
                { toggleCheckBoxValueA(checkBoxStateTypeB) },
            )
            val secondChild = CheckBoxStateUI(
                CheckBoxState.DEFAULT,
                checkBoxStateTypeC.value,
                buildAnnotatedString { append("Checkbox text") },
                { toggleCheckBoxValueB(checkBoxStateTypeC) },
            )
            val thirdChild = CheckBoxStateUI(
                CheckBoxState.DEFAULT,
                checkBoxStateTypeD.value,
                buildAnnotatedString { append("Checkbox text") },
                { toggleCheckBoxValueC(checkBoxStateTypeD) },
            )
            // Derives the parent checkbox type from its children
            LaunchedEffect(checkBoxStateTypeB.value, checkBoxStateTypeC.value, checkBoxStateTypeD.value) {
                // The effect is keyed on the three child values and restarts whenever any of them
                // changes. For example, B=CHECKED, C=UNCHECKED and D=UNCHECKED fail both "all"
                // tests and match "any CHECKED", so the parent becomes INDETERMINATE. If no branch
                // matches, the parent keeps its previous value. That cannot happen here, because
                // children are only ever set to CHECKED or UNCHECKED.
                val childTypes = listOf(checkBoxStateTypeB.value, checkBoxStateTypeC.value, checkBoxStateTypeD.value)
                when {
                    childTypes.all { it == CheckBoxType.CHECKED } -> {
                        checkBoxStateTypeA.value = CheckBoxType.CHECKED
                    }
                    childTypes.all { it == CheckBoxType.UNCHECKED } -> {
                        checkBoxStateTypeA.value = CheckBoxType.UNCHECKED
                    }
                    // This branch is reached only with a mix of CHECKED and UNCHECKED children,
                    // because the two "all" checks above have already ruled out the uniform cases.
                    childTypes.any { it == CheckBoxType.CHECKED } -> {
                        checkBoxStateTypeA.value = CheckBoxType.INDETERMINATE
                    }
                }
            }
            CheckBox(firstChild)
            CheckBox(secondChild)
            CheckBox(thirdChild)
        }
        Spacer(modifier = Modifier.size(32.dp))
    }
}

/**
 * Decides from the parent's current type. UNCHECKED checks every child, while CHECKED or
 * INDETERMINATE unchecks every child. So clicking an INDETERMINATE parent with one checked child
 * clears all three, and the effect then sets the parent to UNCHECKED. The parent is left as it was
 * until the effect runs after the children change.
 */
private fun toggleAllCheckBoxes(
    parentStateType: MutableState<CheckBoxType>,
    stateTypeB: MutableState<CheckBoxType>,
    stateTypeC: MutableState<CheckBoxType>,
    stateTypeD: MutableState<CheckBoxType>
) {
    when (parentStateType.value) {
        CheckBoxType.UNCHECKED -> {
            stateTypeB.value = CheckBoxType.CHECKED
            stateTypeC.value = CheckBoxType.CHECKED
            stateTypeD.value = CheckBoxType.CHECKED
        }
        CheckBoxType.CHECKED,
        CheckBoxType.INDETERMINATE -> {
            stateTypeB.value = CheckBoxType.UNCHECKED
            stateTypeC.value = CheckBoxType.UNCHECKED
            stateTypeD.value = CheckBoxType.UNCHECKED
        }
    }
}

/**
 * Flips the first child. UNCHECKED becomes CHECKED, and any other value, including INDETERMINATE,
 * becomes UNCHECKED. The effect then rederives the parent.
 */
private fun toggleCheckBoxValueA(stateType: MutableState<CheckBoxType>) {
    if (stateType.value == CheckBoxType.UNCHECKED) {
        stateType.value = CheckBoxType.CHECKED
    } else {
        stateType.value = CheckBoxType.UNCHECKED
    }
}

/**
 * Applies the same UNCHECKED-to-CHECKED, otherwise-UNCHECKED flip to the second child's state.
 */
private fun toggleCheckBoxValueB(stateType: MutableState<CheckBoxType>) {
    if (stateType.value == CheckBoxType.UNCHECKED) {
        stateType.value = CheckBoxType.CHECKED
    } else {
        stateType.value = CheckBoxType.UNCHECKED
    }
}

/**
 * Applies the same flip to the third child's state. After it, the effect sees the new value as a
 * changed key and updates the parent.
 */
private fun toggleCheckBoxValueC(stateType: MutableState<CheckBoxType>) {
    if (stateType.value == CheckBoxType.UNCHECKED) {
        stateType.value = CheckBoxType.CHECKED
    } else {
        stateType.value = CheckBoxType.UNCHECKED
    }
}
