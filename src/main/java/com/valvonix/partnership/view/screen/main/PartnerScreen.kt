/*
 * Renders the partnership screen. It creates a PartnershipVM, collects its state, and builds a
 * two-line annotated detail text by swapping placeholders in string resources for highlighted
 * values. It then wraps the content in a ScreenContainer. The private content composable lays out
 * a nav bar above a scrolling column holding a warning row, the code entry view seeded with the
 * initial code, the detail text, the partner list, a divider and the conditions text. Both the
 * container and the nav bar arrow take their back handling from the same uiState.onBack.
 */
package com.valvonix.partnership.view.screen.main

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.partnership.view.ui.enter_code.EnterPartnerCodeView
import com.valvonix.partnership.view.ui.partner_list.PartnerListView
import com.valvonix.resource.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.testTagAndId

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun PartnerScreen(
    initialPartnerCode: String,
) {
    // remember keeps one PartnershipVM across recompositions; without it every recomposition would
    // build a fresh view model and reset its state. The instance is dropped when PartnerScreen
    // leaves the composition.
    val viewModel = remember { PartnershipVM() }
    // collectAsState recomposes this function whenever the flow emits, so uiState follows the
    // latest value.
    val uiState by viewModel.uiState.collectAsState()

    val partnerDetails1 = stringResource(id = R.string.partner_details1)
    val partnerDetails2 = stringResource(id = R.string.partner_details2)
    // These literal markers must appear exactly in partner_details1 and partner_details2, or the
    // matching line is left out of the result.
    val partnerQuantityPlaceholder = "##QUANTITY##"
    val partnerDaysPlaceholder = "##DAYS##"
    val partnerQuantityText = stringResource(id = R.string.partner_applications_quantity)
    val partnerDaysText = stringResource(id = R.string.partner_application_days)
    // Both highlighted spans use this primary text colour, while the rest of the text takes the
    // secondary colour set on the Text below.
    val quantityColor = AppThemeParam.colors.textPrimary

    // Replaces the placeholders with the highlighted quantity and days values
    val partnerDetailsText = buildAnnotatedString {
        // Example: for "Up to ##QUANTITY## requests" with a quantity text of "5", the output is
        // "Up to ", then "5" in quantityColor, then " requests". Only the first occurrence of the
        // marker is replaced.
        val markerIndex = partnerDetails1.indexOf(partnerQuantityPlaceholder)
        // When the marker is absent, indexOf returns -1 and the whole first line is omitted rather
        // than shown unmodified.
        if (markerIndex >= 0) {
            append(partnerDetails1.substring(0, markerIndex))
            withStyle(
                style = SpanStyle(quantityColor)
            ) {
                append(partnerQuantityText)
            }
            // Skips the marker by its length to append the tail, which is empty when the marker
            // ends the string.
            append(partnerDetails1.substring(markerIndex + partnerQuantityPlaceholder.length))
        }
        val daysIndex = partnerDetails2.indexOf(partnerDaysPlaceholder)
        if (daysIndex >= 0) {
            // The newline is added only when the second line is present, so a missing first line
            // leaves the text starting with a line break.
            append("\n")
            append(partnerDetails2.substring(0, daysIndex))
            withStyle(
                style = SpanStyle(quantityColor)
            ) {
                append(partnerDaysText)
            }
            append(partnerDetails2.substring(daysIndex + partnerDaysPlaceholder.length))
        }
    }

    ScreenContainer(
        state = BottomNavBarOuterUiState(false),
        onBack = uiState.onBack
    ) {
        // The initial code passes straight through; this screen keeps no copy of it in its own
        // state.
        PartnerScreenContent(
            uiState = uiState,
            partnerCode = initialPartnerCode,
            partnerDetailsText = partnerDetailsText,
        )
    }
}

@Composable
private fun PartnerScreenContent(
    uiState: UiState,
    partnerCode: String,
    partnerDetailsText: AnnotatedString,
) {
    // The outer column keeps the NavBar fixed while the inner column scrolls beneath it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppThemeParam.colors.backgroundPrimary)
            .testTagAndId("AccountScreenColumn"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NavBar(
            iconState = NavBarIconState.Arrow(onClick = uiState.onBack),
            titleState = NavBarTitleState.Texts(
                title = stringResource(id = com.valvonix.partnership.R.string.partner_title)
            ),
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.padding(vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // With a null contentDescription, accessibility services skip the icon, and the
                // warning text beside it carries the meaning.
                Icon(
                    painter = painterResource(id = com.valvonix.partnership.R.drawable.ic_ds_info),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = AppThemeParam.colors.iconsTertiary,
                )

                Text(
                    modifier = Modifier.padding(start = 10.dp),
                    text = stringResource(id = R.string.partner_warning),
                    style = AppThemeParam.typography.subhead,
                    color = AppThemeParam.colors.textPrimary,
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // Receives only the initial code and no callbacks from uiState.
            EnterPartnerCodeView(partnerCode)

            Text(modifier = Modifier.padding(vertical = 10.dp),
                text = partnerDetailsText,
                style = AppThemeParam.typography.footnote,
                color = AppThemeParam.colors.textSecondary,
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Takes no parameters and gets nothing from uiState.
            PartnerListView()

            Spacer(modifier = Modifier.height(48.dp))

            // A 1 dp full-width Box filled with the stroke colour acts as a divider above the
            // conditions text.
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(AppThemeParam.colors.strokePrimary)
            )

            Text(
                modifier = Modifier.padding(vertical = 12.dp),
                text = stringResource(id = R.string.partner_conditions),
                style = AppThemeParam.typography.caption1,
                color = AppThemeParam.colors.textTertiary,
            )
        }
    }
}
