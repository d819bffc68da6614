/*
 * Shows the profile verification screen: a swipe-refreshable list with email, phone, document and
 * payment-system rows, plus a touch-ID switch row and a logout row. On each start it shows the
 * skeleton, asks the view model to reload the user, then acts once on a "navigateTo" argument, and
 * on stop it falls back to the skeleton. The dataState observer turns the view model's profile
 * model into a status per row and submits the four rows to a delegate adapter. Each row click logs
 * an analytics event through the view model before navigating. Verification notifications from the
 * broker trigger a reload, and logout is posted on the default EventBus.
 */
package com.valvonix.feature.profile.ca.view

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.core.unclassifiedcommonmodels.ViewState
import com.valvonix.core.util.ext.getStrings
import com.valvonix.feature.common.ca.data.notification.NotificationData
import com.valvonix.feature.common.ca.data.notification.Payload
import com.valvonix.feature.common.ca.data.notification.VerifyDocument
import com.valvonix.feature.common.ca.domain.model.Helper
import com.valvonix.feature.common.ca.domain.model.ProfileUIModelCompat
import com.valvonix.feature.common.presentation.TabListener
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.common.presentation.ui.view.DialogOkCancel
import com.valvonix.feature.common.presentation.ui.view.DialogTwoButton
import com.valvonix.feature.common.unclassifiedcommonmodels.LogOutEvent
import com.valvonix.feature.common.util.touchid.FingerprintUtils
import com.valvonix.feature.profile.R
import com.valvonix.feature.profile.ca.view.delegateAdapter.ProfileListAdapter
import com.valvonix.feature.profile.ca.view.delegateAdapter.items.DelegateAdapterDocument
import com.valvonix.feature.profile.ca.view.delegateAdapter.items.DelegateAdapterEmail
import com.valvonix.feature.profile.ca.view.delegateAdapter.items.DelegateAdapterPaymentSystems
import com.valvonix.feature.profile.ca.view.delegateAdapter.items.DelegateAdapterPhone
import com.valvonix.feature.profile.ca.view.delegateAdapter.items.DocumentItem
import com.valvonix.feature.profile.ca.view.delegateAdapter.items.EmailItem
import com.valvonix.feature.profile.ca.view.delegateAdapter.items.PaymentSystemsItem
import com.valvonix.feature.profile.ca.view.delegateAdapter.items.PhoneItem
import com.valvonix.feature.profile.di.injectDependencies
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.switchmaterial.SwitchMaterial
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Extends BaseFragment, which supplies the view-state switching, navController, observe, back and
 * the prepareUi and loadData hooks used below.
 */
class ProfileView : BaseFragment(R.layout.view_profile) {
    /**
     * Runs in the constructor, so dependencies are registered before any lifecycle callback first
     * reads the lazily resolved vm.
     */
    init {
        injectDependencies()
    }

    override val vm: ProfileVM by viewModel()
    override val isShowBottomBar: Boolean = false
    /**
     * The process-wide default bus; the logout dialog posts LogOutEvent here, so any subscriber
     * registered on the default bus receives it.
     */
    internal val eventBus: EventBus = EventBus.getDefault()

    /**
     * These sensor checks run again on every read with the current context, so they follow the
     * sensor state at that moment rather than a cached value.
     */
    val touchIdIsReady: Boolean
        get() = FingerprintUtils.isSensorStateAt(FingerprintUtils.SensorState.READY, context)
    private val touchIdIsNotBlocked: Boolean
        get() = FingerprintUtils.isSensorStateAt(FingerprintUtils.SensorState.NOT_BLOCKED, context)
    private val touchIdIsNoFingerprints: Boolean
        get() = FingerprintUtils.isSensorStateAt(FingerprintUtils.SensorState.NO_FINGERPRINTS, context)
    /**
     * Negates NOT_SUPPORTED, so every other state, including not-blocked or no-fingerprints,
     * counts as supported.
     */
    val touchIdIsSupported: Boolean
        get() = !FingerprintUtils.isSensorStateAt(FingerprintUtils.SensorState.NOT_SUPPORTED, context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call skips setup silently if the layout has no recycler. Reading
        // profileListAdapter here is what first builds the lazy adapter.
        view.findViewById<RecyclerView>(R.id.recycler)?.apply {
            adapter = profileListAdapter
            itemAnimator = DefaultItemAnimator()
            layoutManager = LinearLayoutManager(requireContext())
        }
        view.findViewById<View>(R.id.ivBack).setOnClickListener {
            vm.onClickBackEvent()
            navigateBack()
        }
        // Registers the main, skeleton, progress and refresh views with the base class and starts
        // in the skeleton state.
        setupStateView(view)
        with(vm) {
            // Only VERIFICATION notifications whose payload is a VerDoc are acted on. A
            // payment-system document is ignored, while any other document tag, including a null
            // doc, reloads the user. Any other payload type does nothing.
            observe(brokerNotificationLivDada) {
                when (it?.tag) {
                    NotificationData.Tag.VERIFICATION -> {
                        (it?.payload as? Payload.VerDoc)?.let { verify ->
                            when (verify?.doc?.tag) {
                                VerifyDocument.Tag.PAYMENT_SYSTEM -> {
                                }
                                else -> refreshData()
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
            observe(ldTouchIdEnabled) {
                // Checked only when the stored flag is true and the sensor is READY. For example,
                // a true flag with no enrolled fingerprints still shows the switch off.
                view.findViewById<SwitchMaterial>(R.id.switchTouchId).isChecked = it == true && touchIdIsReady
                // The row stays clickable in the not-blocked and no-fingerprints states so that
                // its click can open the settings dialog.
                view.findViewById<View>(R.id.clTouchId).isEnabled = touchIdIsSupported
            }
            // Email status: a null state gives PROCRASTINATION, an empty or null email gives
            // REJECT, and a non-empty email gives SUCCESS if verified or PROCESSIONS otherwise.
            observe(dataState) { state ->
                val email = state?.let {
                    when {
                        !it.email.isNullOrEmpty() -> {
                            if (it.isEmailVerify) {
                                Helper.StateProfileItem.SUCCESS
                            } else {
                                Helper.StateProfileItem.PROCESSIONS
                            }
                        }
                        else -> {
                            Helper.StateProfileItem.REJECT
                        }
                    }
                } ?: Helper.StateProfileItem.PROCRASTINATION
                // Phone status uses the same scheme as email, with one extra gate. With a number
                // present, it stays PROCRASTINATION unless the email identity uid is non-empty.
                // For example, a verified number with a null uid still shows PROCRASTINATION.
                val phone = state?.let {
                    when {
                        !it.number.isNullOrEmpty() -> {
                            if (it.attribute?.emailIdentity?.uid.isNullOrEmpty()?.not()!!) {
                                if (it.isPhoneVerify) {
                                    Helper.StateProfileItem.SUCCESS
                                } else {
                                    Helper.StateProfileItem.PROCESSIONS
                                }
                            } else {
                                Helper.StateProfileItem.PROCRASTINATION
                            }
                        }
                        else -> {
                            Helper.StateProfileItem.REJECT
                        }
                    }
                } ?: Helper.StateProfileItem.PROCRASTINATION
                // The payment row takes its status directly from the model, and a null state or
                // null field falls back to PROCRASTINATION.
                val paymentSystemItem =
                    state?.isPaymentSystemState ?: Helper.StateProfileItem.PROCRASTINATION
                // A null state submits nothing, so the list keeps whatever it showed before.
                state?.let { uiModel ->
                    profileListAdapter.submitList(
                        listOf(
                            EmailItem(getString(com.valvonix.R.string.email_profile), ProfileUIModelCompat(uiModel, email)) {
                                vm.onFirebaseEvent(
                                    event = AnalyticsEvent.ON_CLICK,
                                    clickPosition = AnalyticsPropertyClickPosition.CLICK_PROFILE_VERIFY_EMAIL
                                )
                                navController.navigate(
                                    ProfileViewDirections.actionProfileViewToEmailVerificationView(
                                        when (vm.emailOrder) {
                                            false -> 1
                                            else -> 2
                                        }
                                    )
                                )
                            },
                            PhoneItem(getString(com.valvonix.R.string.phone_profile), ProfileUIModelCompat(uiModel, phone),
                                PhoneItem.PhoneItemClick { verified: Boolean ->
                                    vm.onFirebaseEvent(
                                        event = AnalyticsEvent.ON_CLICK,
                                        clickPosition = AnalyticsPropertyClickPosition.CLICK_PROFILE_VERIFY_PHONE
                                    )
                                    // A verified phone opens verification with an order of 1 for
                                    // false or 2 otherwise; an unverified one opens the new-phone
                                    // screen instead.
                                    if (verified) {
                                        navController.navigate(
                                            ProfileViewDirections.actionProfileViewToPhoneVerificationView(
                                                when (vm.phoneOrder) {
                                                    false -> 1
                                                    else -> 2
                                                }
                                            )
                                        )
                                    } else {
                                        navController.navigate(ProfileViewDirections.actionProfileViewToPhoneNewView())
                                    }
                                }
                            ),
                            DocumentItem(getString(com.valvonix.R.string.document_profile), uiModel) {
                                vm.onFirebaseEvent(
                                    event = AnalyticsEvent.ON_CLICK,
                                    clickPosition = AnalyticsPropertyClickPosition.CLICK_PROFILE_VERIFY_DOCUMENT
                                )
                                with(uiModel) {
                                    // Only an explicit true opens the client agreement. False or a
                                    // null attribute opens document verification with the document
                                    // identity uid, which may itself be null.
                                    when (attribute?.customerAgreementRequired) {
                                        true -> {
                                            navController.navigate(ProfileViewDirections.actionProfileViewToDocumentClientAgreementView())
                                        }
                                        else -> {
                                            navController.navigate(ProfileViewDirections.actionProfileViewToDocumentVerifyByGetId(attribute?.getDocumentIdentity()?.uid))
                                        }
                                    }
                                }
                            },
                            PaymentSystemsItem(
                                getString(com.valvonix.R.string.payment_system),
                                ProfileUIModelCompat(uiModel, paymentSystemItem)
                            ) {
                                vm.onFirebaseEvent(
                                    event = AnalyticsEvent.ON_CLICK,
                                    clickPosition = AnalyticsPropertyClickPosition.CLICK_PROFILE_VERIFY_PAYMENT_SYSTEM
                                )
                                // Uses the same helper as the "payment_system" navigation
                                // argument, so both paths reach the same destination.
                                navigationVerificationPaymentSystem()
                            }
                        )
                    )
                }
            }
        }
        // Unlike a notification-driven reload, a pull to refresh switches to the swipe-refresh
        // view state before reloading.
        view.findViewById<SwipeRefreshLayout>(R.id.svContainer).setOnRefreshListener { swipeRefreshData() }
    }

    private fun setupStateView(view: View) {
        setMainView(view.findViewById(R.id.mainLayout))
        setSkeletonView(view.findViewById(R.id.skeletonLayout))
        // The skeleton view is also used as the shimmer layout, so skeletonLayout must be a
        // ShimmerFrameLayout.
        setShimmerFrameLayout(view.findViewById<ShimmerFrameLayout>(R.id.skeletonLayout))
        setProgressView(view.findViewById(com.valvonix.R.id.toolbarProgress))
        // Progress is shown together with the skeleton rather than in its place.
        setProgressWithSkeleton(true)
        setRefreshView(view.findViewById<SwipeRefreshLayout>(R.id.svContainer))
        changeViewState(ViewState.SkeletonViewState)
    }

    private fun navigationVerificationPaymentSystem() {
        navController.navigate(ProfileViewDirections.actionProfileViewToVerificationPaymentSystem())
    }

    /**
     * Reloads the user without changing the view state first, in contrast to swipeRefreshData.
     */
    private fun refreshData() {
        Timber.e("refreshData")
        vm.updateDataUser()
    }

    private fun swipeRefreshData() {
        Timber.e("swipeRefreshData")
        changeViewState(ViewState.RefreshSwipeViewState)
        vm.updateDataUser()
    }

    /**
     * Built once per fragment instance on first access, with one delegate per row type. A
     * recreated view reuses the same adapter.
     */
    private val profileListAdapter by lazy {
        ProfileListAdapter
            .Builder()
            .add(DelegateAdapterEmail())
            .add(DelegateAdapterPhone())
            .add(DelegateAdapterDocument())
            .add(DelegateAdapterPaymentSystems())
            .build()
    }

    override fun prepareUi(view: View, savedInstanceState: Bundle?) {
        super.prepareUi(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvTitle).text = getStrings().get(com.valvonix.R.string.verification)
        view.findViewById<View>(R.id.clTouchId).setOnClickListener {
            // In the not-blocked or no-fingerprints state, tapping the row does not toggle
            // anything. It explains the situation and offers the system security settings instead.
            if (touchIdIsNotBlocked || touchIdIsNoFingerprints) {
                DialogOkCancel(requireContext())
                    .apply {
                        setContextGravity(Gravity.START)
                        setTitle(com.valvonix.R.string.access_with_touch_id)
                        setContent(com.valvonix.R.string.touch_id_is_disabled_message)
                        setOkText(android.R.string.yes)
                        // OK dismisses the dialog only if the clicked object is a Dialog, then
                        // opens the system security settings.
                        setOkClickListener { (it as? Dialog)?.dismiss(); startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS)) }
                        setCancelText(android.R.string.cancel)
                    }
                    .show()
                // The analytics event is logged as soon as the dialog is shown, whatever the user
                // then picks.
                vm.onFirebaseEvent(
                    event = AnalyticsEvent.ON_CLICK,
                    clickLabel = "touchId disable",
                    clickPosition = AnalyticsPropertyClickPosition.CLICK_PROFILE_TOUCH_ID
                )
            } else {
                // The click label is the negation of the LiveData value read after the toggle
                // call, with null treated as false. A null value therefore logs "true".
                vm.toggleTouchIdSettings()
                vm.onFirebaseEvent(
                    event = AnalyticsEvent.ON_CLICK,
                    clickLabel = "${!(vm.ldTouchIdEnabled.value ?: false)}",
                    clickPosition = AnalyticsPropertyClickPosition.CLICK_PROFILE_TOUCH_ID
                )
            }
        }
        view.findViewById<View>(R.id.clExit).setOnClickListener {
            // The logout click is logged before the confirmation, so it is recorded even if the
            // user answers no.
            vm.onFirebaseEvent(
                event = AnalyticsEvent.ON_CLICK,
                clickPosition = AnalyticsPropertyClickPosition.CLICK_PROFILE_LOGOUT
            )
            DialogTwoButton(context)
                .apply {
                    setTitle(getString(com.valvonix.R.string.profile_dialog_submit_logout_text))
                    setBtn1Text(getString(com.valvonix.R.string.dialog_yes))
                    // Only the yes button has a listener here. Logout happens solely through
                    // subscribers of the default bus.
                    setBtn1ClickListener { eventBus.post(LogOutEvent) }
                    setBtn2Text(getString(com.valvonix.R.string.dialog_no))
                    setCanceledOnTouchOutside(true)
                }.show()
        }
    }

    /**
     * Calls the base hook first and then asks the view model for fresh user data. Both onStart and
     * the BaseFragment hook reach this method.
     */
    override fun loadData() {
        Timber.e("loadData")
        super.loadData()
        vm.updateDataUser()
    }

    /**
     * The skeleton is shown and the reload requested before super.onStart. Navigation from the
     * argument happens only after it, once the fragment is started.
     */
    override fun onStart() {
        Timber.e("onStart")
        changeViewState(ViewState.SkeletonViewState)
        loadData()
        super.onStart()
        catchNavigateTo()
    }

    /**
     * Recognises only "payment_system" and "document_id". Any other value, or no argument at all,
     * does nothing. The document route is opened without a uid, unlike the document row click.
     */
    private fun catchNavigateTo() {
        Timber.e("arg navigateTo = ${arguments?.getString("navigateTo")}")
        arguments?.getString("navigateTo")?.let { navigateTo ->
            when (navigateTo) {
                "payment_system" -> {
                    navigationVerificationPaymentSystem()
                }
                "document_id" -> {
                    navController.navigate(ProfileViewDirections.actionProfileViewToDocumentVerifyByGetId())
                }
            }
        }
        // the navigation argument is handled only once
        arguments?.putString("navigateTo", null)
    }

    override fun onStop() {
        super.onStop()
        Timber.e("onStop")
        // Resets to the skeleton so that the next start begins from the same state as the first.
        changeViewState(ViewState.SkeletonViewState)
    }

    /**
     * If back() returns false, the host activity must implement TabListener. It is then told to
     * select the More tab and refresh the bottom navigation.
     */
    private fun navigateBack() {
        if (!back()) {
            ((requireActivity() as TabListener).selectMoreTab())
            (requireActivity() as TabListener).updateUiBottomNav()
        }
    }
}
