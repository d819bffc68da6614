/*
 * Closes the sheet and then, if a click handler was given, sends it ClickEvent.GoldStateScreen.
 */
package com.valvonix.ui.views

private class BottomSheetLayoutGoldAction(private val onCLose: () -> Unit, private val onClickEvent: ((ClickEvent) -> Unit)?) : () -> Unit {

    override fun invoke() {
        onCLose()
        // When onClickEvent is null, only the close callback runs.
        onClickEvent?.invoke(ClickEvent.GoldStateScreen)
    }
}
