/*
 * Shows Compose content inside a layout-based fragment and turns the actions that content reports
 * into navigation. onViewCreated sets the status bar colour, finds the ComposeView, and gives it a
 * white-background MaterialTheme around Scaffold, which receives the view model and a callback
 * taking a NewPromoDetailsNavigate value. Back pops the fragment's back stack. Each of the other
 * four actions first logs a click event with its own position through the view model, then opens a
 * home deep link as a new task.
 */
package com.valvonix.feature.tabmore.ca.view.more.promo.promoApplesInSnow

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.valvonix.R
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.common.util.Utils
import com.valvonix.feature.common.util.ext.updateStatusBarColor
import com.valvonix.feature.tabmore.di.injectDependencies
import com.valvonix.resource.ui.theme.MainDark
import com.valvonix.resource.ui.theme.MainWhite
import org.koin.androidx.viewmodel.ext.android.viewModel

class PromoDetailsApplesInSnow : BaseFragment(R.layout.view_for_compose) {

    /**
     * Runs at construction, so it has finished before the vm delegate is first read in
     * onViewCreated.
     */
    init {
        injectDependencies()
    }

    /**
     * Koin's viewModel() delegate resolves lazily on first access and keeps one instance for this
     * fragment across configuration changes.
     */
    override val vm: PromoDetailsApplesInSnowVm by viewModel()

    override val isShowBottomBar: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? AppCompatActivity)?.updateStatusBarColor(MainDark)
        // findViewById returns null if the layout lacks composeView; the safe call then skips
        // setContent and nothing is drawn.
        val composeView: ComposeView? = view.findViewById(R.id.composeView)
        composeView?.setContent {
            MaterialTheme(
                colors = lightColors(
                    background = MainWhite,
                    surface = MainWhite
                )
            ) {
                Scaffold(
                    vm = vm
                ) {
                    // Looked up each time the callback runs, from the fragment itself, so it is
                    // the NavController that hosts this fragment.
                    val navController = findNavController()

                    // Only Back stays inside the navigation graph; every other branch leaves it
                    // through an ACTION_VIEW Intent handled by whichever activity claims the URI.
                    when (it) {
                        NewPromoDetailsNavigate.Back -> {
                            navController.popBackStack()
                        }
                        NewPromoDetailsNavigate.OpenRegistration -> {
                            // The event is logged before startActivity, so the click is recorded
                            // even if launching the intent throws.
                            vm.onFirebaseEvent(
                                AnalyticsEvent.ON_CLICK,
                                position = AnalyticsPropertyClickPosition.CLICK_PROMO_15_YEARS_DETAILS_OPEN_REGISTRATION_ACCOUNT
                            )
                            // Each branch passes its own path to Utils.getHomeNavigateDeepLink:
                            // "registration" here, then "account", "profile" and
                            // "create_real_account".
                            val registrationDeepLink =
                                Utils.getHomeNavigateDeepLink("registration")

                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(registrationDeepLink)
                            ).apply {
                                // Assigning with = replaces any other flags; NEW_TASK lets the
                                // target activity start in its own task.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }.also {
                                startActivity(it)
                            }
                        }
                        // Same log-then-launch sequence as OpenRegistration, with the open-account
                        // click position and the "account" path.
                        NewPromoDetailsNavigate.OpenAccount -> {
                            vm.onFirebaseEvent(
                                AnalyticsEvent.ON_CLICK,
                                position = AnalyticsPropertyClickPosition.CLICK_PROMO_15_YEARS_DETAILS_OPEN_ACCOUNT
                            )
                            val accountLink = Utils.getHomeNavigateDeepLink("account")

                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(accountLink)
                            ).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }.also {
                                startActivity(it)
                            }
                        }

                        // Verification opens the "profile" deep link; no path named after
                        // verification is used.
                        NewPromoDetailsNavigate.OpenVerification -> {
                            vm.onFirebaseEvent(
                                AnalyticsEvent.ON_CLICK,
                                position = AnalyticsPropertyClickPosition.CLICK_PROMO_15_YEARS_DETAILS_OPEN_VERIFICATION
                            )
                            val verificationDeepLink =
                                Utils.getHomeNavigateDeepLink("profile")

                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(verificationDeepLink)
                            ).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }.also {
                                startActivity(it)
                            }
                        }

                        // Declared last in the enum but handled the same way as the other three
                        // deep-link branches, with the create-account click position.
                        NewPromoDetailsNavigate.OpenCreateRealAccount -> {
                            vm.onFirebaseEvent(
                                AnalyticsEvent.ON_CLICK,
                                position = AnalyticsPropertyClickPosition.CLICK_PROMO_15_YEARS_DETAILS_CREATE_ACCOUNT
                            )
                            val createRealAccountDeepLink =
                                Utils.getHomeNavigateDeepLink("create_real_account")

                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(createRealAccountDeepLink)
                            ).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }.also {
                                startActivity(it)
                            }
                        }
                    }
                }
            }
        }
    }
}
