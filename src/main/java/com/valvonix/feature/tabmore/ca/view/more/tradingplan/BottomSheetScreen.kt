/*
 * The bottom sheet's possible contents; only ResultCalc carries data: the view model and a
 * coroutine scope.
 */
package com.valvonix.feature.tabmore.ca.view.more.tradingplan

import kotlinx.coroutines.CoroutineScope

sealed class BottomSheetScreen {
    object Empty: BottomSheetScreen()
    object Action: BottomSheetScreen()
    class ResultCalc(val vm: TradingPlanViewVm, val scope: CoroutineScope): BottomSheetScreen()
}
