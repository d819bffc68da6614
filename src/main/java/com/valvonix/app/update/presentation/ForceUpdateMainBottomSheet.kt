/*
 * Lays out the body of a forced update prompt: a medium-weight title, a gray version line and a
 * full-width update button, stacked top to bottom. The column aligns its children to the start, so
 * each text and the button set CenterHorizontally themselves. The composable keeps no state, and
 * the caller's onClick goes straight to the button, so the caller decides what tapping update
 * does.
 */
package com.valvonix.app.update.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valvonix.R
import com.valvonix.feature.common.presentation.ui.old.paragraph01
import com.valvonix.resource.ui.theme.gray80
import com.valvonix.uikit.view.StyledButton

@Composable
fun ForceUpdateMainBottomSheet(onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = paragraph01,
            text = stringResource(id = R.string.recomendation_update_title),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(10.dp))

        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = paragraph01,
            text = stringResource(id = R.string.app_version, "2.1.120"),
            textAlign = TextAlign.Center,
            color = gray80
        )

        // The gap before the button is 32 dp, wider than the 10 dp between the two texts.
        Spacer(Modifier.height(32.dp))

        // The button already fills the width, so centering it changes nothing unless that modifier
        // is removed.
        StyledButton(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            text = stringResource(id = R.string.update),
            onClick = onClick
        )
    }
}
