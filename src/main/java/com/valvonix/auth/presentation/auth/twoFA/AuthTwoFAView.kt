/*
 * Hosts the two-factor sign-in step as a Compose screen inside a fragment. The token from the
 * navigation arguments gets a "Bearer " prefix and is passed with the view model to Scaffold.
 * Scaffold's callback reports a NavigateState, which this fragment turns into either a back-stack
 * pop or a deep-link launch. On its own track, the fragment watches the view model's
 * sendCodeTwoAfState and goes to the login destination once that state is Success, carrying the
 * returned user.
 */
package com.valvonix.auth.presentation.auth.twoFA

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import com.valvonix.R
import com.valvonix.app.MainVM
import com.valvonix.auth.presentation.base.BaseModuleFragment
import com.valvonix.core.data.model.UserSession
import com.valvonix.feature.common.util.Utils
import com.valvonix.resource.ui.theme.backgroundTabMore
import com.valvonix.uikit.old.typography
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuthTwoFAView : BaseModuleFragment(R.layout.layout_compose_view) {
    /**
     * Built from the fragment's argument bundle through AuthTwoFAViewArgs.fromBundle, so reading
     * it throws if "bearer" is missing or null.
     */
    private val args: AuthTwoFAViewArgs by navArgs()

    override val vm: AuthTwoFAVM by viewModel()

    private val mainVm by sharedViewModel<MainVM>()

    override val isShowBottomBar: Boolean
        get() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is tied to viewLifecycleOwner, so it is removed when this view is
        // destroyed. While it is active, system back pops this destination instead of running the
        // activity's default handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
            }
        })

        // Content is set only when the inflated root is a ComposeView. Otherwise nothing is drawn
        // and only the state observer below is registered.
        if (view is ComposeView) {
            view.setContent {
                MaterialTheme(
                    colors = lightColors(
                        primary = Color.DarkGray,
                        background = backgroundTabMore
                    ),
                    typography = typography
                ) {
                    Scaffold(
                        vm = vm,
                        bearer = "Bearer ${args.bearer}"
                    ) {
                        when(it) {
                            NavigateState.BACK -> {
                                findNavController().popBackStack()
                            }
                            NavigateState.CONTACT_PAGE -> {
                                // Any failure in starting the activity is caught, and its message
                                // is shown as a long toast. That includes a null context hitting
                                // the !! and the case where no app handles the deep-link URI.
                                try {
                                    context!!.startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(
                                                Utils.getHomeNavigateDeepLink(
                                                    "info_chat"
                                                )
                                            )
                                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    )
                                } catch (e: Exception) {
                                    Toast.makeText(
                                        context,
                                        e.localizedMessage,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only the Success state leads anywhere; every other status is ignored by this observer.
        observe(vm.sendCodeTwoAfState) { status ->
            if (status is SendCodeTwoAfState.Success) {
                toLoginView(status.user)
            }
        }
    }

    enum class ViewState {
        VERIFICATION_TWO_FA, SEND_SMS_OTP_CODE, OPEN_CONTACT_PAGE
    }

    enum class NavigateState {
        BACK, CONTACT_PAGE
    }

    /**
     * Uses the base fragment's navController. A null user is passed through, and the directions
     * object then puts a null "user" entry in the bundle.
     */
    private fun toLoginView(user: UserSession?) {
        navController.navigate(
            AuthTwoFAViewDirections.actionAuthTwoFAViewToLoginView(user)
        )
    }
}
