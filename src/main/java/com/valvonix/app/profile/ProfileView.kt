/*
 * Shows the user's profile as a list of four rows (email, phone, document, payment systems), each
 * with a verification state and a click target, built from vm.dataState. Data is refetched through
 * vm.updateDataUser on every resume, on a swipe to refresh, and when a broker notification reports
 * a document verification. The spinner stops once vm.state reaches Loaded or Error. A Touch ID row
 * reflects both the stored setting and the live fingerprint sensor state. Logout clears stored
 * user settings and posts LogOutEvent.
 */
package com.valvonix.app.profile

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valvonix.R
import com.valvonix.app.profile.delegateAdapter.ProfileListAdapter
import com.valvonix.app.profile.delegateAdapter.items.DelegateAdapterDocument
import com.valvonix.app.profile.delegateAdapter.items.DelegateAdapterEmail
import com.valvonix.app.profile.delegateAdapter.items.DelegateAdapterPaymentSystems
import com.valvonix.app.profile.delegateAdapter.items.DelegateAdapterPhone
import com.valvonix.app.profile.delegateAdapter.items.DocumentItem
import com.valvonix.app.profile.delegateAdapter.items.EmailItem
import com.valvonix.app.profile.delegateAdapter.items.PaymentSystemsItem
import com.valvonix.app.profile.delegateAdapter.items.PhoneItem
import com.valvonix.data.model.ProfileUIModelCompat
import com.valvonix.data.notification.NotificationData
import com.valvonix.data.notification.Payload
import com.valvonix.data.notification.VerifyDocument
import com.valvonix.ext.strings
import com.valvonix.ui.views.DialogOkCancel
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import com.valvonix.unclassifiedcommonmodels.LogOutEvent
import com.valvonix.unclassifiedcommonmodels.State
import com.valvonix.util.touchid.FingerprintUtils
import com.google.android.material.switchmaterial.SwitchMaterial
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ProfileView : BaseFragment(R.layout.view_profile) {

    override val vm: ProfileVM by lazy { getViewModel<ProfileVM>() }

    private val eventBus = EventBus.getDefault()

    /**
     * Built lazily on first use, with one delegate for each of the four item types submitted in
     * the dataState observer.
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

    /**
     * None of these four properties is cached. Each one queries FingerprintUtils with the current
     * context on every read, so a sensor change shows up on the next observer run or click.
     */
    private val touchIdIsReady: Boolean
        get() = FingerprintUtils.isSensorStateAt(FingerprintUtils.SensorState.READY, context)

    private val touchIdIsNotBlocked: Boolean
        get() = FingerprintUtils.isSensorStateAt(FingerprintUtils.SensorState.NOT_BLOCKED, context)

    private val touchIdIsNoFingerprints: Boolean
        get() = FingerprintUtils.isSensorStateAt(FingerprintUtils.SensorState.NO_FINGERPRINTS, context)

    /**
     * Negated, so every sensor state other than NOT_SUPPORTED counts as supported.
     */
    private val touchIdIsSupported: Boolean
        get() = !FingerprintUtils.isSensorStateAt(FingerprintUtils.SensorState.NOT_SUPPORTED, context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view?.findViewById<RecyclerView>(R.id.recycler)?.apply {
            adapter = profileListAdapter
            itemAnimator = DefaultItemAnimator()
            layoutManager = LinearLayoutManager(requireContext())
        }

        //region observe
        observe(vm.brokerNotificationLivDada) {
            // Null notifications are ignored.
            it ?: return@observe

            // The safe cast yields null for any other payload type, which makes the condition
            // below false.
            val verDoc = it.payload as? Payload.VerDoc
            when {
                // Only document verifications that are not tagged PAYMENT_SYSTEM trigger a refetch
                // of the user data.
                it.tag == NotificationData.Tag.VERIFY_DOCUMENT && verDoc != null && verDoc.doc.tag != VerifyDocument.Tag.PAYMENT_SYSTEM -> {
                    refreshData()
                }
            }
        }

        // Only Loaded and Error clear the refreshing indicator. Any other state leaves it as it
        // is.
        observeTransit(vm.state) {
            when (it) {
                is State.Loaded, is State.Error -> requireView().findViewById<SwipeRefreshLayout>(R.id.svContainer).isRefreshing =
                    false
                else -> {
                }
            }
        }

        // A null value counts as disabled. The switch shows checked only if the setting is on and
        // the sensor is READY, so an enabled setting with an unready sensor appears off.
        observe(vm.ldTouchIdEnabled) { enabled ->
            requireView().findViewById<SwitchMaterial>(R.id.switchTouchId).isChecked =
                enabled == true && this.touchIdIsReady
            requireView().findViewById<ConstraintLayout>(R.id.clTouchId).isEnabled =
                this.touchIdIsSupported
        }

        observe(vm.dataState) {
            // Email state: non-empty and verified gives SUCCESS, non-empty and unverified gives
            // PROCESSIONS, and non-null data with an empty email gives REJECT. The !! cannot
            // throw, because hasEmail is true only when it is non-null.
            val hasEmail = !it?.email.isNullOrEmpty()
            val setStateEmail = when {
                hasEmail && it!!.isEmailVerify -> Helper.StateProfileItem.SUCCESS
                hasEmail -> Helper.StateProfileItem.PROCESSIONS
                it == null -> Helper.StateProfileItem.PROCRASTINATION
                else -> Helper.StateProfileItem.REJECT
            }

            val hasPhone = !it?.number.isNullOrEmpty()
            // Phone state also needs attribute.emailIdentity.uid. For example, a number with an
            // empty uid gives PROCRASTINATION even if the phone is verified. A number with a uid
            // gives SUCCESS or PROCESSIONS depending on isPhoneVerify. No number on non-null data
            // gives REJECT.
            val hasPhoneBasedOnUid = !it?.attribute?.emailIdentity?.uid.isNullOrEmpty()
            val setStatePhone = when {
                hasPhone && hasPhoneBasedOnUid && it!!.isPhoneVerify -> Helper.StateProfileItem.SUCCESS
                hasPhone && hasPhoneBasedOnUid -> Helper.StateProfileItem.PROCESSIONS
                hasPhone -> Helper.StateProfileItem.PROCRASTINATION
                it == null -> Helper.StateProfileItem.PROCRASTINATION
                else -> Helper.StateProfileItem.REJECT
            }
            // With null data nothing is submitted, so the list keeps its previous rows.
            if (it == null) return@observe
            // The rows are always submitted in the same order: email, phone, document, payment
            // systems.
            profileListAdapter.submitList(
                listOf(
                    EmailItem(
                        getString(R.string.email_profile),
                        ProfileUIModelCompat(it, setStateEmail)
                    ) {
                        navController.navigate(ProfileViewDirections.actionProfileViewToEmailVerificationView())
                    },
                    PhoneItem(
                        getString(R.string.phone_profile),
                        ProfileUIModelCompat(it, setStatePhone),
                        PhoneItem.PhoneItemClick { hasPhone: Boolean ->
                            when {
                                // This hasPhone is the lambda parameter supplied by PhoneItem, not
                                // the local value above. True opens phone verification. False
                                // opens the new-phone screen for vm.userId.
                                hasPhone -> navController.navigate(ProfileViewDirections.actionProfileViewToPhoneVerificationView())
                                else -> navController.navigate(
                                    ProfileViewDirections.actionProfileViewToPhoneNewView(
                                        vm.userId
                                    )
                                )
                            }
                        }
                    ),
                    DocumentItem(
                        getString(R.string.document_profile),
                        it
                    ) { _ ->
                        if (it.attribute?.customerAgreementRequired ?: false) {
                            navController.navigate(ProfileViewDirections.actionProfileViewToDocumentClientAgreementView())
                        } else {
                            when {
                                // The language check picks the destination. Both destinations
                                // receive the same document identity, which may be null when
                                // attribute is null.
                                vm.isFarsi(requireContext()) -> {
                                    navController.navigate(
                                        ProfileViewDirections.actionProfileViewToDocumentVerify(
                                            it.attribute?.getDocumentIdentity()
                                        )
                                    )
                                }
                                else -> {
                                    navController.navigate(
                                        ProfileViewDirections.actionProfileViewToDocumentVerifyByGetId(
                                            it.attribute?.getDocumentIdentity()
                                        )
                                    )
                                }
                            }
                        }
                    },
                    PaymentSystemsItem(
                        getString(R.string.payment_system),
                        it
                    ) {
                        navigationVerificationPaymentSystem()
                    }
                )
            )
        }
        //endregion

        view.findViewById<SwipeRefreshLayout>(R.id.svContainer)
            .setOnRefreshListener(::refreshData)
    }

    /**
     * Used only by the payment systems row click.
     */
    private fun navigationVerificationPaymentSystem() {
        navController.navigate(ProfileViewDirections.actionProfileViewToVerificationPaymentSystem())
    }

    /**
     * Shared by the swipe listener and the notification observer, so both paths refetch through
     * the same view model call.
     */
    private fun refreshData() {
        vm.updateDataUser()
    }

    override fun prepareUi(view: View, savedInstanceState: Bundle?) {
        super.prepareUi(view, savedInstanceState)

        view.findViewById<AppCompatTextView>(R.id.tvTitle).text = strings[R.string.profile]

        view.findViewById<ConstraintLayout>(R.id.clTouchId).setOnClickListener {
            // In either of these sensor states, the click shows a dialog pointing to system
            // security settings and does not toggle the setting. In all other states it toggles
            // directly.
            if (this.touchIdIsNotBlocked || this.touchIdIsNoFingerprints) {
                DialogOkCancel(requireContext())
                    .apply {
                        // Start-aligns the dialog's message text.
                        this.findViewById<TextView>(R.id.tvMsg).gravity =
                            Gravity.START
                        this.setTitle(R.string.access_with_touch_id)
                        this.setContent(R.string.touch_id_is_disabled_message)
                        this.setOkText(android.R.string.yes)
                        // Dismisses the dialog only if the click argument is a Dialog, then opens
                        // the system security settings screen.
                        this.setOkClickListener {
                            (it as? Dialog)?.dismiss()
                            startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
                        }
                        this.setCancelText(android.R.string.cancel)
                    }
                    .show()
            } else {
                vm.toggleTouchIdSettings()
            }
        }

        view.findViewById<AppCompatTextView>(R.id.btnLogout)
            .setOnClickListener {
                // Stored user settings are cleared before LogOutEvent is posted on the default
                // EventBus, so subscribers see settings that are already cleared.
                vm.preferenceStorage.clearUserSettings()
                eventBus.post(LogOutEvent)
            }
    }

    //hooks
    override fun loadData() {
        super.loadData()
        // Runs after the base hook, so every loadData call refetches the user.
        vm.updateDataUser()
    }

    override fun onResume() {
        super.onResume()
        // Every return to this screen refetches the profile, which also refreshes the row states.
        this.loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the refresh listener, which holds a reference to this fragment's refreshData,
        // when the view is torn down.
        requireView().findViewById<SwipeRefreshLayout>(R.id.svContainer)
            .setOnRefreshListener(null)
    }
}
