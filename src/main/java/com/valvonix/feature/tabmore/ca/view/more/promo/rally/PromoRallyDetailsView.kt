/*
 * Shows the promo rally details screen as Compose content inside a fragment and turns each
 * navigation request from that content into an action. Dependencies are injected at construction,
 * and the view model is only fetched later, on first use. onViewCreated recolours the status bar
 * and then sets the Compose tree, whose Scaffold takes the view model as its state and reports a
 * navigation target through its callback. Every branch except Back first sends a click analytics
 * event through the view model, then browses, navigates or fires a deep link.
 */
package com.valvonix.feature.tabmore.ca.view.more.promo.rally

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.valvonix.R
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.common.util.Utils
import com.valvonix.feature.tabmore.di.injectDependencies
import com.valvonix.resource.ui.theme.grayWhiteBackground
import org.jetbrains.anko.support.v4.browse
import org.koin.androidx.viewmodel.ext.android.getViewModel

@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
class PromoRallyDetailsView : BaseFragment(R.layout.view_for_compose) {

    /**
     * Resolved through Koin on first access, which comes after init has already run
     * injectDependencies.
     */
    override val vm: PromoRallyDetailsViewVm by lazy { getViewModel() }
    override val isShowBottomBar: Boolean = false

    init {
        // Runs at construction, ahead of any access to the lazy vm.
        injectDependencies()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On Android the status bar colour only takes effect when the window draws system bar
        // backgrounds and the status bar is not translucent, so both flags are changed before the
        // colour is set.
        activity?.window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(activity!!, R.color.gray100)
        }

        // If the layout has no composeView, the ?. skips setContent and nothing is rendered.
        view.findViewById<ComposeView>(R.id.composeView)?.setContent {
            // Background and surface share one gray.
            MaterialTheme(
                colors = lightColors(
                    background = grayWhiteBackground,
                    surface = grayWhiteBackground
                )
            ) {
                // The callback parameter is the requested navigation target, and the with block
                // lets Back call popBackStack on this fragment's NavController directly.
                Scaffold(state = vm) {
                    with(findNavController()) {
                        when (it) {
                            PromoRallyDetailsNavigate.Back -> popBackStack()
                            PromoRallyDetailsNavigate.OpenPdf -> {
                                vm.onFirebaseEvent(
                                    AnalyticsEvent.ON_CLICK, propertyClickPosition = AnalyticsPropertyClickPosition.CLICK_PROMO_RALLY_DETAILS_OPEN_PDF_RULE
                                )
                                // Anko's browse starts a view intent for the link kept in the
                                // feature's string resources.
                                browse(getString(com.valvonix.feature.tabmore.R.string.pdf_rule_link))
                            }
                            PromoRallyDetailsNavigate.PromoInIndonesia -> {
                                vm.onFirebaseEvent(
                                    AnalyticsEvent.ON_CLICK, propertyClickPosition = AnalyticsPropertyClickPosition.CLICK_PROMO_RALLY_DETAILS_OPEN_PROMO
                                )
                                // Uses the same action id that PromoRallyDetailsViewDirections
                                // wraps.
                                findNavController().navigate(com.valvonix.feature.tabmore.R.id.action_PromoRallyDetailsView_to_PromoView)
                            }
                            PromoRallyDetailsNavigate.CreateRealAccount -> {
                                vm.onFirebaseEvent(
                                    AnalyticsEvent.ON_CLICK, propertyClickPosition = AnalyticsPropertyClickPosition.CLICK_PROMO_RALLY_DETAILS_CREATE_ACCOUNT
                                )
                                // Custom-scheme deep link; if no activity handles it,
                                // startActivity throws ActivityNotFoundException.
                                context.startActivity(
                                    Intent(Intent.ACTION_VIEW, Uri.parse("com.valvonix://newtradingaccount/0"))
                                )
                            }
                            PromoRallyDetailsNavigate.CreateAccount -> {
                                vm.onFirebaseEvent(
                                    AnalyticsEvent.ON_CLICK, propertyClickPosition = AnalyticsPropertyClickPosition.CLICK_PROMO_RALLY_DETAILS_REGISTRATION_ACCOUNT
                                )
                                // Same pattern as the real-account branch, but it targets demo
                                // registration with a true path argument.
                                context.startActivity(
                                    Intent(Intent.ACTION_VIEW, Uri.parse("com.valvonix://demoregistration/true"))
                                )
                            }
                            PromoRallyDetailsNavigate.OpenAccount -> {
                                vm.onFirebaseEvent(
                                    AnalyticsEvent.ON_CLICK, propertyClickPosition = AnalyticsPropertyClickPosition.CLICK_PROMO_RALLY_DETAILS_OPEN_ACCOUNT
                                )
                                // Only this launch adds FLAG_ACTIVITY_NEW_TASK, and its URI comes
                                // from Utils.getHomeNavigateDeepLink for the "account" section.
                                context.startActivity(
                                    Intent(Intent.ACTION_VIEW, Uri.parse(Utils.getHomeNavigateDeepLink("account")))
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

}
