/*
 * Drives a multi-factor verification screen for one workflow type. It fetches MfaData from
 * MfaInteractor and pushes every result into a StateFlow, where a single collector turns each new
 * value into a navigation step, an automatic follow of a fallback url, or a rebuilt
 * MfaScreenUiState. Button clicks and pin entry call back into the same model: send and fallback
 * requests end in handleMfaResult, and code checks are handled inside onPinEnter. Titles, buttons,
 * the pin field and the cooldown timer are all derived from the latest MfaData, and every dialog
 * or screen change goes out through CoordinatorInteractor.setNavigateObject.
 */
package com.valvonix.feature.mfa.presentation.ui.main

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.domain.coordinator.entity.AlertScreenParams
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.mfa.entity.MfaData
import com.valvonix.domain.mfa.entity.MfaError
import com.valvonix.domain.mfa.entity.MfaFallbackType
import com.valvonix.domain.mfa.entity.MfaFormType
import com.valvonix.domain.mfa.entity.MfaPipelineStatus
import com.valvonix.domain.mfa.entity.MfaWorkflowStatus
import com.valvonix.domain.mfa.entity.MfaWorkflowType
import com.valvonix.domain.mfa.entity.WorkFlow
import com.valvonix.feature.mfa.domain.interactor.MfaInteractor
import com.valvonix.resource.R
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.pin_view.state.PinViewUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * workflowType is fixed for the life of the model. It selects the screen title, the why-text,
 * whether a support card can show and what happens after success, so a new MfaWorkflowType value
 * has to be handled in each of those `when` blocks.
 */
class MfaScreenVM(
    private val workflowType: MfaWorkflowType
) : ViewModel() {

    // region Interactors
    private val coordinatorInteractor = CoordinatorInteractor()
    /**
     * Kotlin runs property initializers top to bottom, and initUiState reads resourceInteractor
     * through getScreenTitle and getWhyText. These interactors must stay declared above _uiState,
     * or they would still be null when it runs.
     */
    private val resourceInteractor = ResourceInteractor()
    /**
     * Besides fetching and executing workflow urls, mfaInteractor is called through handleMfaState
     * with four per-state lambdas by every getter below that builds UI from MfaData.
     */
    private val mfaInteractor = MfaInteractor()
    /**
     * Read only when the user confirms a verified phone, to pick the screen that follows.
     */
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    // endregion


    // region UI State
    private val _uiState = MutableStateFlow(initUiState())
    /**
     * Read-only view for the screen. All writes go through _uiState.update, which retries its
     * lambda if the value changed meanwhile, so updates from IO coroutines and from the
     * main-thread timer do not drop each other's fields.
     */
    internal val uiState = _uiState.asStateFlow()
    // endregion

    // region MfaData Flow
    private val mfaDataFlow = MutableStateFlow<MfaData?>(null)
    // endregion

    // region Params for 2fa
    private var credentialsUrl: String = ""
    /**
     * Both values are refreshed by handleMfaData for each collected MfaData and read later by
     * navigateAfterSuccessMfa to build the Enable2FaScreen destination. credentialsUrl is kept
     * when the incoming one is empty, while workflowId is always overwritten.
     */
    private var workflowId: String = ""
    // endregion

    // region Jobs
    private var verifyJob: Job? = null
    // endregion

    // region Timer
    private var timer: CountDownTimer? = null
    // endregion


    // region LifeCycle
    init {
        // The collector is started before the first fetch. Because mfaDataFlow is a StateFlow, a
        // collector that starts late still receives the current value, but only the latest one.
        subscribeMfaData()
        // The screen starts with isLoading and isSending true from initUiState. They stay true
        // until the first result reaches updateUi, an error or empty branch of handleMfaResult, or
        // showErrorDialog.
        initMfaData()
    }
    // endregion LifeCycle


    // region Handle MfaData
    private fun subscribeMfaData() {
        // collectLatest cancels a still-running handleMfaData when newer MfaData arrives, for
        // example while runTimer is suspended switching to the main thread, so only the newest
        // pipeline state finishes rendering. filterNotNull skips the initial null, and StateFlow
        // does not re-emit a value equal to the current one, so assigning equal MfaData does not
        // rerun the handler.
        viewModelScope.launch(Dispatchers.IO) {
            mfaDataFlow
                .filterNotNull()
                .collectLatest { mfaData -> handleMfaData(mfaData) }
        }
    }

    /**
     * Stores credentialsUrl and workflowId before branching, so every path below sees them. Only the
     * TOTP begin's data carries a credentialsUrl; later pipeline answers (a sent code, a wrong one)
     * have none and keep the stored one.
     */
    private suspend fun handleMfaData(mfaData: MfaData) {
        credentialsUrl = mfaData.credentialsUrl.ifEmpty { credentialsUrl }
        workflowId = mfaData.pipeline.workflowId
        // SUCCEEDED leaves the screen and does not touch UI state, so any loading flags stay as
        // they were. WIP either renders or follows a fallback, and FAILED renders the failed
        // state.
        when (mfaData.pipeline.status) {
            MfaPipelineStatus.SUCCEEDED -> {
                navigateAfterSuccessMfa()
            }

            MfaPipelineStatus.WIP -> {
                when (mfaData.pipeline.workFlow.status) {
                    MfaWorkflowStatus.ACTIVE,
                    MfaWorkflowStatus.SUCCEEDED -> updateUi(mfaData)

                    // A depleted workflow with a fallback url is followed without user action.
                    // executeMfaUrl launches its own coroutine, so this handler returns at once
                    // and the next MfaData comes back through handleMfaResult and the collector.
                    // With no fallbacks, or a first url that is null, empty or whitespace, the
                    // depleted state is simply rendered.
                    MfaWorkflowStatus.DEPLETED -> {
                        // Follow the first fallback if it has a usable url
                        val pendingUrl = mfaData.pipeline.fallbacks.getOrNull(0)?.url
                        if (pendingUrl.isNullOrBlank()) {
                            updateUi(mfaData)
                        } else {
                            executeMfaUrl(pendingUrl)
                        }
                    }
                }
            }

            MfaPipelineStatus.FAILED -> updateUi(mfaData)
        }
    }

    private suspend fun updateUi(mfaData: MfaData) {
        // Every derived field is rebuilt from mfaData, but pinViewUiState starts from the current
        // state `it`, so digits already typed and the pin error flag survive. pinErrorText,
        // whyText, screenTitle and the callbacks are not touched, so an error message set by
        // onPinEnter stays visible through the refresh.
        _uiState.update {
            it.copy(
                isLoading = false,
                isSending = false,
                title = getTitle(mfaData),
                subtitle = getSubtitle(mfaData),
                mainButtonUiState = getMainButtonUiState(mfaData),
                secondaryButtonUiState = getSecondaryButtonUiState(mfaData),
                pinViewUiState = getPinViewUiState(mfaData, it),
                isShowSupportCard = isShowSupportCard(mfaData),
            )
        }
        // Runs after the state update, so the timer's onFinish or the no-timer branch later
        // replaces the buttons just computed with ones built from the same mfaData and clears
        // remainingSeconds.
        runTimer(mfaData)
    }

    private fun initMfaData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on IO. Every outcome, success or error, goes through handleMfaResult, the same
            // path used after executing any workflow url.
            val result = mfaInteractor.getMfaData(workflowType = workflowType)
            handleMfaResult(result = result)
        }
    }

    private fun executeMfaUrl(url: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is raised and the pin boxes are blanked before the request, so the screen
            // shows progress and no stale digits while it runs. Both flags come back down through
            // updateUi, or through setLoading in the error and empty branches of handleMfaResult.
            setLoading(isLoading = true)
            setUiPinCodesPlaceholder()
            val result = mfaInteractor.executeMfaUrl(url = url)
            handleMfaResult(result = result)
        }
    }

    private fun setUiPinCodesPlaceholder() {
        // Keeps the number of boxes but empties them: a six-entry map becomes positions 1 to 6
        // each mapped to an empty string. The error flag and error text are cleared with it.
        _uiState.update { uiState ->
            uiState.copy(
                pinViewUiState = uiState.pinViewUiState.copy(
                    pinCodeMap = (1..uiState.pinViewUiState.pinCodeMap.size).associateWith { "" },
                    isError = false,
                ),
                pinErrorText = null,
            )
        }
    }

    /**
     * Called from IO coroutines. Success only sets mfaDataFlow, and loading is cleared later by
     * updateUi. Every error branch clears loading first and shows a dialog. A General error that
     * carries MfaData also pushes it, so the screen re-renders behind the dialog.
     * InitWorkflowError closes the screen when OK is tapped, Unknown only shows its message, and
     * Empty just stops loading.
     */
    private fun handleMfaResult(result: Result<MfaData, MfaError>) {
        when (result) {
            is Result.Success -> {
                mfaDataFlow.value = result.data
            }

            is Result.Error -> {
                setLoading(isLoading = false)
                when (val error = result.error) {
                    is MfaError.General -> {
                        error.mfaData?.let { mfaData -> mfaDataFlow.value = mfaData }
                        showErrorDialog(
                            title = error.message,
                            onClickOk = null
                        )
                    }

                    is MfaError.InitWorkflowError -> showErrorDialog(
                        title = error.message,
                        onClickOk = { onBack() }
                    )

                    is MfaError.Unknown -> showErrorDialog(
                        title = error.message,
                        onClickOk = null
                    )
                }
            }

            is Result.Empty -> setLoading(isLoading = false)
        }
    }

    // endregion Handle MfaData

    // region common

    private fun showErrorDialog(title: String?, message: String? = null, onClickOk: (() -> Unit)? = null) {
        // Loading is turned off before the dialog is requested, whichever caller got here.
        setLoading(isLoading = false)
        // The OK action wraps onClickOk in a non-null lambda, so passing null gives an OK button
        // whose tap runs no code from here. message defaults to null, and no caller in this class
        // passes one.
        coordinatorInteractor.setNavigateObject(
            obj = ComposeScreen.ShowAlertDialog(
                alertScreenParams = AlertScreenParams(
                    title = title,
                    message = message,
                    action1 = AlertScreenParams.Action(
                        actionName = resourceInteractor.getStringResource(R.string.ok),
                        isBold = false,
                        onClick = { onClickOk?.invoke() },
                        testTag = "MfaScreen.AlertDialog.Button.Ok"
                    )
                )
            )
        )
    }

    /**
     * isLoading and isSending move together here. onPinEnter is the one place that raises
     * isLoading alone, leaving isSending unchanged during a code check.
     */
    private fun setLoading(isLoading: Boolean) {
        _uiState.update {
            it.copy(
                isLoading = isLoading,
                isSending = isLoading,
            )
        }
    }

    private suspend fun runTimer(mfaData: MfaData) {
        // Any previous countdown is cancelled first, so an older timer stops updating
        // remainingSeconds when new data arrives mid-countdown.
        timer?.cancel()

        // A null or non-positive remaining time skips the timer and takes the elvis branch below.
        // The let block yields the Unit returned by withContext, which is not null, so the elvis
        // branch runs only when no timer was started.
        getRemainingSeconds(mfaData = mfaData)?.takeIf { it > 0 }?.let { remainingSeconds ->
            withContext(Dispatchers.Main) {
                // The timer is built on Main because CountDownTimer creates a Handler on the
                // calling thread's Looper, which IO threads do not have. start() returns the same
                // instance, which is stored for the next cancel. For example, 30 remaining seconds
                // give a 30 000 ms countdown ticking every 1 000 ms.
                timer = object : CountDownTimer(remainingSeconds * 1000L, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        _uiState.update {
                            // Integer division truncates, so 29 600 ms left shows as 29.
                            it.copy(remainingSeconds = (millisUntilFinished / 1000).toInt())
                        }
                    }

                    // Rebuilds both buttons from the mfaData captured when the timer started, not
                    // from the latest value in mfaDataFlow, and clears the countdown.
                    override fun onFinish() {
                        _uiState.update {
                            it.copy(
                                mainButtonUiState = getMainButtonUiState(mfaData),
                                secondaryButtonUiState = getSecondaryButtonUiState(mfaData),
                                remainingSeconds = null,
                            )
                        }
                    }
                }.start()
            }
        } ?: _uiState.update {
            // Applies the same reset as onFinish immediately when there is no cooldown to wait
            // for.
            it.copy(
                mainButtonUiState = getMainButtonUiState(mfaData),
                secondaryButtonUiState = getSecondaryButtonUiState(mfaData),
                remainingSeconds = null,
            )
        }
    }
    //endregion common


    // region Init
    private fun initUiState() =
        MfaScreenUiState(
            isLoading = true,
            isSending = true,
            screenTitle = getScreenTitle(),
            title = "",
            subtitle = "",
            mainButtonUiState = MainButtonUiState(
                text = "",
                buttonStyle = ButtonStyle.GHOST,
                buttonState = ButtonState.DEFAULT,
                onClick = { /* nothing */ },
            ),
            secondaryButtonUiState = null,
            remainingSeconds = null,
            pinViewUiState = PinViewUiState(
                pinCodeMap = mapOf(1 to "", 2 to "", 3 to "", 4 to ""),
                enabled = false,
                readOnly = false,
                isError = false,
                onPinEnter = ::onPinEnter,
                onChangePin = ::onChangePin
            ),
            pinErrorText = null,
            isShowSupportCard = false,
            whyText = getWhyText(),
            onBack = ::onBack,
            onClickWhyText = ::onClickWhyText,
            onClickSupportCard = ::onClickSupportCard,
        )

    /**
     * Called during property initialization through initUiState, so it may only use properties
     * declared above _uiState, which resourceInteractor is.
     */
    private fun getScreenTitle() =
        when (workflowType) {
            MfaWorkflowType.CREATE_TOTP -> resourceInteractor.getStringResource(com.valvonix.resource.R.string.auth_2fa_manual_view_title)
            MfaWorkflowType.VERIFY_PHONE -> resourceInteractor.getStringResource(com.valvonix.resource.R.string.verification_phone_title)
        }

    // endregion Init

    // region workflowType logic

    private fun navigateAfterSuccessMfa() {
        // Called from the IO collector for a SUCCEEDED pipeline and from onPinEnter after a code
        // is accepted. In both cases it only posts navigation objects and leaves UI state alone.
        when (workflowType) {
            MfaWorkflowType.CREATE_TOTP -> {
                // popUpTo with inclusive true removes the MfaScreen entry for this workflow type
                // and everything above it, so going back from Enable2FaScreen does not return
                // here. The destination receives the credentialsUrl and workflowId last stored by
                // handleMfaData.
                val navigateObject = ComposeScreen.Enable2FaScreen(
                    credentialsUrl = credentialsUrl,
                    workFlowId = workflowId,
                    navOptions = NavOptions
                        .Builder()
                        .setPopUpTo(ComposeScreen.MfaScreen(workflowType).routeTemplate, inclusive = true)
                        .build()
                )
                coordinatorInteractor.setNavigateObject(navigateObject)
            }

            MfaWorkflowType.VERIFY_PHONE -> {
                // For phone verification, success first shows a confirmation dialog, and the next
                // screen is chosen only when its OK is tapped.
                val navigateObject = ComposeScreen.ShowAlertDialog(
                    AlertScreenParams(
                        message = resourceInteractor.getStringResource(R.string.phone_confirm_message_verified),
                        action1 = AlertScreenParams.Action(
                            actionName = resourceInteractor.getStringResource(R.string.ok),
                            isBold = true,
                            onClick = {
                                if (allowedFeaturesInteractor.isChooseFastVerification().value == true) {
                                    // The flag is read at tap time, and `== true` treats a null
                                    // value like false, so only an explicit true leads to the
                                    // deposit screen. Both branches pop PhoneVerifyScreen and
                                    // everything above it.
                                    coordinatorInteractor.setNavigateObject(
                                        obj = ComposeScreen.DepositScreen(
                                            accountId = "",
                                            navOptions = NavOptions
                                                .Builder()
                                                .setPopUpTo(ComposeScreen.PhoneVerifyScreen().routeTemplate, inclusive = true)
                                                .build()
                                        )
                                    )
                                } else {
                                    // Any value other than true leads to document verification,
                                    // with the same popUpTo.
                                    coordinatorInteractor.setNavigateObject(
                                        obj = ComposeScreen.DocumentVerifyScreen(
                                            NavOptions
                                                .Builder()
                                                .setPopUpTo(ComposeScreen.PhoneVerifyScreen().routeTemplate, inclusive = true)
                                                .build()
                                        )
                                    )
                                }
                            },
                            testTag = "PhoneConfirmScreen.AlertDialog.Button.Ok"
                        ),
                    )
                )
                // The alert itself is posted here, and its OK lambda posts the second navigation
                // object.
                coordinatorInteractor.setNavigateObject(navigateObject)
            }
        }
    }

    /**
     * TOTP creation has no why-text, and onClickWhyText ignores that workflow as well.
     */
    private fun getWhyText() =
        when (workflowType) {
            MfaWorkflowType.CREATE_TOTP -> {
                null
            }

            MfaWorkflowType.VERIFY_PHONE -> {
                resourceInteractor.getStringResource(R.string.mfa_why_verify_phone_text)
            }
        }

    private fun isShowSupportCard(mfaData: MfaData) =
        when (workflowType) {
            MfaWorkflowType.CREATE_TOTP -> false
            // For phone verification the support card shows when the workflow failed with no
            // fallback, or when it is pending with no fallback and exactly zero sendings left.
            MfaWorkflowType.VERIFY_PHONE ->
                mfaInteractor.handleMfaState(
                    mfaData = mfaData,
                    stubCase = { false },
                    inputCase = { false },
                    statusFailedCase = { mfaData.pipeline.fallbacks.getOrNull(0) == null },
                    statusPendingVerificationCase = {
                        mfaData.pipeline.fallbacks.getOrNull(0) == null &&
                            mfaData.pipeline.workFlow.options.remainingSendings == 0
                    },
                )
        }

    // endregion workflowType logic


    // region PinCode
    private fun onChangePin(pinCodeMap: Map<Int, String>) {
        // Each edit replaces the whole map with the one from the pin view and clears the error
        // flag and message, so a rejected code's error disappears as soon as the user types.
        _uiState.update {
            it.copy(
                pinViewUiState = it.pinViewUiState.copy(
                    pinCodeMap = pinCodeMap,
                    isError = false,
                ),
                pinErrorText = null,
            )
        }
    }

    private fun onPinEnter(code: String) {
        // Cancelling the previous job stops an earlier verification coroutine at its next
        // suspension point, so results from two entered codes are not both applied.
        verifyJob?.cancel()
        verifyJob = viewModelScope.launch(Dispatchers.IO) {
            // Without loaded MfaData or a verifyUrl, the entry is ignored with no loading or error
            // shown.
            val mfaData = mfaDataFlow.value ?: return@launch
            val verifyUrl = mfaData.pipeline.verifyUrl ?: return@launch
            // Only isLoading is raised here, and isSending keeps its current value.
            _uiState.update { it.copy(isLoading = true, pinErrorText = null) }
            when (val result = mfaInteractor.executeMfaUrlWithCode(url = verifyUrl, code = code)) {
                is Result.Success -> {
                    setLoading(isLoading = false)
                    // Navigation uses the credentialsUrl and workflowId stored by the last
                    // handleMfaData run, and the pipeline state is not re-read.
                    navigateAfterSuccessMfa()
                }

                is Result.Error -> {
                    val message = result.error.message
                    // The pin boxes are marked as errors and show the server message while keeping
                    // the entered digits. MfaData carried by a General error is then pushed to the
                    // flow, and because updateUi and runTimer leave pinErrorText and the pin error
                    // flag alone, the message survives that refresh until onChangePin or a new
                    // send clears it.
                    _uiState.update { uiState ->
                        uiState.copy(
                            isLoading = false,
                            pinViewUiState = uiState.pinViewUiState.copy(
                                isError = true,
                            ),
                            pinErrorText = message,
                        )
                    }

                    when(val error = result.error) {
                        is MfaError.General -> error.mfaData?.let { mfaData -> mfaDataFlow.value = mfaData }
                        is MfaError.InitWorkflowError,
                        is MfaError.Unknown -> { /* nothing */ }
                    }
                }

                is Result.Empty -> setLoading(isLoading = false)
            }
        }
    }
    // endregion PinCode


    // region OnClick
    private fun onClickWhyText() {
        // Only phone verification has an explanation, shown as a bottom sheet whose onClose does
        // nothing here.
        when (workflowType) {
            MfaWorkflowType.CREATE_TOTP -> { /* nothing */ }
            MfaWorkflowType.VERIFY_PHONE -> {
                coordinatorInteractor.setNavigateObject(
                    obj = ComposeBottomSheet.TitleMessageBottomSheet(
                        title = resourceInteractor.getStringResource(R.string.mfa_why_verify_phone_bs_title),
                        message = resourceInteractor.getStringResource(R.string.mfa_why_verify_phone_bs_description),
                        onClose = { },
                    )
                )
            }
        }
    }

    private fun onClickSupportCard() {
        // The support card and the support main button share this route to the contact screen.
        navigateToChat()
    }

    private fun navigateToChat() {
        coordinatorInteractor.setNavigateObject(
            obj = ComposeScreen.ContactusScreen()
        )
    }

    private fun onBack() {
        // Used as the screen's onBack callback and as the OK action of an InitWorkflowError
        // dialog.
        coordinatorInteractor.setNavigateObject(obj = ComposeScreen.OnBack)
    }
    // endregion OnClick

    // region handle UI State
    private fun getTitle(mfaData: MfaData) =
        mfaInteractor.handleMfaState(
            mfaData = mfaData,
            stubCase = { mfaData.getTitleVerificationCode() },
            inputCase = { mfaData.getTitleCommonTitle() },
            statusPendingVerificationCase = { mfaData.getTitleCommonTitle() },
            statusFailedCase = { mfaData.getTitleCommonTitle() },
        )

    /**
     * The stub state has an empty subtitle. The other states use getSubtitleCommonTitle, which is
     * non-empty only for voice calls.
     */
    private fun getSubtitle(mfaData: MfaData) =
        mfaInteractor.handleMfaState(
            mfaData = mfaData,
            stubCase = { "" },
            inputCase = { mfaData.getSubtitleCommonTitle() },
            statusPendingVerificationCase = { mfaData.getSubtitleCommonTitle() },
            statusFailedCase = { mfaData.getSubtitleCommonTitle() },
        )


    /**
     * The support (chat) button is built on each call and used for OTP_SUPPORT_V1 in every state.
     */
    private fun getMainButtonUiState(mfaData: MfaData): MainButtonUiState {
        val mainButtonUiStateForSupport = MainButtonUiState(
            text = resourceInteractor.getStringResource(R.string.mfa_label_chat),
            buttonStyle = ButtonStyle.TRANSPARENT,
            buttonState = ButtonState.DEFAULT,
            onClick = ::navigateToChat,
        )

        return mfaInteractor.handleMfaState(
            mfaData = mfaData,
            stubCase = { getMainButtonStubCase(mfaData, mainButtonUiStateForSupport) },
            inputCase = { getMainButtonInputCase(mfaData, mainButtonUiStateForSupport) },
            statusFailedCase = { getMainButtonStatusFailedCase(mfaData, mainButtonUiStateForSupport) },
            statusPendingVerificationCase = { getMainButtonStatusPendingVerificationCase(mfaData, mainButtonUiStateForSupport) },
        )
    }

    private fun getMainButtonStubCase(
        mfaData: MfaData,
        mainButtonUiStateForSupport: MainButtonUiState
    ): MainButtonUiState {
        // A click sends a code through the sendUrl of the mfaData captured when the button was
        // built. If that sendUrl is null, the button still looks enabled but the click does
        // nothing.
        val dispatcher: () -> Unit = { mfaData.pipeline.sendUrl?.let { executeMfaUrl(it) } }

        // Each channel form shows a transparent button with its channel label substituted into the
        // shared "receive code via" format.
        return when (mfaData.pipeline.workFlow.formType) {
            MfaFormType.OTP_TELEGRAM_V1 -> MainButtonUiState(
                text = String.format(
                    resourceInteractor.getStringResource(R.string.mfa_receive_code_via),
                    resourceInteractor.getStringResource(R.string.mfa_label_telegram)
                ),
                buttonStyle = ButtonStyle.TRANSPARENT,
                buttonState = ButtonState.DEFAULT,
                onClick = dispatcher,
            )

            MfaFormType.OTP_WHATSAPP_V1 -> MainButtonUiState(
                text = String.format(
                    resourceInteractor.getStringResource(R.string.mfa_receive_code_via),
                    resourceInteractor.getStringResource(R.string.mfa_label_whatsapp)
                ),
                buttonStyle = ButtonStyle.TRANSPARENT,
                buttonState = ButtonState.DEFAULT,
                onClick = dispatcher,
            )

            MfaFormType.OTP_SMS_V1 -> MainButtonUiState(
                text = String.format(
                    resourceInteractor.getStringResource(R.string.mfa_receive_code_via),
                    resourceInteractor.getStringResource(R.string.mfa_label_sms)
                ),
                buttonStyle = ButtonStyle.TRANSPARENT,
                buttonState = ButtonState.DEFAULT,
                onClick = dispatcher,
            )

            MfaFormType.OTP_CALL_VOICE_V1 -> MainButtonUiState(
                text = String.format(
                    resourceInteractor.getStringResource(R.string.mfa_receive_code_via),
                    resourceInteractor.getStringResource(R.string.mfa_label_call)
                ),
                buttonStyle = ButtonStyle.TRANSPARENT,
                buttonState = ButtonState.DEFAULT,
                onClick = dispatcher,
            )

            MfaFormType.OTP_SUPPORT_V1 -> mainButtonUiStateForSupport
        }
    }

    private fun getMainButtonInputCase(
        mfaData: MfaData,
        mainButtonUiStateForSupport: MainButtonUiState
    ): MainButtonUiState {
        // Uses the same send dispatcher as the stub case. In the input state, text channels offer
        // a ghost resend button, while voice calls keep the "receive code via" wording.
        val dispatcher: () -> Unit = { mfaData.pipeline.sendUrl?.let { executeMfaUrl(it) } }

        return when (mfaData.pipeline.workFlow.formType) {
            MfaFormType.OTP_TELEGRAM_V1 -> MainButtonUiState(
                text = resourceInteractor.getStringResource(R.string.mfa_resend),
                buttonStyle = ButtonStyle.GHOST,
                buttonState = ButtonState.DEFAULT,
                onClick = dispatcher,
            )

            MfaFormType.OTP_WHATSAPP_V1 -> MainButtonUiState(
                text = resourceInteractor.getStringResource(R.string.mfa_resend),
                buttonStyle = ButtonStyle.GHOST,
                buttonState = ButtonState.DEFAULT,
                onClick = dispatcher,
            )

            MfaFormType.OTP_SMS_V1 -> MainButtonUiState(
                text = resourceInteractor.getStringResource(R.string.mfa_resend),
                buttonStyle = ButtonStyle.GHOST,
                buttonState = ButtonState.DEFAULT,
                onClick = dispatcher,
            )

            MfaFormType.OTP_CALL_VOICE_V1 -> MainButtonUiState(
                text = String.format(
                    resourceInteractor.getStringResource(R.string.mfa_receive_code_via),
                    resourceInteractor.getStringResource(R.string.mfa_label_call)
                ),
                buttonStyle = ButtonStyle.GHOST,
                buttonState = ButtonState.DEFAULT,
                onClick = dispatcher,
            )

            MfaFormType.OTP_SUPPORT_V1 -> mainButtonUiStateForSupport
        }
    }

    private fun getMainButtonStatusFailedCase(
        mfaData: MfaData,
        mainButtonUiStateForSupport: MainButtonUiState
    ): MainButtonUiState {
        // In the failed state, clicks follow the first fallback's url instead of sendUrl. With no
        // fallback the click does nothing, and the buttons built for that case below are disabled
        // anyway.
        val dispatcher: () -> Unit = {
            mfaData.pipeline.fallbacks.getOrNull(0)?.url?.let { executeMfaUrl(it) }
        }

        return when (mfaData.pipeline.workFlow.formType) {
            // For channel forms, the button depends on the first fallback's type, and its label
            // names the fallback channel rather than the form's own. For example, an SMS form
            // whose first fallback is OTP_CALL_VOICE offers to receive the code via call.
            MfaFormType.OTP_TELEGRAM_V1,
            MfaFormType.OTP_WHATSAPP_V1,
            MfaFormType.OTP_SMS_V1,
            MfaFormType.OTP_CALL_VOICE_V1 -> when (mfaData.pipeline.fallbacks.getOrNull(0)?.type) {
                // No fallback: the button only reports where the code was sent
                null -> when (mfaData.pipeline.workFlow.formType) {
                    MfaFormType.OTP_TELEGRAM_V1 -> MainButtonUiState(
                        text = String.format(
                            resourceInteractor.getStringResource(R.string.mfa_code_sent),
                            resourceInteractor.getStringResource(R.string.mfa_label_telegram)
                        ),
                        buttonStyle = ButtonStyle.GHOST,
                        buttonState = ButtonState.DISABLE,
                        onClick = { /* nothing */ },
                    )

                    MfaFormType.OTP_WHATSAPP_V1 -> MainButtonUiState(
                        text = String.format(
                            resourceInteractor.getStringResource(R.string.mfa_code_sent),
                            resourceInteractor.getStringResource(R.string.mfa_label_whatsapp)
                        ),
                        buttonStyle = ButtonStyle.GHOST,
                        buttonState = ButtonState.DISABLE,
                        onClick = { /* nothing */ },
                    )

                    MfaFormType.OTP_SMS_V1 -> MainButtonUiState(
                        text = String.format(
                            resourceInteractor.getStringResource(R.string.mfa_code_sent),
                            resourceInteractor.getStringResource(R.string.mfa_label_sms)
                        ),
                        buttonStyle = ButtonStyle.GHOST,
                        buttonState = ButtonState.DISABLE,
                        onClick = { /* nothing */ },
                    )

                    // Voice calls report an incoming call instead of a sent code.
                    MfaFormType.OTP_CALL_VOICE_V1 -> MainButtonUiState(
                        text = resourceInteractor.getStringResource(R.string.mfa_incoming_call),
                        buttonStyle = ButtonStyle.GHOST,
                        buttonState = ButtonState.DISABLE,
                        onClick = { /* nothing */ },
                    )

                    MfaFormType.OTP_SUPPORT_V1 -> mainButtonUiStateForSupport
                }

                MfaFallbackType.OTP_TELEGRAM -> MainButtonUiState(
                    text = String.format(
                        resourceInteractor.getStringResource(R.string.mfa_receive_code_via),
                        resourceInteractor.getStringResource(R.string.mfa_label_telegram)
                    ),
                    buttonStyle = ButtonStyle.GHOST,
                    buttonState = ButtonState.DEFAULT,
                    onClick = dispatcher,
                )

                MfaFallbackType.OTP_WHATSAPP -> MainButtonUiState(
                    text = String.format(
                        resourceInteractor.getStringResource(R.string.mfa_receive_code_via),
                        resourceInteractor.getStringResource(R.string.mfa_label_whatsapp)
                    ),
                    buttonStyle = ButtonStyle.GHOST,
                    buttonState = ButtonState.DEFAULT,
                    onClick = dispatcher,
                )

                MfaFallbackType.OTP_SMS -> MainButtonUiState(
                    text = String.format(
                        resourceInteractor.getStringResource(R.string.mfa_receive_code_via),
                        resourceInteractor.getStringResource(R.string.mfa_label_sms)
                    ),
                    buttonStyle = ButtonStyle.GHOST,
                    buttonState = ButtonState.DEFAULT,
                    onClick = dispatcher,
                )

                MfaFallbackType.OTP_CALL_VOICE -> MainButtonUiState(
                    text = String.format(
                        resourceInteractor.getStringResource(R.string.mfa_receive_code_via),
                        resourceInteractor.getStringResource(R.string.mfa_label_call)
                    ),
                    buttonStyle = ButtonStyle.GHOST,
                    buttonState = ButtonState.DEFAULT,
                    onClick = dispatcher,
                )

                // A support fallback asks for a code from support and follows its url like the
                // other fallbacks.
                MfaFallbackType.OTP_SUPPORT -> MainButtonUiState(
                    text = resourceInteractor.getStringResource(R.string.mfa_request_code_from_support),
                    buttonStyle = ButtonStyle.GHOST,
                    buttonState = ButtonState.DEFAULT,
                    onClick = dispatcher,
                )
            }

            MfaFormType.OTP_SUPPORT_V1 -> mainButtonUiStateForSupport
        }
    }


    /**
     * Pending verification disables the channel button and only states where the code went. Any
     * action the user can take comes from the secondary fallback button.
     */
    private fun getMainButtonStatusPendingVerificationCase(
        mfaData: MfaData,
        mainButtonUiStateForSupport: MainButtonUiState
    ): MainButtonUiState =
        when (mfaData.pipeline.workFlow.formType) {
            MfaFormType.OTP_TELEGRAM_V1 -> MainButtonUiState(
                text = String.format(
                    resourceInteractor.getStringResource(R.string.mfa_code_sent),
                    resourceInteractor.getStringResource(R.string.mfa_label_telegram)
                ),
                buttonStyle = ButtonStyle.GHOST,
                buttonState = ButtonState.DISABLE,
                onClick = { /* nothing */ },
            )

            MfaFormType.OTP_WHATSAPP_V1 -> MainButtonUiState(
                text = String.format(
                    resourceInteractor.getStringResource(R.string.mfa_code_sent),
                    resourceInteractor.getStringResource(R.string.mfa_label_whatsapp)
                ),
                buttonStyle = ButtonStyle.GHOST,
                buttonState = ButtonState.DISABLE,
                onClick = { /* nothing */ },
            )

            MfaFormType.OTP_SMS_V1 -> MainButtonUiState(
                text = String.format(
                    resourceInteractor.getStringResource(R.string.mfa_code_sent),
                    resourceInteractor.getStringResource(R.string.mfa_label_sms)
                ),
                buttonStyle = ButtonStyle.GHOST,
                buttonState = ButtonState.DISABLE,
                onClick = { /* nothing */ },
            )

            MfaFormType.OTP_CALL_VOICE_V1 -> MainButtonUiState(
                text = resourceInteractor.getStringResource(R.string.mfa_incoming_call),
                buttonStyle = ButtonStyle.GHOST,
                buttonState = ButtonState.DISABLE,
                onClick = { /* nothing */ },
            )

            MfaFormType.OTP_SUPPORT_V1 -> mainButtonUiStateForSupport
        }
    // endregion handle UI State

    private fun getSecondaryButtonUiState(mfaData: MfaData): SecondaryButtonUiState? {
        // onClick is used only by the stub state's "not using" buttons.
        val onClick = ::onClickIDoNotUse
        val fallback = mfaData.pipeline.fallbacks.getOrNull(0)
        // The fallback button is built before the state is known and used only for the support
        // form. Its dispatcher captures this fallback's url, whereas onClickIDoNotUse reads the
        // newest MfaData at click time.
        val fallbackHandledSecondaryButtonUiState = if (fallback != null) {
            val dispatcher: () -> Unit = { executeMfaUrl(fallback.url) }
            when (fallback.type) {
                MfaFallbackType.OTP_TELEGRAM -> SecondaryButtonUiState(
                    text = String.format(
                        resourceInteractor.getStringResource(R.string.mfa_receive_code_via),
                        resourceInteractor.getStringResource(R.string.mfa_label_telegram)
                    ),
                    onClick = dispatcher
                )

                MfaFallbackType.OTP_WHATSAPP -> SecondaryButtonUiState(
                    text = String.format(
                        resourceInteractor.getStringResource(R.string.mfa_receive_code_via),
                        resourceInteractor.getStringResource(R.string.mfa_label_whatsapp)
                    ),
                    onClick = dispatcher
                )

                MfaFallbackType.OTP_SMS -> SecondaryButtonUiState(
                    text = String.format(
                        resourceInteractor.getStringResource(R.string.mfa_receive_code_via),
                        resourceInteractor.getStringResource(R.string.mfa_label_sms)
                    ),
                    onClick = dispatcher
                )

                MfaFallbackType.OTP_CALL_VOICE -> SecondaryButtonUiState(
                    text = String.format(
                        resourceInteractor.getStringResource(R.string.mfa_receive_code_via),
                        resourceInteractor.getStringResource(R.string.mfa_label_call)
                    ),
                    onClick = dispatcher
                )

                MfaFallbackType.OTP_SUPPORT -> SecondaryButtonUiState(
                    text = resourceInteractor.getStringResource(R.string.mfa_request_code_from_support),
                    onClick = dispatcher
                )
            }
        } else null

        return mfaInteractor.handleMfaState(
            mfaData = mfaData,
            stubCase = {
                when (mfaData.pipeline.workFlow.formType) {
                    // In the stub state, Telegram and WhatsApp forms offer a "not using" link that
                    // jumps to the first fallback, while SMS and voice forms get no secondary
                    // button.
                    MfaFormType.OTP_TELEGRAM_V1 -> SecondaryButtonUiState(
                        text = String.format(
                            resourceInteractor.getStringResource(R.string.mfa_not_using),
                            resourceInteractor.getStringResource(R.string.mfa_label_telegram)
                        ),
                        onClick = onClick
                    )

                    MfaFormType.OTP_WHATSAPP_V1 -> SecondaryButtonUiState(
                        text = String.format(
                            resourceInteractor.getStringResource(R.string.mfa_not_using),
                            resourceInteractor.getStringResource(R.string.mfa_label_whatsapp)
                        ),
                        onClick = onClick
                    )

                    MfaFormType.OTP_SMS_V1,
                    MfaFormType.OTP_CALL_VOICE_V1 -> null

                    MfaFormType.OTP_SUPPORT_V1 -> fallbackHandledSecondaryButtonUiState
                }
            },
            inputCase = {
                when (mfaData.pipeline.workFlow.formType) {
                    // Outside the stub state, only the support form can have a secondary button,
                    // and only when a first fallback exists.
                    MfaFormType.OTP_TELEGRAM_V1,
                    MfaFormType.OTP_WHATSAPP_V1,
                    MfaFormType.OTP_SMS_V1,
                    MfaFormType.OTP_CALL_VOICE_V1 -> null

                    MfaFormType.OTP_SUPPORT_V1 -> fallbackHandledSecondaryButtonUiState
                }
            },
            statusFailedCase = {
                when (mfaData.pipeline.workFlow.formType) {
                    MfaFormType.OTP_TELEGRAM_V1,
                    MfaFormType.OTP_WHATSAPP_V1,
                    MfaFormType.OTP_SMS_V1,
                    MfaFormType.OTP_CALL_VOICE_V1 -> null

                    MfaFormType.OTP_SUPPORT_V1 -> fallbackHandledSecondaryButtonUiState
                }
            },
            statusPendingVerificationCase = {
                when (mfaData.pipeline.workFlow.formType) {
                    MfaFormType.OTP_TELEGRAM_V1,
                    MfaFormType.OTP_WHATSAPP_V1,
                    MfaFormType.OTP_SMS_V1,
                    MfaFormType.OTP_CALL_VOICE_V1 -> null

                    MfaFormType.OTP_SUPPORT_V1 -> fallbackHandledSecondaryButtonUiState
                }
            }
        )
    }

    private fun onClickIDoNotUse() {
        // Reads the newest MfaData at tap time. Without data or a first fallback, the tap is
        // ignored.
        val fallback = mfaDataFlow.value?.pipeline?.fallbacks?.getOrNull(0) ?: return
        executeMfaUrl(fallback.url)
    }

    /**
     * Only the pending-verification state can yield a countdown. Every other state gives null,
     * which makes runTimer reset the buttons at once.
     */
    private fun getRemainingSeconds(mfaData: MfaData) =
        mfaInteractor.handleMfaState(
            mfaData = mfaData,
            stubCase = { null },
            inputCase = { null },
            statusFailedCase = { null },
            statusPendingVerificationCase = {
                if (mfaData.pipeline.fallbacks.getOrNull(0) == null &&
                    mfaData.pipeline.workFlow.options.remainingSendings <= 0
                ) {
                    // With no fallback and no sendings left there is nothing to wait for, so no
                    // countdown is shown. `<= 0` also covers negative counts.
                    null
                } else {
                    val currentTime = Date().time
                    val sendingCooldownUntil = mfaData.pipeline.workFlow.options.sendingCooldownUntil
                    // Seconds are truncated: a cooldown ending 45 900 ms from now gives 45. A
                    // missing cooldown, or one already past, gives null.
                    if (sendingCooldownUntil != null && sendingCooldownUntil.time > currentTime) {
                        ((sendingCooldownUntil.time - currentTime) / 1000).toInt()
                    } else {
                        null
                    }
                }
            },
        )

    /**
     * Only voice calls get a subtitle. The text channels and the support form show an empty
     * string.
     */
    private fun MfaData.getSubtitleCommonTitle() =
        when (pipeline.workFlow.formType) {
            MfaFormType.OTP_TELEGRAM_V1,
            MfaFormType.OTP_WHATSAPP_V1,
            MfaFormType.OTP_SMS_V1 -> ""

            MfaFormType.OTP_CALL_VOICE_V1 -> {
                resourceInteractor.getStringResource(R.string.mfa_call_subtitle)
            }

            MfaFormType.OTP_SUPPORT_V1 -> ""
        }

    /**
     * Used only for the stub state's title. The resource format receives the phone mask first and
     * the channel label second, and the support form uses a fixed string without the mask.
     */
    private fun MfaData.getTitleVerificationCode() =
        when (pipeline.workFlow.formType) {
            MfaFormType.OTP_TELEGRAM_V1 -> {
                String.format(
                    resourceInteractor.getStringResource(R.string.mfa_verification_code),
                    pipeline.workFlow.options.phoneMask,
                    resourceInteractor.getStringResource(R.string.mfa_label_telegram)
                )
            }

            MfaFormType.OTP_WHATSAPP_V1 -> {
                String.format(
                    resourceInteractor.getStringResource(R.string.mfa_verification_code),
                    pipeline.workFlow.options.phoneMask,
                    resourceInteractor.getStringResource(R.string.mfa_label_whatsapp)
                )
            }

            MfaFormType.OTP_SMS_V1 -> {
                String.format(
                    resourceInteractor.getStringResource(R.string.mfa_verification_code),
                    pipeline.workFlow.options.phoneMask,
                    resourceInteractor.getStringResource(R.string.mfa_label_sms)
                )
            }

            MfaFormType.OTP_CALL_VOICE_V1 -> {
                String.format(
                    resourceInteractor.getStringResource(R.string.mfa_verification_code),
                    pipeline.workFlow.options.phoneMask,
                    resourceInteractor.getStringResource(R.string.mfa_label_call)
                )
            }

            MfaFormType.OTP_SUPPORT_V1 -> {
                resourceInteractor.getStringResource(R.string.mfa_form_is_support)
            }
        }

    /**
     * Used for the input, pending and failed titles. The voice variant formats with the phone mask
     * only, while text channels also add their label.
     */
    private fun MfaData.getTitleCommonTitle() =
        when (pipeline.workFlow.formType) {
            MfaFormType.OTP_TELEGRAM_V1 -> {
                String.format(
                    resourceInteractor.getStringResource(R.string.mfa_code_is_sent_to),
                    pipeline.workFlow.options.phoneMask,
                    resourceInteractor.getStringResource(R.string.mfa_label_telegram)
                )
            }

            MfaFormType.OTP_WHATSAPP_V1 -> {
                String.format(
                    resourceInteractor.getStringResource(R.string.mfa_code_is_sent_to),
                    pipeline.workFlow.options.phoneMask,
                    resourceInteractor.getStringResource(R.string.mfa_label_whatsapp)
                )
            }

            MfaFormType.OTP_SMS_V1 -> {
                String.format(
                    resourceInteractor.getStringResource(R.string.mfa_code_is_sent_to),
                    pipeline.workFlow.options.phoneMask,
                    resourceInteractor.getStringResource(R.string.mfa_label_sms)
                )
            }

            MfaFormType.OTP_CALL_VOICE_V1 -> {
                String.format(resourceInteractor.getStringResource(R.string.mfa_call_title), pipeline.workFlow.options.phoneMask)
            }

            MfaFormType.OTP_SUPPORT_V1 -> {
                resourceInteractor.getStringResource(R.string.mfa_form_is_support)
            }
        }

    private fun getPinViewUiState(mfaData: MfaData, uiState: MfaScreenUiState): PinViewUiState {
        // Pin input is enabled while a sent code is still valid, and always for the support form
        fun WorkFlow.isEnabled(): Boolean {
            // A code is active only if it was sent, the workflow is ACTIVE and at least one
            // verification is left. A missing codeExpiresAt falls back to currentTime, so the
            // strict comparison is false and the code counts as inactive. An expiry 10 s ahead
            // gives true, and an expiry now or earlier gives false.
            val currentTime = Date().time
            val isCodeActive = options.isOtpSent &&
                status == MfaWorkflowStatus.ACTIVE &&
                options.remainingVerifications > 0 &&
                (options.codeExpiresAt?.time ?: currentTime) > currentTime
            return isCodeActive || formType == MfaFormType.OTP_SUPPORT_V1
        }

        // The box count follows the validation length. With old entries "1", "2", "", "" and a
        // length of 6, the map becomes positions 1 to 6 with "1" and "2" kept and the rest empty.
        // A length of 3 drops position 4, and a length of 0 or less gives an empty range and an
        // empty map.
        val pinLength = mfaData.pipeline.workFlow.options.validation.length

        // readOnly, isError and both callbacks are carried over unchanged from the current pin
        // state.
        return uiState.pinViewUiState.copy(
            pinCodeMap = (1..pinLength).associateWith { position -> uiState.pinViewUiState.pinCodeMap[position] ?: "" },
            enabled = mfaData.pipeline.workFlow.isEnabled(),
        )
    }
}
