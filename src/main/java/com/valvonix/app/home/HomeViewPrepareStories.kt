/*
 * Draws the stories strip inside a light Material theme with a dark gray primary color. A tap logs
 * a click event for the home story card. For a story whose type is MT4, the tap also opens the
 * stories dialog for that account, while every other story type only logs the event.
 */
package com.valvonix.app.home

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.valvonix.HomeGraphDirections
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.resource.ui.theme.grayWhiteBackground
import com.valvonix.stories.model.StoriesItem
import com.valvonix.stories.model.StoriesType
import com.valvonix.stories.view.StoriesListWidget

@Composable
internal fun HomeViewPrepareStories(models: List<StoriesItem>, isSkeleton: Boolean, view: HomeView) {
    MaterialTheme(
        colors = lightColors(
            primary = Color.DarkGray,
            background = grayWhiteBackground
        )
    ) {
        // The skeleton flag goes to the widget unchanged, so that widget decides how placeholder
        // items are drawn.
        StoriesListWidget(
            models = models,
            isSkeleton = isSkeleton,
            onClickItem = {
                view.vm.onFirebaseEvent(
                    event = AnalyticsEvent.ON_CLICK,
                    itemID = AnalyticsPropertyClickPosition.CLICK_HOME_STORY_CARD
                )
                val type = it.type
                if (type is StoriesType.MT4) {
                    // The login and account id come from the tapped item's type, which is
                    // smart-cast to MT4 by the check above.
                    view.navController.navigate(
                        HomeGraphDirections.actionGlobalToDialogStoriesMt4(
                            loginAcc = type.loginAcc, idAcc = type.idAcc
                        )
                    )
                }
            }
        )
    }
}
