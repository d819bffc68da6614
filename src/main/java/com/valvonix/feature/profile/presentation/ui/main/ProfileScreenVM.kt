/*
 * Builds the profile screen's verification list of email, phone, optional document rows and
 * payment method row, and publishes it as a StateFlow of ProfileScreenUiState. On construction it
 * starts refreshes of profile and payment data, then collects the non-null profile flow and
 * rebuilds every row from each UserModel, replacing the skeleton placeholders. Verification push
 * notifications trigger the same reload as pull-to-refresh, except those tagged as payment system.
 * Row clicks run checkUserNotRestricted and, if it passes, give a destination to the coordinator.
 * Every coroutine here is launched in the injected scope, so whoever supplies that scope decides
 * when the work is cancelled.
 */
package com.valvonix.feature.profile.presentation.ui.main

import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.WebViewScreenParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.payment_system.interactor.PaymentSystemInteractor
import com.valvonix.domain.profile.interactor.ProfileInteractor
import com.valvonix.domain.profile.interactor.VerificationDocumentInteractor
import com.valvonix.domain.push.entity.Payload
import com.valvonix.domain.push.interactor.PushNotificationInteractor
import com.valvonix.domain.push.repository.remote.raw.Tag
import com.valvonix.domain.push.repository.remote.raw.VerifyDocument
import com.valvonix.domain.user.domain.entity.DocumentConformState
import com.valvonix.domain.user.domain.entity.Helper
import com.valvonix.domain.user.domain.entity.UserModel
import com.valvonix.domain.user.domain.entity.getDocumentVerifyState
import com.valvonix.domain.user.domain.entity.getEmail
import com.valvonix.domain.user.domain.entity.getNumber
import com.valvonix.domain.user.domain.interactor.NeedVerifyInteractor
import com.valvonix.domain.user.domain.interactor.UserDataInteractor
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.profile.R
import com.valvonix.feature.profile.domain.interactor.AuditVerificationInteractor
import com.valvonix.feature.profile.domain.interactor.VerificationEmailInteractor
import com.valvonix.feature.profile.domain.interactor.VerificationInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The caller supplies the scope that every launch below uses, and cancelling that scope stops the
 * subscriptions started in init.
 */
class ProfileScreenVM(
    private val coroutineScope: CoroutineScope,
) : BaseViewModel(), KoinComponent {
    /**
     * Only this dependency comes from Koin. The others are created here, except
     * UserDataInteractor, ConfigInteractor and PaymentSystemInteractor, which are referenced
     * without construction.
     */
    private val profileInteractor: ProfileInteractor by inject()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor = ResourceInteractor()
    private val verificationInteractor = VerificationInteractor()
    private val verificationDocumentInteractor = VerificationDocumentInteractor()
    private val userDataInteractor = UserDataInteractor
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val needVerifyInteractor = NeedVerifyInteractor()
    private val configInteractor = ConfigInteractor
    private val paymentSystemInteractor = PaymentSystemInteractor
    private val emailVerificationInteractor = VerificationEmailInteractor()
    private val audit = AuditVerificationInteractor()
    private val pushNotificationInteractor = PushNotificationInteractor()

    /**
     * The starting value is the skeleton state from initUiState, so the screen has placeholder
     * rows before any profile arrives.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState())
    internal val uiStateFlow: StateFlow<ProfileScreenUiState> = _uiStateFlow.asStateFlow()

    /**
     * These run after _uiStateFlow is initialised, because Kotlin runs property initialisers and
     * init blocks in declaration order. Moving this block above the field could let a collector
     * update the flow before it exists.
     */
    init {
        updateData()
        subscribeRelatedData()
        subscribePushData()
    }

    /**
     * Returns null when document verification is not allowed, and updateUiState then leaves the
     * row out of the list.
     */
    private fun getDocumentItemUiState(userModel: UserModel): VerificationItemUiState? {
        return when {
            isDocVerificationFeature() -> getDocumentVerificationUiState(userModel)
            else -> null
        }
    }

    /**
     * The icon follows the document state, with no state shown as PROCRASTINATION. Clicks are
     * allowed only once both email and phone are verified.
     */
    private fun getDocumentVerificationUiState(userModel: UserModel): VerificationItemUiState {
        val isEmailChecked = userDataInteractor.checkEmailVerify(userModel)
        val isPhoneChecked = userDataInteractor.checkPhoneVerify(userModel)
        val documentVerifyState = userModel.getDocumentVerifyState()
        val stateItem = when (documentVerifyState) {
            null -> IconType.PROCRASTINATION
            DocumentConformState.Accepted -> IconType.SUCCESS
            DocumentConformState.Review -> IconType.PROCESSIONS
            DocumentConformState.Rejected,
            DocumentConformState.Revoked,
            DocumentConformState.Cancelled ->
                IconType.REJECT
        }
        // For example, a verified email with an unverified phone gives false, so the row shows its
        // document icon but is disabled.
        val isChecked = isEmailChecked && isPhoneChecked
        return VerificationItemUiState(
            isSkeleton = false,
            label = resourceInteractor.getStringResource(R.string.document_profile),
            caption = resourceInteractor.getStringResource(R.string.passport_or_id_card),
            iconType = stateItem,
            enabled = isChecked,
            isNeedDownDivider = true,
            onClick = ::onClickDocumentItem
        )
    }

    /**
     * This row does not depend on the user model. When its flag is on it always shows SUCCESS, is
     * enabled and has a " (WebView)" suffix on its label.
     */
    private fun getDocumentWebViewItemUiState(): VerificationItemUiState? {
        return when {
            isDocVerificationWebViewFeature() -> {
                VerificationItemUiState(
                    isSkeleton = false,
                    label = resourceInteractor.getStringResource(R.string.document_profile) + " (WebView)",
                    caption = resourceInteractor.getStringResource(R.string.passport_or_id_card),
                    iconType = IconType.SUCCESS,
                    enabled = true,
                    isNeedDownDivider = true,
                    onClick = ::onClickDocumentWebViewItem
                )
            }

            else -> null
        }
    }

    /**
     * The email row is disabled only when no address is stored. A stored but unverified address
     * shows PROCESSIONS and stays clickable.
     */
    private fun getEmailItemUiState(userModel: UserModel): VerificationItemUiState {
        val value = userModel.data?.attributes?.getEmail()
        val isEmailChecked = userDataInteractor.checkEmailVerify(userModel)
        val itemState = when {
            // An empty or missing email gives REJECT and a disabled row, and the caption becomes
            // an empty string through orEmpty.
            value.isNullOrEmpty() -> IconType.REJECT to false
            isEmailChecked -> IconType.SUCCESS to true
            else -> IconType.PROCESSIONS to true
        }
        val stateItem: IconType = itemState.first
        val isEnable: Boolean = itemState.second
        return VerificationItemUiState(
            isSkeleton = false,
            label = resourceInteractor.getStringResource(R.string.email_profile),
            caption = value.orEmpty(),
            iconType = stateItem,
            enabled = isEnable,
            isNeedDownDivider = true,
            onClick = ::onClickEmailItem
        )
    }

    /**
     * Four placeholder rows, with the last one disabled. This mirrors the payment row, which is
     * always built with isNeedDownDivider = false.
     */
    private fun getInitItems(): List<VerificationItemUiState> = listOf(
        verificationItemUiStateForSkeleton,
        verificationItemUiStateForSkeleton,
        verificationItemUiStateForSkeleton,
        verificationItemUiStateForSkeleton.copy(isNeedDownDivider = false)
    )

    /**
     * Suspends until the payment state flow yields its first value. Because the result of
     * firstOrNull is checked for null, an empty flow shows PROCRASTINATION.
     */
    private suspend fun getPaymentSystemItemUiState(userModel: UserModel): VerificationItemUiState {
        val isEnabled = userDataInteractor.checkOpenPaymentAvailable(userModel)
        val stateItem = when (paymentSystemInteractor.getPaymentSystemStateFlow()
            .firstOrNull()) {
            null -> IconType.PROCRASTINATION
            Helper.StateProfileItem.PROCESSIONS -> IconType.PROCESSIONS
            Helper.StateProfileItem.PROCRASTINATION -> IconType.PROCRASTINATION
            Helper.StateProfileItem.REJECT -> IconType.REJECT
            Helper.StateProfileItem.SUCCESS -> IconType.SUCCESS
        }
        return VerificationItemUiState(
            isSkeleton = false,
            label = if (isDocVerificationFeature()) {
                resourceInteractor.getStringResource(R.string.payment_system)
            } else {
                resourceInteractor.getStringResource(R.string.payment_system2)
            },
            caption = resourceInteractor.getStringResource(
                R.string.withdraw_method
            ),
            iconType = stateItem,
            enabled = isEnabled,
            isNeedDownDivider = false,
            onClick = ::onClickPaymentSystemItem
        )
    }

    /**
     * The phone row depends on email verification. Missing number gives REJECT, enabled only if
     * email is verified. A number with verified email gives SUCCESS or PROCESSIONS, enabled. A
     * number with unverified email gives PROCRASTINATION, disabled.
     */
    private fun getPhoneItemUiState(userModel: UserModel): VerificationItemUiState {
        val value = userModel.data?.attributes?.getNumber()
        val isPhoneChecked = userDataInteractor.checkPhoneVerify(userModel)
        val isEmailChecked = userDataInteractor.checkEmailVerify(userModel)
        val itemState = when {
            // For example, with no stored number and a verified email, the row shows REJECT but
            // stays clickable so the user can add a number.
            value.isNullOrEmpty() -> IconType.REJECT to isEmailChecked
            isEmailChecked -> {
                when {
                    isPhoneChecked -> IconType.SUCCESS to true
                    else -> IconType.PROCESSIONS to true
                }
            }

            else -> IconType.PROCRASTINATION to false
        }
        val stateItem: IconType = itemState.first
        val isEnable: Boolean = itemState.second
        return VerificationItemUiState(
            isSkeleton = false,
            label = resourceInteractor.getStringResource(R.string.phone_profile),
            caption = value.orEmpty(),
            iconType = stateItem,
            enabled = isEnable,
            isNeedDownDivider = true,
            onClick = ::onClickPhoneItem
        )
    }

    /**
     * Callbacks are bound as function references, so the UI calls back into this view model
     * without holding lambdas over the state.
     */
    private fun initUiState(): ProfileScreenUiState {
        return ProfileScreenUiState(
            isRefresh = false,
            isSkeleton = true,
            items = getInitItems(),
            onBack = ::onBack,
            onPullToRefresh = ::onPullToRefresh
        )
    }

    private fun isDocVerificationFeature(): Boolean {
        return allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.ALLOW_DOC_VERIFICATION)
    }

    private fun isDocVerificationWebViewFeature(): Boolean {
        return allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.ALLOW_DOC_VERIFICATION_WEB_VIEW)
    }

    private fun isNewWebPaymentMethodFeature(): Boolean {
        return allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.ALLOW_NEW_WEB_PAYMENT_METHODS)
    }

    /**
     * The audit event is recorded before the bottom sheet is requested.
     */
    private fun navigateToChangeDocumentVerification() {
        audit.profileNavigateToChangeDocumentVerification()
        coordinatorInteractor.setNavigateObject(ComposeBottomSheet.ChangeDocumentVerificationBottomSheet)
    }

    private fun onBack() {
        // Unlike the other handlers, back navigation is sent from a launched coroutine, so it runs
        // according to the injected scope's dispatcher.
        coroutineScope.launch { coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack) }
    }

    /**
     * The audit event is logged before the restriction check, so blocked clicks are recorded too.
     */
    private fun onClickDocumentItem() {
        audit.profileOnClickDocumentItem()
        if (checkUserNotRestricted().not()) return
        // Branches are tried in order. A verified document with no extra requirement for deposit
        // or withdrawal opens the change sheet. Otherwise a required customer agreement comes
        // first, and the document verification screen is the fallback.
        when {
            verificationDocumentInteractor.isDocumentVerify()
                    && needVerifyInteractor.isNeedSolbeNoForDeposit().not()
                    && needVerifyInteractor.isNeedSolbeNoForWithdrawal().not() -> {
                navigateToChangeDocumentVerification()
            }

            verificationDocumentInteractor.checkNeedCustomerAgreementRequired() -> {
                coordinatorInteractor.setNavigateObject(ComposeScreen.ClientAgreementScreen())
            }

            else -> coordinatorInteractor.setNavigateObject(ComposeScreen.DocumentVerifyScreen())
        }
    }

    private fun onClickDocumentWebViewItem() {
        val webViewTitle: String =
            resourceInteractor.getStringResource(R.string.verification_document_title)
        // The URL is the configured webViewUrl with the doc-verifier path and query appended as
        // text, so the base value decides the separator.
        val url: String = configInteractor.config.configPlatform.configEndPoint.webViewUrl + "doc-verifier?is_webview=true"

        if (checkUserNotRestricted().not()) return
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.WebViewScreen(
                WebViewScreenParams(
                    title = webViewTitle,
                    url = url
                )
            )
        )
    }

    private fun onClickEmailItem() {
        // The destination is resolved inside a coroutine and the restriction check also runs
        // there. This handler records no audit event.
        coroutineScope.launch {
            if (checkUserNotRestricted().not()) return@launch
            val screen = emailVerificationInteractor.getEmailVerificationScreen()
            coordinatorInteractor.setNavigateObject(screen)
        }
    }

    private fun onClickPaymentSystemItem() {
        audit.profileOnClickPaymentMethodItem()
        if (checkUserNotRestricted().not()) return
        // The feature flag picks which payment method screen opens, and the audit event is logged
        // whichever one it is.
        if (isNewWebPaymentMethodFeature()) {
            coordinatorInteractor.setNavigateObject(ComposeScreen.VerificationPaymentMethodScreen)
        } else {
            coordinatorInteractor.setNavigateObject(ComposeScreen.PaymentMethodsScreen)
        }
    }

    private fun onClickPhoneItem() {
        audit.profileOnClickPhoneItem()
        if (checkUserNotRestricted().not()) return
            coordinatorInteractor.setNavigateObject(ComposeScreen.PhoneVerifyScreen())
    }

    private fun onPullToRefresh() {
        when {
            // Pull-to-refresh is ignored while the skeleton is still shown, which means until the
            // first profile emission has been turned into rows.
            _uiStateFlow.value.isSkeleton -> return
            else -> onRefresh()
        }
    }

    /**
     * isRefresh stays true across both updates, which run one after the other, and is cleared
     * only after the payment state update returns.
     */
    private fun onRefresh() {
        coroutineScope.launch {
            _uiStateFlow.update { state -> state.copy(isRefresh = true) }
            // The empty callback discards any direct result. Rows are rebuilt only when the
            // profile flow collector sees the new model.
            profileInteractor.updateUserData { }
            paymentSystemInteractor.updateStatePaymentSystem()
            _uiStateFlow.update { state -> state.copy(isRefresh = false) }
        }
    }

    /**
     * Only non-null notifications tagged VERIFICATION with a VerDoc payload get this far, and any
     * other payload is ignored.
     */
    private fun subscribePushData() {
        coroutineScope.launch {
            pushNotificationInteractor.pushNotificationFlow
                .filterNotNull()
                .filter { it.tag == Tag.VERIFICATION }
                .collectLatest { notification ->
                    val doc = notification.payload as? Payload.VerDoc
                    if (doc != null) {
                        // Every document push except a payment system one triggers a refresh
                        when (doc.doc.tag) {
                            // Payment system pushes do not start a profile refresh here.
                            VerifyDocument.Tag.PAYMENT_SYSTEM -> {}
                            else -> onRefresh()
                        }
                    }
                }
        }
    }

    /**
     * collectLatest cancels an unfinished rebuild when a newer model arrives. This matters because
     * updateUiState can suspend while reading the payment state, and without it an older model
     * could overwrite a newer one.
     */
    private fun subscribeRelatedData() {
        coroutineScope.launch {
            profileInteractor.profileFlow
                .filterNotNull()
                .collectLatest { userModel ->
                    updateUiState(userModel)
                }
        }
    }

    /**
     * The two requests are launched separately, so they run with no ordering between them. Neither
     * writes _uiStateFlow directly.
     */
    private fun updateData() {
        coroutineScope.launch { verificationInteractor.updateProfileData() }
        coroutineScope.launch { paymentSystemInteractor.updateStatePaymentSystem() }
    }

    /**
     * Every row is built before the state update, including the payment row even when its flag is
     * off, so the payment state is read on every rebuild.
     */
    private suspend fun updateUiState(userModel: UserModel) {
        val emailItem = getEmailItemUiState(userModel)
        val phoneItem = getPhoneItemUiState(userModel)
        val documentItem = getDocumentItemUiState(userModel)
        val documentWebViewItem = getDocumentWebViewItemUiState()
        val paymentItem = getPaymentSystemItemUiState(userModel)
        // The list order is fixed: email, phone, document, WebView document, payment. With all
        // three flags on there are five rows, and with all off there are two.
        _uiStateFlow.update { state ->
            val items = buildList {
                add(emailItem)
                add(phoneItem)
                if (documentItem != null) {
                    add(documentItem)
                }
                if (documentWebViewItem != null) {
                    add(documentWebViewItem)
                }
                // This flag is read inside the update lambda, which update may run more than once
                // if the state changes at the same moment.
                if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.ALLOW_PM_VERIFICATION)){
                    add(paymentItem)
                }
            }
            // Only the skeleton flag and the items change here. isRefresh is left to onRefresh.
            state.copy(
                isSkeleton = false,
                items = items,
            )
        }
    }

}
