/*
 * The public composable creates a view model with a composition-bound coroutine scope and keeps it
 * across recompositions. It collects the view model's UI state and forwards each new outer state
 * through an effect. It then renders the private overload, which shows a bottom sheet with a
 * title, a subtitle and a confirm button, and swallows back presses.
 */
package com.valvonix.feature.restricted_country.presentation.ui.bs

import androidx.activity.compose.BackHandler
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.valvonix.feature.restricted_country.R
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheet
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheetUiState
import com.valvonix.uikit.design_system.view.bottom_sheet.ButtonAction

@Composable
fun RestrictCountryBottomSheet(outerUiState: RestrictCountryBottomSheetOuterUiState) {
    val scope = rememberCoroutineScope()
    // remember has no keys, so the view model only ever receives the first outerUiState; later
    // values reach it only through the LaunchedEffect below.
    val vm = remember { RestrictCountryBottomSheetVM(scope, outerUiState) }
    val uiState = vm.uiStateFlow.collectAsState().value
    // Keyed on outerUiState, the effect runs again only when a state unequal to the previous one
    // arrives.
    LaunchedEffect(key1 = outerUiState) {
        uiState.onChangeOuterUiState(outerUiState)
    }
    RestrictCountryBottomSheet(uiState)
}

/**
 * Renders the private overload with test state in the ru and fa locales, and also at 360 and 600
 * dp widths.
 */
@Preview(group = "RestrictCountryBottomSheet", locale = "ru", name = "ru")
@Preview(group = "RestrictCountryBottomSheet", locale = "fa", name = "fa")
@Preview(group = "RestrictCountryBottomSheet", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "RestrictCountryBottomSheet", locale = "ru", name = "large ru", widthDp = 600)
@Composable
private fun TestRestrictCountryBottomSheet() {
    AppTheme {
        Surface {
            RestrictCountryBottomSheet(testRestrictCountryBottomSheetUiState)
        }
    }
}

@Composable
private fun RestrictCountryBottomSheet(state: RestrictCountryBottomSheetUiState) {
    val context = LocalContext.current

    // Intercept back presses without acting on them
    BackHandler {}

    with(state) {
        BottomSheet(
            BottomSheetUiState.TitleSubtitleMessageTwoButton(
                title = title,
                subtitle = subtitle,
                buttonAction1 = ButtonAction(
                    title = context.getString(R.string.restrict_country_btn_confirm),
                    onClick = onClickConfirm,
                )
            )
        )
    }
}
