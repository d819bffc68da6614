/*
 * Fragment that shows the update-app screen in Compose, with the bottom bar hidden. When its view
 * is created, it first checks a flag on the activity-shared main view model. If that flag is true,
 * it stores the current time as the last flexible update. It then renders Scaffold in a light
 * theme whose background and surface use the same gray-white color. Scaffold's Back and Home
 * navigation events are handled here through the nav controller or the host activity.
 */
package com.valvonix.feature.tabmore.ca.view.more.updateapp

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
import com.valvonix.app.MainVM
import com.valvonix.feature.common.presentation.TabListener
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.tabmore.di.injectDependencies
import com.valvonix.resource.ui.theme.grayWhiteBackground
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
class UpdateAppView : BaseFragment(R.layout.view_for_compose) {

    /**
     * Runs during construction, so it happens before the lazy view model delegates below are first
     * read.
     */
    init {
        injectDependencies()
    }

    override val vm: UpdateAppViewVm by viewModel()

    /**
     * Scoped to the hosting activity rather than this fragment, so its state is shared with other
     * screens.
     */
    val mainVm: MainVM by sharedViewModel()
    override val isShowBottomBar: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // A null value fails the equality check, so only an explicit true records the timestamp.
        if(mainVm.isInfoMoreUpdateApp().value == true) {
            mainVm.setLastAppUpdateFlexible(System.currentTimeMillis())
        }

        // The safe call renders nothing if the layout has no composeView.
        view.findViewById<ComposeView>(R.id.composeView)?.apply {
            setContent {

                MaterialTheme(
                    colors = lightColors(
                        background = grayWhiteBackground,
                        surface= grayWhiteBackground,
                    )
                ) {
                    Scaffold(vm, mainVm, {
                        // The nav controller is looked up each time an event fires, not once
                        // during composition.
                        val controller = findNavController()
                        when (it) {
                            UpdateAppNavigate.Back -> {
                                controller.popBackStack()
                            }
                            // The host activity must implement TabListener, or this cast throws.
                            UpdateAppNavigate.Home -> {
                                (requireActivity() as TabListener).selectHomeTab()
                            }
                            else -> {}
                        }
                    })
                }
            }
        }

    }
}
