/*
 * Handles clicks from the bottom sheet layout by navigating MainView's nav controller.
 */
package com.valvonix.app

import com.valvonix.R
import com.valvonix.ui.views.ClickEvent

internal class MainViewPrepareBottomSheetLayoutClick(private val mainView: MainView) : (ClickEvent) -> Unit {
    override fun invoke(it: ClickEvent) {
        // Only GoldStateScreen is matched, so any other ClickEvent subtype does nothing.
        when(it) {
            is ClickEvent.GoldStateScreen -> {
                mainView.navController.navigate(R.id.action_global_to_goldStateGraph)
            }
        }
    }
}
