/*
 * Shows the document verification screen from a view model's state stream. The public composable
 * creates a view model tied to this composition, collects its UI state, and hands the state and
 * the view model's action handler to a stateless internal composable. The internal composable
 * hides the bottom bar, sends both the system back action and the arrow in the top bar to OnBack,
 * and layers a skeleton, an optional status block and a loader. Previews render fixed test states
 * in two locales and at two widths.
 */
package com.valvonix.feature.profile.presentation.ui.document.verify

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.profile.R
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.design_system.view.status_block.StatusBlock
import com.valvonix.uikit.design_system.view.status_block.StatusBlockUiState

@Composable
fun DocumentVerifyScreen() {
    // The view model gets a scope from rememberCoroutineScope, which is cancelled when this
    // composable leaves the composition, so the view model's work stops then too.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // remember keeps one view model across recompositions; without it every recomposition would
    // build a new view model and reset its state.
    val vm = remember {
        DocumentVerifyScreenVM(scope, context)
    }

    // The returned State changes on each emission of the flow and triggers recomposition with the
    // new value.
    val uiState = vm.uiStateFlow.collectAsState()

    // The method reference sends every UI action straight to the view model's processAction.
    DocumentVerifyScreen(uiState.value, vm::processAction)
}

@Composable
internal fun DocumentVerifyScreen(
    uiState: DocumentVerifyScreenUiState,
    onAction: (DocumentVerifyScreenUiAction) -> Unit,
) = ScreenContainer(
    backgroundColor = AppThemeParam.colors.backgroundPrimary,
    navigationBarColor = AppThemeParam.colors.backgroundPrimary,
    state = BottomNavBarOuterUiState(isVisible = false),
    onBack = { onAction(DocumentVerifyScreenUiAction.OnBack) },
) {
    // When the state is empty, the container draws nothing inside it, but its onBack still sends
    // OnBack.
    if (!uiState.isEmpty) {
        Scaffold(
            containerColor = AppThemeParam.colors.backgroundPrimary,
            topBar = {
                NavBar(
                    iconState = NavBarIconState.Arrow { onAction(DocumentVerifyScreenUiAction.OnBack) },
                    titleState = NavBarTitleState.Texts(
                        title = stringResource(R.string.verification_document_title),
                    ),
                )
            }
        ) { padding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
            ) {
                // Box stacks its children in declaration order, so the skeleton sits lowest, the
                // status block above it and the loader on top. The skeleton block is composed on
                // every pass, with isSkeleton passed in as hasSkeleton.
                StatusBlock(
                    state = StatusBlockUiState.Skeleton(
                        hasSkeleton = uiState.isSkeleton,
                        contentPadding = PaddingValues(16.dp),
                    ),
                )

                // A null statusBlock adds nothing to the stack.
                uiState.statusBlock?.let { statusBlock ->
                    StatusBlock(
                        state = statusBlock,
                    )
                }

                // The loader block is always composed, with isLoading passed as withLoader, and it
                // is placed last so that it is drawn over the other two blocks.
                StatusBlock(
                    state = StatusBlockUiState.Load(
                        withLoader = uiState.isLoading,
                    ),
                )
            }
        }
    }
}

@Preview(group = "DocumentVerifyScreen", locale = "ru", name = "ru")
@Preview(group = "DocumentVerifyScreen", locale = "fa", name = "fa")
@Preview(group = "DocumentVerifyScreen", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "DocumentVerifyScreen", locale = "ru", name = "large ru", widthDp = 600)
@Composable
private fun TestDocumentVerifyScreen() {
    // The previews pass fixed states and a no-op action handler, so no view model or coroutine
    // scope is created.
    AppTheme {
        DocumentVerifyScreen(
            uiState = initialDocumentVerifyScreenUiState,
            onAction = {},
        )
    }
}

@Preview(group = "DocumentVerifyScreen", locale = "ru", name = "ru")
@Preview(group = "DocumentVerifyScreen", locale = "fa", name = "fa")
@Preview(group = "DocumentVerifyScreen", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "DocumentVerifyScreen", locale = "ru", name = "large ru", widthDp = 600)
@Composable
private fun TestDocumentVerifyScreenCancelled() {
    // Renders the cancelled test state through the same stateless composable.
    AppTheme {
        DocumentVerifyScreen(
            uiState = testDocumentVerifyScreenUiStateCancelled,
            onAction = {},
        )
    }
}

@Preview(group = "DocumentVerifyScreen", locale = "ru", name = "ru")
@Preview(group = "DocumentVerifyScreen", locale = "fa", name = "fa")
@Preview(group = "DocumentVerifyScreen", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "DocumentVerifyScreen", locale = "ru", name = "large ru", widthDp = 600)
@Composable
private fun TestDocumentVerifyScreenRejected() {
    // Renders the rejected test state through the same stateless composable.
    AppTheme {
        DocumentVerifyScreen(
            uiState = testDocumentVerifyScreenUiStateRejected,
            onAction = {},
        )
    }
}
