/*
 * Hosts the More tab: a fragment that renders a Compose Scaffold fed by its own view model and the
 * activity-shared main view model. It turns each MoreNavigate request into an analytics click
 * event followed by a navigation action. Back presses are intercepted for the view's lifetime: an
 * open bottom sheet is closed first, and otherwise the back stack is popped. Two promo entries
 * pick their destination from the user's participation state, one read synchronously from a
 * current value and one taken from a flow inside a lifecycle-bound coroutine.
 */
package com.valvonix.feature.tabmore.ca.view.more

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.valvonix.R
import com.valvonix.app.MainVM
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.feature.common.presentation.TabListener
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.common.presentation.tabmore.promo.PromoWebViewType
import com.valvonix.feature.tabmore.di.injectDependencies
import kotlinx.coroutines.flow.firstOrNull
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

@ExperimentalMaterialApi
class MoreView() : BaseFragment(R.layout.view_for_compose) {

    /**
     * Fragment-scoped view model resolved lazily through Koin; it overrides the base fragment's vm
     * and supplies the analytics call and both participation states.
     */
    override val vm: MoreViewVm by viewModel()

    /**
     * Runs at construction, before onViewCreated first reads the lazy view model delegates, so
     * whatever injectDependencies sets up is in place before they resolve.
     */
    init {
        injectDependencies()
    }

    /**
     * Activity-scoped, so the same instance is shared with other fragments of this activity; it is
     * passed to the Scaffold alongside vm.
     */
    private val mainVm: MainVM by sharedViewModel()

    override val isShowBottomBar: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created enabled, so it receives back presses as soon as it is added, ahead of callbacks
        // that were registered earlier.
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    Timber.e("handleOnBackPressed")
                    // Pop the back stack only when no bottom sheet was open to close
                    if ((requireActivity() as TabListener).closeBottomSheetLayout().not()) {
                        findNavController().popBackStack()
                    }
                }
            }
        // Binding the callback to viewLifecycleOwner removes it automatically when the view is
        // destroyed, so a destroyed view cannot keep intercepting back presses.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, callback)
        // The safe call renders nothing if the layout has no composeView; otherwise the Scaffold
        // gets both view models and a callback invoked with the chosen MoreNavigate value.
        view.findViewById<ComposeView>(R.id.composeView)?.setContent {
            Scaffold(
                more = vm,
                mainVm = mainVm,
                onNavigate = { nav ->
                    when (nav) {
                        // Each branch logs a click with its own position constant before
                        // navigating, so the event is recorded even if the navigate call that
                        // follows throws.
                        MoreNavigate.TradingPlan -> {
                            vm.onFirebaseEvent(
                                AnalyticsEvent.ON_CLICK,
                                clickPosition = AnalyticsPropertyClickPosition.CLICK_MORE_OPEN_TRADING_PLAN
                            )
                            findNavController().navigate(com.valvonix.feature.tabmore.R.id.action_moreView_to_TradingPlanView)
                        }
                        MoreNavigate.Verification -> {
                            vm.onFirebaseEvent(
                                AnalyticsEvent.ON_CLICK,
                                clickPosition = AnalyticsPropertyClickPosition.CLICK_MORE_OPEN_VERIFICATION
                            )
                            findNavController().navigate(com.valvonix.feature.tabmore.R.id.action_moreView_to_Profile)
                        }
                        MoreNavigate.PromoInIndonesia -> {
                            vm.onFirebaseEvent(
                                AnalyticsEvent.ON_CLICK,
                                clickPosition = AnalyticsPropertyClickPosition.CLICK_MORE_OPEN_PROMO_IN_INDONESIA
                            )
                            // Navigates by the raw action id instead of MoreViewDirections, so no
                            // PromoWebViewType argument is passed here.
                            findNavController().navigate(com.valvonix.feature.tabmore.R.id.action_moreView_to_PromoView)
                        }
                        MoreNavigate.PromoRallyDetails -> {
                            vm.onFirebaseEvent(
                                AnalyticsEvent.ON_CLICK,
                                clickPosition = AnalyticsPropertyClickPosition.CLICK_MORE_OPEN_PROMO_RALLY_DETAILS
                            )
                            findNavController().navigate(com.valvonix.feature.tabmore.R.id.action_moreView_to_PromoRallyDetailsView)
                        }
                        MoreNavigate.UpdateApp -> {
                            vm.onFirebaseEvent(
                                AnalyticsEvent.ON_CLICK,
                                clickPosition = AnalyticsPropertyClickPosition.CLICK_MORE_OPEN_UPDATE_APP
                            )
                            findNavController().navigate(com.valvonix.feature.tabmore.R.id.action_moreView_to_UpdateAppView)
                        }
                        MoreNavigate.Auth2FA -> {
                            vm.onFirebaseEvent(
                                AnalyticsEvent.ON_CLICK,
                                clickPosition = AnalyticsPropertyClickPosition.CLICK_MORE_OPEN_AUTH_2FA
                            )
                            findNavController().navigate(com.valvonix.feature.tabmore.R.id.action_moreView_to_Auth2FAView)
                        }
                        // This is the only entry that navigates without logging an analytics
                        // click; it enters a nested graph.
                        MoreNavigate.GoldStatus -> findNavController().navigate(com.valvonix.feature.tabmore.R.id.action_moreView_to_goldStateGraph)
                        MoreNavigate.Promo15Years -> {
                            vm.onFirebaseEvent(
                                AnalyticsEvent.ON_CLICK,
                                clickPosition = AnalyticsPropertyClickPosition.CLICK_MORE_OPEN_PROMO_15_YEARS
                            )
                            // Comparing with true sends a null value the same way as false, so an
                            // unknown state leads to the 15 Years details screen.
                            if (vm.isParticipant15YearsLd.value == true) {
                                // Participants go straight to the promo web view with the YEARS15
                                // type.
                                findNavController().navigate(
                                    MoreViewDirections.actionMoreViewToPromoView(
                                        PromoWebViewType.YEARS15
                                    )
                                )
                            } else {
                                findNavController().navigate(
                                    MoreViewDirections.actionMoreViewToPromo15YearsDetailsView()
                                )
                            }
                        }
                        MoreNavigate.PromoAppleInSnow -> {
                            vm.onFirebaseEvent(
                                AnalyticsEvent.ON_CLICK,
                                clickPosition = AnalyticsPropertyClickPosition.CLICK_MORE_OPEN_PROMO_APPLES_ON_SNOW
                            )
                            // The participation check needs a suspending read, so it runs in a
                            // coroutine tied to the fragment's lifecycle that executes only while
                            // the fragment is at least resumed.
                            lifecycleScope.launchWhenResumed {
                                // firstOrNull takes only the first emission and stops collecting;
                                // a flow that completes without emitting yields null.
                                val isParticipant =
                                    vm.isParticipantNewComponentsCompetition.firstOrNull()

                                // Example: a first emission of false, or null from an empty flow,
                                // opens the Apples in Snow details graph; only true opens the
                                // promo web view with APPLES_IN_SNOW.
                                if (isParticipant == true) {
                                    navController.navigate(
                                        MoreViewDirections.actionMoreViewToPromoView(
                                            PromoWebViewType.APPLES_IN_SNOW
                                        )
                                    )
                                } else {
                                    navController.navigate(
                                        MoreViewDirections.actionMoreViewToPromoDetailsApplesInSnowGraph()
                                    )
                                }
                            }
                        }
                    }
                }
            )
        }
    }
}
