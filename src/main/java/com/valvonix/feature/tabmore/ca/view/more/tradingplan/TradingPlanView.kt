/*
 * Hosts the trading plan screen: the fragment inflates a layout that holds a ComposeView and fills
 * it with Scaffold under a light Material theme. Scaffold reports navigation requests as integers,
 * and the fragment turns each one into either a back-stack pop or a navigate call on its
 * NavController.
 */
package com.valvonix.feature.tabmore.ca.view.more.tradingplan

import android.os.Bundle
import android.view.View
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.valvonix.R
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.resource.ui.theme.backgroundTabMore
import org.koin.androidx.viewmodel.ext.android.viewModel

@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
class TradingPlanView : BaseFragment(R.layout.view_for_compose) {
    /**
     * Koin's viewModel delegate resolves this lazily on first access and scopes it to this
     * fragment.
     */
    override val vm: TradingPlanViewVm by viewModel()
    override val isShowBottomBar: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe call means that, if the layout has no composeView, no content is set and the
        // screen stays empty.
        view.findViewById<ComposeView>(R.id.composeView)?.setContent {

            // Only the background colour is overridden; all other colours keep the lightColors
            // defaults.
            MaterialTheme(
                colors = lightColors(
                    background = backgroundTabMore
                )
            ) {

                Scaffold(
                    vm = vm,
                    onNavigateRoute = {
                        with(findNavController()) {
                            // -1 means go back instead of navigating to a destination
                            if (it == -1) {
                                popBackStack()
                            } else {
                                // Any value other than -1 is passed on as a navigation resource
                                // id.
                                navigate(it)
                            }
                        }
                    },
                )
            }
        }
    }
}
