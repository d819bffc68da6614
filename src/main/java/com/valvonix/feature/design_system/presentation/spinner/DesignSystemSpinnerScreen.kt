/*
 * Shows every spinner variant in the design-system catalogue. The internal screen wraps
 * SpinnerScreenPreview in a container titled "Spinner". The preview builds a map from SpinnerType
 * to sizes and draws one row per type, each row holding the five sizes M, L, XL, XXL and XXXL. The
 * rows stack in a vertically scrollable column with 16 dp side padding and a gap between
 * neighbouring rows.
 */
package com.valvonix.feature.design_system.presentation.spinner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.design_system.view.spinner.Spinner
import com.valvonix.uikit.design_system.view.spinner.SpinnerSize
import com.valvonix.uikit.design_system.view.spinner.SpinnerStateUI
import com.valvonix.uikit.design_system.view.spinner.SpinnerType

@Composable
internal fun DesignSystemSpinnerScreen() {
    DesignSystemScreenContainer(title = "Spinner") {
        SpinnerScreenPreview()
    }
}

@Composable
fun SpinnerScreenPreview() {
    // mapOf keeps insertion order, so the rows appear as ALL, BUTTON_FILL, BUTTON_OUTLINE and then
    // BUTTON_TRANSLUCENT_GHOST. The map is not remembered, so it is rebuilt on each recomposition.
    val spinners = mapOf(
        SpinnerType.ALL to listOf(
            SpinnerSize.M,
            SpinnerSize.L,
            SpinnerSize.XL,
            SpinnerSize.XXL,
            SpinnerSize.XXXL
        ),
        SpinnerType.BUTTON_FILL to listOf(
            SpinnerSize.M,
            SpinnerSize.L,
            SpinnerSize.XL,
            SpinnerSize.XXL,
            SpinnerSize.XXXL
        ),
        SpinnerType.BUTTON_OUTLINE to listOf(
            SpinnerSize.M,
            SpinnerSize.L,
            SpinnerSize.XL,
            SpinnerSize.XXL,
            SpinnerSize.XXXL
        ),
        SpinnerType.BUTTON_TRANSLUCENT_GHOST to listOf(
            SpinnerSize.M,
            SpinnerSize.L,
            SpinnerSize.XL,
            SpinnerSize.XXL,
            SpinnerSize.XXXL
        )
    )
    // Kept as a Float and turned into dp only at the Spacer, which gives a 32.dp gap.
    val spacingBetweenSpinnerTypes = 32f

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Destructures each entry into the spinner type (key) and its list of sizes (value); every
        // row gets the same five sizes.
        spinners.forEach { (key, value) ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                // The row's SpaceBetween spreads the spinners over the full width. Bottom
                // alignment lines up their lower edges, since sizes from M to XXXL differ in
                // height.
                value.forEach {
                    Spinner(SpinnerStateUI(size = it, type = key))
                }
            }
            // Spacers go only between the rows, not after the last one
            if (key != spinners.keys.last()) {
                // keys.last() is the final key in insertion order, BUTTON_TRANSLUCENT_GHOST. So
                // the four rows get three 32 dp spacers and nothing trails the last row.
                Spacer(modifier = Modifier.size(spacingBetweenSpinnerTypes.dp))
            }
        }
    }
}
