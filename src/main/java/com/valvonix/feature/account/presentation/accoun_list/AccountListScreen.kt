/*
 * Renders the account list screen. AccountListScreen creates a view model bound to the
 * composition's coroutine scope, collects its ui state, and passes that state down through
 * AccountListScreenContent to AccountListContent. The content picks one of three layouts from the
 * state: the account card with an open-account button, an empty-state panel, or nothing below the
 * tabs while loading. No layout changes state directly; every tap is forwarded to a callback on
 * the ui state (back, tab, open account, account row), so the view model is the only place that
 * reacts to input.
 */
package com.valvonix.feature.account.presentation.accoun_list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.valvonix.feature.account.R
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarItem
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState
import com.valvonix.uikit.design_system.view.chips.ChipsView
import com.valvonix.uikit.design_system.view.chips.ChipsViewUiState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.testTagAndId

import kotlinx.coroutines.CoroutineScope

@Composable
public fun AccountListScreen() {
  val scope: CoroutineScope = rememberCoroutineScope()
  // remember has no keys, so the view model is built once when the screen enters composition and
  // kept across recompositions. It uses the scope from rememberCoroutineScope, so anything it
  // launches there is cancelled when the screen leaves composition.
  val vm: AccountListScreenVM = remember { AccountListScreenVM(scope) }
  // collectAsState subscribes to the view model's state flow, and each new emission triggers a
  // recomposition with the latest value read through the delegate.
  val uiState: AccountListScreenUiState by vm.uiState.collectAsState()
  val backgroundPrimary: Color = AppThemeParam.colors.backgroundPrimary
  val backgroundPrimaryElevated: Color = AppThemeParam.colors.backgroundPrimaryElevated
  // Rebuilt on every recomposition with fixed values: the bottom bar is always visible and always
  // highlights the Main tab on this screen.
  val bottomNavBarUiState: BottomNavBarOuterUiState =
    BottomNavBarOuterUiState(isVisible = true, currentTab =
        BottomNavBarItem.Main)
  // System back from the container and the arrow in the NavBar both call onClickBack, so both
  // paths lead to the same handler.
  ScreenContainer(backgroundColor = backgroundPrimary, navigationBarColor = backgroundPrimaryElevated,
      state = bottomNavBarUiState,
      onBack = {
      uiState.onClickBack()
      }, content = {
      AccountListScreenContent(uiState = uiState)
      })
}

@Composable
private inline fun AccountListScreenContent(uiState: AccountListScreenUiState) {
  Column(modifier = Modifier
      .fillMaxSize()
      .background(AppThemeParam.colors.backgroundPrimary)
      .testTagAndId("AccountListColumn"), horizontalAlignment = Alignment.CenterHorizontally,
      verticalArrangement = Arrangement.Top) {
    NavBar(iconState = NavBarIconState.Arrow(onClick = {
        uiState.onClickBack()
        }), titleState = NavBarTitleState.Texts(title = stringResource(id =
        R.string.account_list_screen_title)))
    Column(modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState()), horizontalAlignment =
        Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
      // Tabs come straight from the state, and a chip tap forwards the chip's id to onClickTab;
      // which tab is selected and which accounts appear are left to the view model.
      ChipsView(uiState = ChipsViewUiState(chips = uiState.tabs, onClickById = {
          uiState.onClickTab(it)
          }))
      // Loading overrides the list: with isLoading true, neither branch runs, so only the nav bar
      // and chips show, even if showingAccounts holds three items. The card shows only when
      // accounts are non-empty and loading is false, and the empty state only when the list is
      // empty and loading is false.
      if (!uiState.showingAccounts.isEmpty() && !uiState.isLoading) {
        Card(uiState = CardUiState(contentPadding =
            PaddingValues(horizontal = 16.dp), backgroundColor =
            AppThemeParam.colors.backgroundPrimaryElevated, content = {
            AccountListContent(uiState = uiState)
            }))
        Spacer(modifier = Modifier.size(24.dp))
        Button(buttonStateUI = ButtonStateUI(text = stringResource(id =
            R.string.open_account), modifier =
            Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp), size = ButtonSize.XL, style = ButtonStyle.FILL, state =
            ButtonState.DEFAULT, onClick = {
            uiState.onClickOpenAccount()
            }))
        Spacer(modifier = Modifier.size(16.dp))
      } else if (!uiState.isLoading) {
        // The empty-state column uses weight(1F) to fill the scroll column's spare height. Inside
        // it, the weighted spacers above the icon and below the subtitle take equal shares of that
        // space, with the button placed after the lower spacer.
        Column(modifier = Modifier.weight(1F), horizontalAlignment =
            Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
          Spacer(modifier = Modifier.weight(1F))
          Box(modifier = Modifier
              .size(76.dp)
              .background(AppThemeParam.colors.transparentGray10, RoundedCornerShape(16.dp)),
              contentAlignment = Alignment.Center) {
            Image(painter = painterResource(id = R.drawable.ic_ds_more), contentDescription = "",
                modifier = Modifier.size(36.dp), colorFilter = ColorFilter.tint(color =
                AppThemeParam.colors.iconsSecondary))
          }
          Spacer(modifier = Modifier.size(16.dp))
          // Title and subtitle are centred and padded 24dp on each side so that long localized
          // text wraps inside the panel instead of touching the edges.
          Text(text = stringResource(id = R.string.account_list_screen_empty_trading_title),
              modifier = Modifier.padding(horizontal = 24.dp), color = AppThemeParam.colors.textHeadline,
              textAlign = TextAlign.Center, style = AppThemeParam.typography.title3SemiBold)
          Spacer(modifier = Modifier.size(12.dp))
          Text(text = stringResource(id = R.string.account_list_screen_empty_trading_subtitle),
              modifier = Modifier.padding(horizontal = 24.dp), color = AppThemeParam.colors.textSecondary,
              textAlign = TextAlign.Center, style = AppThemeParam.typography.body)
          Spacer(modifier = Modifier.weight(1F))
          Button(buttonStateUI = ButtonStateUI(text = stringResource(id =
              R.string.open_account), modifier =
              Modifier
              .fillMaxWidth()
              .padding(16.dp), size = ButtonSize.XL, style = ButtonStyle.FILL, state =
              ButtonState.DEFAULT, onClick = {
              uiState.onClickOpenAccount()
              }))
        }
      }
    }
  }
}

@Composable
private inline fun AccountListContent(uiState: AccountListScreenUiState) {
  Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start,
      verticalArrangement = Arrangement.Top) {
    Spacer(modifier = Modifier.size(8.dp))
    // The index is used only to decide whether a divider follows the row. For a list of 3,
    // dividers appear after indices 0 and 1 but not after index 2.
    uiState.showingAccounts.forEachIndexed { index, item ->
      Row(modifier = Modifier
          .clickable {
          // The whole padded row is the tap target, and it reports only the account's id; the view
          // model decides what opening an account does.
          uiState.onClickToAccount(item.id)
          }
          .padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment =
          Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        // The fixed 44x32dp box with ContentScale.FillBounds stretches each icon to exactly that
        // size whatever its own aspect ratio, so every row lines up.
        Image(painter = painterResource(id = item.iconRes), contentDescription = "", modifier =
            Modifier
            .size(44.dp, 32.dp)
            .clip(RoundedCornerShape(4.dp)), contentScale = ContentScale.FillBounds)
        Spacer(modifier = Modifier.size(12.dp))
        // weight(1F) gives the name and number column all width left after the icon and balance.
        // This keeps the balance at the row's end, and a long typeName is cut to one line with an
        // ellipsis.
        Column(modifier = Modifier
            .padding(vertical = 2.dp)
            .padding(end = 2.dp)
            .weight(1F), verticalArrangement = Arrangement.Top, horizontalAlignment =
            Alignment.Start) {
          Text(text = item.typeName, color = AppThemeParam.colors.textHeadline, style =
              AppThemeParam.typography.subhead, overflow = TextOverflow.Ellipsis, maxLines = 1)
          Spacer(modifier = Modifier.size(2.dp))
          Text(text = item.number, color = AppThemeParam.colors.textSecondary, style =
              AppThemeParam.typography.footnote)
        }
        Text(text = item.balance, color = AppThemeParam.colors.controlsTertiaryActive, style =
            AppThemeParam.typography.callout, maxLines = 1)
      }
      // Divider between rows, none after the last one
      if (index != uiState.showingAccounts.size - 1) {
        // padding(start) comes before background, so the 0.5dp stroke is drawn from 16dp in to the
        // right edge and lines up with the rows' left padding.
        Spacer(modifier = Modifier
            .height(0.5.dp)
            .fillMaxWidth()
            .padding(start = 16.dp)
            .background(AppThemeParam.colors.strokePrimary))
      }
    }
    // Matches the 8dp spacer above the first row, so the card has equal space at the top and
    // bottom.
    Spacer(modifier = Modifier.size(8.dp))
  }
}
