/*
 * Lists what the block can send: only a tap on its title.
 */
package com.valvonix.feature.premiumanalytics.presentation.main.daigestdayblock

import com.valvonix.domain.base.presentation.UiAction

internal sealed class DigestDayBlockUiAction : UiAction {
  data object OnClickTitle : DigestDayBlockUiAction()
}
