/*
 * Fragment that hosts the 15-year promo details screen in Compose: once the view exists it tints
 * the status bar, fills the layout's ComposeView with a themed Scaffold, and turns each
 * Promo15YearsDetailsNavigate value the Scaffold emits into navigation. Back goes through the
 * fragment's nav controller. The four other values first send a click analytics event through the
 * view model, tagged with a per-button position, then start an ACTION_VIEW activity for a home
 * deep link in a new task.
 */
package com.valvonix.feature.tabmore.ca.view.more.promo.years15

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
import com.valvonix.resource.ui.theme.mainDark
import com.valvonix.resource.ui.theme.mainWhite
import org.koin.androidx.viewmodel.ext.android.viewModel

class Promo15YearsDetailsView : BaseFragment(R.layout.view_for_compose) {
    /**
     * Runs at construction, before the first read of the lazy Koin viewModel delegate below, so
     * the module's definitions exist when the view model is resolved.
     */
    init { injectDependencies() }

    override val vm: Promo15YearsDetailsViewVm by viewModel()
    override val isShowBottomBar: Boolean = false

    /**
     * Calls super before anything else; the safe cast skips status bar tinting when the host
     * activity is not an AppCompatActivity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? AppCompatActivity)?.updateStatusBarColor(mainDark)

        // If the layout has no composeView, the safe call leaves the screen empty instead of
        // throwing.
        view.findViewById<ComposeView>(R.id.composeView)?.setContent {
            // Only background and surface are set to mainWhite; every other color keeps the light
            // palette default.
            MaterialTheme(colors = lightColors(background = mainWhite, surface = mainWhite)) {
                // Back pops the stack; every other destination is logged and opened as a home deep link.
                Scaffold(vm, onNavigate = {
                    val controller = findNavController()
                    when (it) {
                        // The Boolean from popBackStack is ignored, so a press with nothing to pop
                        // does nothing.
                        Promo15YearsDetailsNavigate.Back -> controller.popBackStack()
                        Promo15YearsDetailsNavigate.OpenRegistration -> {
                            vm.onFirebaseEvent(event = AnalyticsEvent.ON_CLICK,
                                propertyClickPosition = AnalyticsPropertyClickPosition.CLICK_PROMO_15_YEARS_DETAILS_OPEN_REGISTRATION_ACCOUNT)
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Utils.getHomeNavigateDeepLink("registration"))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        }
                        Promo15YearsDetailsNavigate.OpenCreateRealAccount -> {
                            vm.onFirebaseEvent(event = AnalyticsEvent.ON_CLICK,
                                propertyClickPosition = AnalyticsPropertyClickPosition.CLICK_PROMO_15_YEARS_DETAILS_CREATE_ACCOUNT)
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Utils.getHomeNavigateDeepLink("create_real_account"))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        }
                        Promo15YearsDetailsNavigate.OpenAccount -> {
                            vm.onFirebaseEvent(event = AnalyticsEvent.ON_CLICK,
                                propertyClickPosition = AnalyticsPropertyClickPosition.CLICK_PROMO_15_YEARS_DETAILS_OPEN_ACCOUNT)
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Utils.getHomeNavigateDeepLink("account"))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        }
                        // Verification maps to the profile route, not to a route of its own.
                        Promo15YearsDetailsNavigate.OpenVerification -> {
                            vm.onFirebaseEvent(event = AnalyticsEvent.ON_CLICK,
                                propertyClickPosition = AnalyticsPropertyClickPosition.CLICK_PROMO_15_YEARS_DETAILS_OPEN_VERIFICATION)
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Utils.getHomeNavigateDeepLink("profile"))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        }
                    }
                })
            }
        }
    }
}
