/*
 * Holds one composable lambda that draws the top app bar titled with the More label; as an object
 * property it is built once and reused.
 */
package com.valvonix.feature.tabmore.ca.view.more

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.valvonix.R
import com.valvonix.uikit.view.ViewTopAppBar

object ComposableSingletons {

    object MoreViewKt {
        internal val lambda1: @Composable () -> Unit = {
                            ViewTopAppBar(stringResource(R.string.more_label))

        }
    }
}
