/*
 * Shows a block with a tappable title and one large digest card, and only when the state holds a
 * digest id. The first DigestDayBlock keeps a DigestDayBlockVM for as long as it stays on screen,
 * reads its state flow and hands the state and the VM's processAction to the second
 * DigestDayBlock. The second one only draws: it sends OnClickTitle when the title is tapped and
 * shows the loading look while isSkeleton is true. Previews draw the filled state and the skeleton
 * state in two locales.
 */
package com.valvonix.feature.premiumanalytics.presentation.main.daigestdayblock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valvonix.feature.premiumanalytics.presentation.digest.card.DigestCardItem
import com.valvonix.feature.premiumanalytics.presentation.digest.card.DigestCardItemStyle
import com.valvonix.feature.premiumanalytics.presentation.main.paMainScreenSubtitlePaddingValue
import com.valvonix.feature.premiumanalytics.presentation.view.TitleWithArrowBlock
import com.valvonix.uikit.design_system.theme.AppTheme

@Composable
internal fun DigestDayBlock() {
  val coroutineScope = rememberCoroutineScope()
  // remember with no keys builds the VM only once. The scope it gets is cancelled when this
  // composable leaves the screen.
  val digestDayBlockVM: DigestDayBlockVM = remember { DigestDayBlockVM(coroutineScope) }
  // collectAsState with no initial value works on a StateFlow, so the first frame reads the flow's
  // current value and every later emission redraws the block.
  val digestDayBlockUiState by digestDayBlockVM.digestDayBlockUiStateFlow.collectAsState()
  DigestDayBlock(
    uiState = digestDayBlockUiState,
    processAction = digestDayBlockVM::processAction,
  )
}

@Composable
internal fun DigestDayBlock(
  uiState: DigestDayBlockUiState,
  processAction: (DigestDayBlockUiAction) -> Unit,
) {
  // The block is shown only when there is a digest to display
  if (uiState.digestId != null) {
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      TitleWithArrowBlock(
        modifier = Modifier.padding(paMainScreenSubtitlePaddingValue),
        title = stringResource(id = uiState.titleResId),
        isLoading = uiState.isSkeleton,
        onClick = { processAction(DigestDayBlockUiAction.OnClickTitle) },
        testTag = "DigestDayBlock",
      )
      // The bottom padding is zero because the Spacer below adds the 24dp gap.
      Box(
        modifier = Modifier.padding(
          start = 16.dp,
          top = 12.dp,
          end = 16.dp,
          bottom = 0.dp,
        ),
        contentAlignment = Alignment.TopStart,
      ) {
        // digestId is known to be non-null here because of the check above, so the card always
        // gets a real id.
        DigestCardItem(digestId = uiState.digestId, style = DigestCardItemStyle.BIG)
      }
      Spacer(modifier = Modifier.height(24.dp))
    }
  }
}

/**
 * The "fa" preview draws the layout right to left, so the start and end paddings flip.
 */
@Preview(locale = "ru")
@Preview(locale = "fa")
@Composable
private fun testDigestDayBlock() {
  AppTheme {
    DigestDayBlock(
      uiState = testDigestDayBlockUiState,
      processAction = {},
    )
  }
}

@Preview(locale = "ru")
@Preview(locale = "fa")
@Composable
private fun testDigestDayBlockSkeleton() {
  AppTheme {
    DigestDayBlock(
      uiState = testDigestDayBlockUiStateSkeleton,
      processAction = {},
    )
  }
}
