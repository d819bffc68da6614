/*
 * Shows a scrollable showcase of ActionButton variants inside the design-system screen container
 * titled "Action button". Four buttons cover every pairing of short or long text with or without
 * an icon, separated by 16dp spacers. Their click handlers do nothing, so the screen serves only
 * for visual inspection.
 */
package com.valvonix.feature.design_system.presentation.action_button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valvonix.feature.design_system.R
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.design_system.view.action_button.ActionButton
import com.valvonix.uikit.design_system.view.action_button.ActionButtonStateUI

@Composable
fun DesignSystemActionButtonScreen() {
    DesignSystemScreenContainer(
        title = "Action button"
    ) {
        // Padding is applied before verticalScroll, so the 16dp side inset stays fixed while the
        // content scrolls inside it and can exceed the container height.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Baseline case: a short label with the star icon.
            ActionButton(
                actionButtonState = ActionButtonStateUI(
                    text = "Short text",
                    onClick = {},
                    iconId = R.drawable.ic_ds_star_fill
                )
            )

            Spacer(Modifier.size(16.dp))

            // A long label with the icon shows how ActionButton lays out text that cannot fit on
            // one line beside the icon.
            ActionButton(
                actionButtonState = ActionButtonStateUI(
                    text = "Long text deryuhiojk dctfvgybihunoijmko fcvgbhnjmk;l vghbjnkml fvghbjnkml, vghbjnklm,",
                    onClick = {},
                    iconId = R.drawable.ic_ds_star_fill
                )
            )

            Spacer(Modifier.size(16.dp))

            // The same short label with iconId null shows the layout when no icon is drawn.
            ActionButton(
                actionButtonState = ActionButtonStateUI(
                    text = "Short text",
                    onClick = {},
                    iconId = null
                )
            )

            Spacer(Modifier.size(16.dp))

            // A long label without an icon completes the four text and icon combinations.
            ActionButton(
                actionButtonState = ActionButtonStateUI(
                    text = "Long text deryuhiojk dctfvgybihunoijmko fcvgbhnjmk;l vghbjnkml fvghbjnkml, vghbjnklm,",
                    onClick = {},
                    iconId = null
                )
            )
        }
    }
}
