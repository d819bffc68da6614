/*
 * A full-screen dialog fragment that hosts the Compose bonus banner screen and routes its
 * navigation callbacks. The view binding is held only between onCreateView and onDestroyView, and
 * the content is set in onViewCreated under a light Material theme. The isUserVerify argument is
 * passed to the screen. Each callback maps to going back, opening the profile view or opening the
 * accounts container view. The system back button and ON_BACK share one path, which shows the
 * host's bottom bar again and dismisses the dialog.
 */
package com.valvonix.app.bannerBonus

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.valvonix.R
import com.valvonix.app.MainView
import com.valvonix.app.bannerBonus.view.BonusBannerNavState
import com.valvonix.app.bannerBonus.view.BonusBannerScreen
import com.valvonix.feature.common.databinding.LayoutComposeBinding
import com.valvonix.feature.common.presentation.TabListener
import com.valvonix.resource.ui.theme.grayWhiteBackground
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@ExperimentalAnimationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
class BonusBannerDialog : DialogFragment(R.layout.layout_compose) {

    /**
     * Non-null only from onCreateView until onDestroyView; binding throws with !! outside that
     * window.
     */
    private var _binding: LayoutComposeBinding? = null
    private val binding: LayoutComposeBinding
        get() = _binding!!

    private val args: BonusBannerDialogArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)!!
        // The binding's root replaces the superclass view as the returned content view.
        _binding = LayoutComposeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so that the style is in place before onCreateDialog builds the Dialog
        // with theme.
        setStyle(
            STYLE_NORMAL,
            R.style.FullScreenDialogStyle
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Overriding onBackPressed sends the system back button through navigateBack rather than
        // the default cancel.
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                navigateBack()
            }
        }
    }

    /**
     * Casts the host activity to MainView, so the cast throws if the host is any other activity.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainView).closeDialogHint()
    }

    /**
     * Requires the host activity to implement TabListener, otherwise the cast throws.
     */
    private fun navigateBack() {
        (requireActivity() as TabListener).toggleBottomBarVisibility(true)
        dialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contentCompose.setContent {
            MaterialTheme(
                colors = lightColors(
                    primary = Color.DarkGray,
                    background = grayWhiteBackground,
                )
            ) {
                BonusBannerScreen(isUserVerify = args.isUserVerify) {
                    // Each callback launches on a fresh MainScope, so navigation runs on the main
                    // thread.
                    MainScope().launch {
                        // Null when the host is not a MainView, in which case the navigate calls
                        // below do nothing.
                        val navController = (activity as? MainView)?.navController
                        when(it) {
                            // Takes the same path as the system back button.
                            BonusBannerNavState.ON_BACK -> navigateBack()
                            BonusBannerNavState.ON_GO_TO_VERIFICATION -> {
                                val action = BonusBannerDialogDirections.bonusBannerDialogToProfileView()
                                navController?.navigate(action)
                            }
                            BonusBannerNavState.ON_ACC_AGREEMENT -> {
                                val action = BonusBannerDialogDirections.bonusBannerDialogToAccountsContainerView()
                                navController?.navigate(action)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
