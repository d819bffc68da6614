/*
 * Draws one selected-country chip: a country flag in the top-start corner of a square box, with a
 * small delete button overlapping its bottom-end corner. The public composable creates a view
 * model keyed on the country code, collects its state flow and hands each state to a private
 * stateless overload that does all the drawing. The preview drives that same overload with the
 * shared test state. Flags are fetched as SVG through Coil from the state's URL, and a
 * question-mark drawable stands in while loading, on error or when no URL is given. In skeleton
 * state the delete button is disabled and its glyph shows a placeholder.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.valvonix.feature.premiumanalytics.R
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.modifier.placeholderShapeForIcon
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun SelectedCountryItem(
    countryCode: String
) {
    // This scope is cancelled when the item leaves the composition, so coroutines the view model
    // starts in it stop with the item.
    val scope = rememberCoroutineScope()
    // Keyed on countryCode: recompositions reuse the same view model, and a new one is built only
    // when the code changes.
    val vm = remember(countryCode) { SelectedCountryItemVM(scope, countryCode) }
    // collectAsState with no initial value requires a StateFlow, and each new value recomposes the
    // stateless overload below.
    val uiState by vm.uiStateFlow.collectAsState()

    SelectedCountryItem(
        uiState = uiState
    )
}

@Composable
private fun SelectedCountryItem(
    uiState: SelectedCountryItemUiState
) {
    // Modifiers apply outer to inner, so the 16dp end padding sits outside the 49dp size, giving a
    // 65dp-wide slot. The 44dp flag and the 24dp button together span 68dp inside 49dp, so they
    // overlap by 19dp.
    Box(
        Modifier
            .padding(end = 16.dp)
            .size(sizeSelectedCountryItem)
    ) {
        // Icon country
        Box(
            modifier = Modifier
                .size(44.dp)
                .align(Alignment.TopStart)
        ) {
            // An empty URL skips the network request entirely and shows a tinted question mark
            // instead. The test state takes this branch.
            if (uiState.iconUrl.isNotEmpty()) {
                    // The SVG decoder factory lets Coil decode vector flag files, which its
                    // default decoders cannot.
                    val imageRequest = ImageRequest.Builder(LocalContext.current)
                        .data(uiState.iconUrl)
                        .decoderFactory(SvgDecoder.Factory())
                        .build()

                // Both branches use the same test tag, so UI tests find the icon whichever one is
                // taken.
                AsyncImage(
                    model = imageRequest,
                    contentDescription = "Country icon",
                    contentScale = ContentScale.Crop,
                    placeholder = painterResource(R.drawable.ic_ds_question),
                    error = painterResource(R.drawable.ic_ds_question),
                    modifier = Modifier
                        .then(
                            Modifier
                                .fillMaxSize()
                                .testTagAndId("SelectedCountryItem.CountryIcon"),
                        ),
                )
            } else {
                Image(
                    painter = painterResource(R.drawable.ic_ds_question),
                    contentDescription = "Default country icon",
                    colorFilter = ColorFilter.tint(AppThemeParam.colors.controlsSecondaryActive),
                    modifier = Modifier
                        .then(
                            Modifier
                                .fillMaxSize()
                                .testTagAndId("SelectedCountryItem.CountryIcon"),
                        ),
                )
            }
        }

        Box(
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.BottomEnd)
        ) {
            // While skeleton is true the button is disabled, so the callback from the state cannot
            // fire.
            IconButton(
                modifier = Modifier.testTagAndId("SelectedCountryItem.IconButton.DeleteSelected"),
                enabled = !uiState.isSkeleton,
                onClick = uiState.onDeleteSelected,
            ) {
                // The background fill behind the cross glyph masks the corner of the flag it
                // overlaps. The placeholder modifier swaps in a skeleton shape while loading.
                Icon(
                    modifier = Modifier
                        .background(
                            color = AppThemeParam.colors.backgroundPrimary
                        )
                        .size(24.dp)
                        .placeholder(
                            uiState.isSkeleton,
                            placeholderShapeForIcon
                        ),
                    painter = painterResource(R.drawable.ic_ds_cross_circle),
                    contentDescription = "Delete selected country",
                    tint = AppThemeParam.colors.controlsSecondaryActive
                )
            }
        }
    }
}

/**
 * The fa locale is right-to-left, where TopStart and BottomEnd mirror. This checks that the
 * overlap still lands on the correct corner.
 */
@Preview(group = "SelectedCountryItem", name = "ru", locale = "ru")
@Preview(group = "SelectedCountryItem", name = "fa", locale = "fa")
@Preview(group = "SelectedCountryItem", name = "small ru", locale = "ru", widthDp = 360)
@Preview(group = "SelectedCountryItem", name = "large ru", locale = "ru", widthDp = 600)
@Composable
private fun TestSelectedCountryItem() {
    AppTheme {
        SelectedCountryItem(
            uiState = testSelectedCountryItemUiState
        )
    }
}

/**
 * This is the inner square's side, not counting the 16dp end padding.
 */
val sizeSelectedCountryItem = 49.dp
