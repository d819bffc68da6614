/*
 * Renders one editable favourite row for a symbol. The public composable creates a view model
 * keyed on the symbol id and collects its state flow. It passes that state and the model's
 * processAction to the internal stateless row. The row shows a delete button, the symbol block and
 * a move handle. While the state is a skeleton, both buttons show placeholders and the delete
 * button stays disabled. The previews render the stateless row with fixed test state inside the
 * app theme.
 */
package com.valvonix.quotes.presentation.favourite.edit.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.RemoveCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.quotes.presentation.view.symbol.SymbolBlock
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.utils.placeholder
import com.valvonix.uikit.utils.testTagAndId
import kotlinx.coroutines.CoroutineScope

@Composable
fun FavouriteEditItem(
    symbolId: String,
    parentCoroutineScope: CoroutineScope,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Keying remember on symbolId keeps one view model across recompositions and builds a new one
    // only when the id changes. Without the key, every recomposition would create a fresh model
    // and lose its state.
    val vm = remember(symbolId) {
        FavouriteEditItemVM(coroutineScope, parentCoroutineScope, context, symbolId)
    }
    // collectAsState without an initial value needs a StateFlow. It reads the current value at
    // once and recomposes this function on each new emission.
    val uiState: FavouriteEditItemUiState = vm.uiStateFlow.collectAsState().value

    // The method reference sends every row action, now only OnDelete, straight to the view model.
    FavouriteEditItem(
        state = uiState,
        onAction = vm::processAction,
    )
}

/**
 * Row with a delete button, the symbol block and a (disabled) move handle.
 */
@Composable
internal fun FavouriteEditItem(
    state: FavouriteEditItemUiState,
    onAction: (FavouriteEditItemUiAction) -> Unit,
) {
    // Arguments are positional after the modifier, so the lambda below is the onClick and the null
    // is the icon's content description.
    Box(modifier = Modifier.padding(16.dp), contentAlignment = Alignment.TopStart) {
        Row(Modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {

            // --- delete
            IconButton(
                { onAction(FavouriteEditItemUiAction.OnDelete) },
                modifier = Modifier
                    .placeholder(state.isSkeleton)
                    .size(20.dp)
                    .testTagAndId("FavouriteEditItem.IconButton.Delete"),
                enabled = !state.isSkeleton,
            ) {
                // A null content description leaves the icon without its own accessibility label.
                Icon(
                    Icons.Default.RemoveCircle, null,
                    tint = MaterialTheme.colorScheme.error
                )
            }

            Spacer(modifier = Modifier.width(12.dp))
            SymbolBlock(symbolId = state.symbolId)
            Spacer(modifier = Modifier.width(12.dp))

            // --- move
            IconButton(
                onClick = {},
                modifier = Modifier
                    .placeholder(state.isSkeleton)
                    .size(20.dp)
                    .testTagAndId("FavouriteEditItem.IconButton.Move"),
                enabled = false,
            ) {
                Icon(Icons.Default.DragHandle, null)
            }
        }
    }
}

/**
 * The fa locale is right-to-left, so the Row's Start arrangement mirrors the row there. The 360
 * and 600 widths check narrow and wide layouts.
 */
@Preview(group = "FavouriteEditItem", name = "ru", locale = "ru")
@Preview(group = "FavouriteEditItem", name = "fa", locale = "fa")
@Preview(group = "FavouriteEditItem", name = "small ru", locale = "ru", widthDp = 360)
@Preview(group = "FavouriteEditItem", name = "large ru", locale = "ru", widthDp = 600)
@Composable
private fun testFavouriteEditItem() {
    AppTheme {
        Surface {
            FavouriteEditItem(
                state = testFavouriteEditItemUiState,
                onAction = {}
            )
        }
    }
}
