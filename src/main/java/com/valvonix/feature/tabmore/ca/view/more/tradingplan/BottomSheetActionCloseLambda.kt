/*
 * Adapts the supplied close lambda into a callable object that runs it when invoked.
 */
package com.valvonix.feature.tabmore.ca.view.more.tradingplan

// region BottomSheetAction Close Action
internal class BottomSheetActionCloseLambda(
    private val closeSheet: () -> Unit
) : () -> Unit {
    override fun invoke() {
        closeSheet()
    }
}
