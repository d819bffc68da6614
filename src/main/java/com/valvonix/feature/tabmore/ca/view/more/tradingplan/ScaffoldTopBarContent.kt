/*
 * Builds the trading plan screen's top app bar as a composable value. The title comes from a
 * string resource, the back action calls onNavigate with -1, and a more-options icon button opens
 * the Action bottom sheet through openSheet. That button uses the same scope, sheet state and
 * current-sheet holder as the scaffold body.
 */
package com.valvonix.feature.tabmore.ca.view.more.tradingplan

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.valvonix.feature.tabmore.R
import com.valvonix.uikit.view.ViewTopAppBar

import kotlinx.coroutines.CoroutineScope

// region Scaffold TopBar Content
internal class ScaffoldTopBarContent(
    private val onNavigate: (Int) -> Unit,
    private val dirty: Int,
    private val scope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState,
    private val currentBottomSheet: MutableState<BottomSheetScreen>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // remember is keyed on onNavigate, so ViewTopAppBar keeps the same back callback across
        // recompositions and gets a new one only when onNavigate changes.
        ViewTopAppBar(
            title = stringResource(id = R.string.trading_plan_view_title),
            onNavigate = remember(onNavigate) { { onNavigate(-1) } },
            actionButton = {
                IconButton(
                    onClick = {
                        openSheet(
                            scope,
                            bottomSheetState,
                            currentBottomSheet,
                            BottomSheetScreen.Action
                        )
                    }
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_more_horiz),
                        contentDescription = null
                    )
                }
            }
        )
    }
}
