/*
 * Hosts the two-factor authentication screens in a fragment whose layout holds one ComposeView,
 * and turns user actions and view-model events into navigation, bottom sheets and an
 * authenticator-app launch. Auth2FAViewVm holds the state. Its currentView decides where back
 * actions go, showDialog picks which result sheet is requested from the activity-shared MainVM,
 * and eventRequest switches isShowProgress on and off. Both the system back press and the
 * in-screen Back action log an analytics click first. They then return from ManualView to
 * ConfirmView, or pop the fragment from ConfirmView.
 */
package com.valvonix.feature.tabmore.ca.view.more.auth2AF

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.valvonix.R
import com.valvonix.app.MainVM
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.core.unclassifiedcommonmodels.RequestEvent
import com.valvonix.feature.common.presentation.TabListener
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.common.util.ext.openAppOrGooglePlay
import com.valvonix.feature.common.util.ext.openGooglePlay
import com.valvonix.feature.tabmore.di.injectDependencies
import com.valvonix.resource.ui.theme.backgroundTabMore
import com.valvonix.ui.views.BottomSheetScreen
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.valvonix.feature.tabmore.R as TabMoreR

class Auth2FAView : BaseFragment(R.layout.view_for_compose) {
    /**
     * Dependencies are injected here, before the lazy Koin viewModel delegates below are read for
     * the first time.
     */
    init {
        injectDependencies()
    }

    override var isShowBottomBar: Boolean = false

    override val vm: Auth2FAViewVm by viewModel()
    /**
     * Scoped to the activity through sharedViewModel, so this fragment reaches the same MainVM
     * instance as its host; every bottom sheet on this screen is requested through it.
     */
    private val mainVm: MainVM by sharedViewModel()

    override fun loadData() {
        // Resumes whatever sub-screen currentView already holds; on a first open the value is
        // null, so loading starts on ConfirmView.
        vm.startLoadData(vm.currentView.value ?: TwoFactorAuthView.ConfirmView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle owner, so the callback is removed when the view is destroyed
        // and only one is active after re-creation; it is enabled from the start, so it takes
        // every back press while the view is alive.
        requireActivity().onBackPressedDispatcher.addCallback(this.viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // An open bottom sheet comes first: if the activity reports that it closed one,
                // that press only logs and the sub-screen stays unchanged; the cast requires the
                // host activity to implement TabListener.
                if ((requireActivity() as TabListener).closeBottomSheetLayout()) {
                    vm.onFirebaseEvent(
                        AnalyticsEvent.ON_CLICK,
                        AnalyticsPropertyScreen.AUTH_2FA_BOTTOM_SHEET,
                        clickPosition = AnalyticsPropertyClickPosition.CLICK_BACK
                    )
                } else {
                    when (vm.currentView.value) {
                        TwoFactorAuthView.ManualView -> {
                            vm.onFirebaseEvent(
                                AnalyticsEvent.ON_CLICK,
                                AnalyticsPropertyScreen.AUTH_2FA_MANUAL_VIEW,
                                clickPosition = AnalyticsPropertyClickPosition.CLICK_BACK
                            )
                            // Manual entry steps back inside the fragment by switching
                            // currentView, leaving the navigation back stack untouched.
                            vm.navigateTo(TwoFactorAuthView.ConfirmView)
                        }
                        TwoFactorAuthView.ConfirmView -> {
                            vm.onFirebaseEvent(
                                AnalyticsEvent.ON_CLICK,
                                AnalyticsPropertyScreen.AUTH_2FA_CONFIRM_VIEW,
                                clickPosition = AnalyticsPropertyClickPosition.CLICK_BACK
                            )
                            findNavController().popBackStack()
                        }
                        else -> {
                            // Any other state, including null, pops the fragment without logging
                            // an event.
                            findNavController().popBackStack()
                        }
                    }
                }
            }
        })

        // Each dialog value becomes a bottom sheet on the shared MainVM, and every sheet's button
        // callback is an empty lambda.
        observe(vm.showDialog) { dialog ->
            when (dialog) {
                TwoFactorAuthDialog.Enable2FA -> {
                    mainVm.showBottomSheet(
                        BottomSheetScreen.Success(
                            getString(TabMoreR.string.auth_2fa_enable_2fa_success),
                            getString(TabMoreR.string.auth_2fa_enable_success_btn),
                            {}
                        )
                    )
                }
                TwoFactorAuthDialog.Disable2FA -> {
                    mainVm.showBottomSheet(
                        BottomSheetScreen.Success(
                            getString(TabMoreR.string.auth_2fa_disable_success),
                            getString(TabMoreR.string.auth_2fa_disable_success_btn),
                            {}
                        )
                    )
                }
                TwoFactorAuthDialog.IncorrectKeyInfo -> {
                    // The invalid-key sheet is requested 500 ms after the event, and the context
                    // is read when the delayed block runs, not when the event arrives.
                    postDelayed(500L) {
                        mainVm.showBottomSheet(
                            BottomSheetScreen.Common(
                                context!!.getString(TabMoreR.string.auth_2fa_text_field_error_key_invalid_info_label),
                                context!!.getString(TabMoreR.string.auth_2fa_text_field_error_key_invalid_info_descr),
                                getString(TabMoreR.string.auth_2fa_disable_success_btn),
                                {}
                            )
                        )
                    }
                }
            }
        }

        // Maps request states to the progress flag: a start event shows progress, while both
        // loaded and error events hide it; postValue lets the flag be set from any thread.
        observe(vm.eventRequest) {
            when (vm.eventRequest.value) {
                is RequestEvent.StartLoadingRequestEvent -> {
                    vm.isShowProgress.postValue(true)
                }
                RequestEvent.LoadedRequestEvent -> {
                    vm.isShowProgress.postValue(false)
                }
                is RequestEvent.ErrorRequestEvent -> {
                    vm.isShowProgress.postValue(false)
                }
            }
        }

        // The ?. skips setContent entirely if no composeView is found in the inflated layout.
        view.findViewById<ComposeView>(R.id.composeView)?.setContent {
            MaterialTheme(colors = lightColors(background = backgroundTabMore)) {
                // Scaffold gets the view model plus a callback that handles navigation requests
                // coming from the composable screens.
                Scaffold(vm, { newView ->
                    when (newView) {
                        TwoFactorAuthNavigate.OpenGooglePlayAuthenticator -> {
                            vm.onFirebaseEvent(
                                AnalyticsEvent.ON_CLICK,
                                AnalyticsPropertyScreen.AUTH_2FA_CONFIRM_VIEW,
                                clickPosition = AnalyticsPropertyClickPosition.CLICK_AUTH_2FA_OPEN_GOOGLE_AUTHENTICATOR
                            )
                            val PACKAGE_NAME = "com.google.android.apps.authenticator2"
                            // Without a secret, the authenticator package is opened or its store
                            // page is shown; with one, an otpauth link passes the secret and the
                            // user's email to whichever app handles that scheme.
                            if (vm.secret.value.isNullOrEmpty()) {
                                openAppOrGooglePlay(PACKAGE_NAME, context)
                            } else {
                                // Hand the secret to an authenticator app via an otpauth link
                                val uri = Uri.parse("otpauth://totp/ExampleBroker:" + vm.preferenceStorage.getUserEmail() + "?secret=" + vm.secret.value + "&issuer=ExampleBroker")
                                // FLAG_ACTIVITY_NEW_TASK lets the handling app start in its own
                                // task.
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                // resolveActivity returns null when no installed app handles the
                                // otpauth link, and in that case the store page for the
                                // authenticator package opens instead.
                                if (intent.resolveActivity(context!!.packageManager) != null) {
                                    startActivity(intent)
                                } else {
                                    openGooglePlay(PACKAGE_NAME)
                                }
                            }
                        }
                        TwoFactorAuthNavigate.Back -> {
                            // Follows the system back handling but skips the bottom-sheet check,
                            // and any other state does nothing here instead of popping.
                            when (vm.currentView.value) {
                                TwoFactorAuthView.ManualView -> {
                                    vm.onFirebaseEvent(
                                        AnalyticsEvent.ON_CLICK,
                                        AnalyticsPropertyScreen.AUTH_2FA_MANUAL_VIEW,
                                        clickPosition = AnalyticsPropertyClickPosition.CLICK_BACK
                                    )
                                    vm.navigateTo(TwoFactorAuthView.ConfirmView)
                                }
                                TwoFactorAuthView.ConfirmView -> {
                                    vm.onFirebaseEvent(
                                        AnalyticsEvent.ON_CLICK,
                                        AnalyticsPropertyScreen.AUTH_2FA_CONFIRM_VIEW,
                                        clickPosition = AnalyticsPropertyClickPosition.CLICK_BACK
                                    )
                                    findNavController().popBackStack()
                                }
                                else -> {}
                            }
                        }
                        else -> {}
                    }
                })
            }
        }
    }
}
