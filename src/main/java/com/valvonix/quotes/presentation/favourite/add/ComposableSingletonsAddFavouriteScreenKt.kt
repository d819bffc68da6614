/*
 * Holds single shared instances of composable lambdas for the add-favourite feature. Three
 * previews (the screen with the default and the empty-filter test states, and the toolbar) each
 * drop every action and are wrapped in a Surface. Two lazy-list item bodies render a symbol row
 * and a 24dp spacer.
 */
package com.valvonix.quotes.presentation.favourite.add

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valvonix.quotes.presentation.favourite.add.item.SymbolWithToggleItem
import com.valvonix.quotes.presentation.favourite.add.toolbar.ToolbarBlock

/**
 * Each composableLambdaInstance result is cast to its concrete function type, which these casts
 * rely on.
 */
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$AddFavouriteScreenKt` {
  // Add-favourite screen preview with the default test state
  internal val `lambda$645025912`: @Composable () -> Unit =
      composableLambdaInstance(645025912, false, @Composable {
        // remember keeps the same no-op handler across recompositions, so the preview receives a
        // stable callback.
        val ignoreScreenAction = remember { { _: AddFavouriteScreenUiAction -> } }
        AddFavouriteScreen(testAddFavouriteScreenUiState, ignoreScreenAction)
      }) as @Composable () -> Unit

  /**
   * The Surface wrapper reads the field declared above it. Object fields initialize in declaration
   * order, so moving a wrapper above its content would pass null.
   */
  internal val `lambda$2054035933`: @Composable () -> Unit =
      composableLambdaInstance(2054035933, false, @Composable {
        Surface(content = `lambda$645025912`)
      }) as @Composable () -> Unit

  // Add-favourite screen preview with an empty filter result
  internal val `lambda$1225407735`: @Composable () -> Unit =
      composableLambdaInstance(1225407735, false, @Composable {
        // The separate no-op handler follows the same pattern as the default-state preview.
        val ignoreEmptyScreenAction = remember { { _: AddFavouriteScreenUiAction -> } }
        AddFavouriteScreen(testAddFavouriteScreenFilterEmptyUiState, ignoreEmptyScreenAction)
      }) as @Composable () -> Unit

  internal val `lambda$1245328690`: @Composable () -> Unit =
      composableLambdaInstance(1245328690, false, @Composable {
        Surface(content = `lambda$1225407735`)
      }) as @Composable () -> Unit

  // Toolbar preview with the default test state
  internal val `lambda$_1474158494`: @Composable () -> Unit =
      composableLambdaInstance(-1474158494, false, @Composable {
        val ignoreToolbarAction = remember { { _: AddFavouriteScreenUiAction -> } }
        ToolbarBlock(testAddFavouriteScreenUiState, ignoreToolbarAction)
      }) as @Composable () -> Unit

  internal val `lambda$_349152995`: @Composable () -> Unit =
      composableLambdaInstance(-349152995, false, @Composable {
        Surface(content = `lambda$_1474158494`)
      }) as @Composable () -> Unit

  /**
   * The index argument is ignored. Only the id string reaches SymbolWithToggleItem, so rows differ
   * only by id.
   */
  internal val `lambda$346872734`: @Composable LazyItemScope.(Int, String) -> Unit =
      composableLambdaInstance(346872734, false,
          @Composable fun LazyItemScope.(index: Int, id: String) {
            SymbolWithToggleItem(id)
          }) as @Composable LazyItemScope.(Int, String) -> Unit

  /**
   * Takes no item data and adds a fixed 24dp vertical gap to the list.
   */
  internal val `lambda$_162925474`: @Composable LazyItemScope.() -> Unit =
      composableLambdaInstance(-162925474, false,
          @Composable fun LazyItemScope.() {
            Spacer(Modifier.height(24.dp))
          }) as @Composable LazyItemScope.() -> Unit
}
