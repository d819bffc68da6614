/*
 * Shows the gold-state banner as a composable lambda object bound to a HomeView, padded 16 dp on
 * every side. Both callbacks cast the activity with as?, so an activity lacking the interface just
 * skips that step.
 */
package com.valvonix.app.home

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.R
import com.valvonix.feature.common.presentation.DialogHintManager
import com.valvonix.feature.common.presentation.UpdateUserProfileData
import com.valvonix.feature.gold_state.components.BannerGoldState

internal class HomeViewBannerGoldStateContent(private val homeView: HomeView) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Tapping closes the dialog hint, navigates to the gold-state graph, then sets the main
        // view model's pipe-state flag to false; closing hides the widget and tells homeView.vm.
        BannerGoldState(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
            onClick = {
                    (homeView.requireActivity() as? DialogHintManager)?.closeDialogHint(true)
                    homeView.navController.navigate(R.id.action_homeView_to_goldStateGraph)
                    homeView.vmMain.isUserGoldStatePipeState().value = false
            },
            closeButtonAction = {
                (homeView.activity as? UpdateUserProfileData)?.closeGoldBannerWidget()
                homeView.vm.closeBannerGoldState()
            }
        )
    }
}
