/*
 * Backs the registration screen by holding one immutable RegistrationScreenUiState in a StateFlow
 * and rewriting it with copy inside update. UI events come back through function references stored
 * in that same state. Field edits only clear errors that are already shown; new errors are raised
 * by isFieldsValid when the create button is tapped. After validation the button sends either a
 * full account request or a quick-demo sign-up, depending on whether the Google sign-in option is
 * shown. A feature-flag flow combined with the email text keeps that Google flag, the dropdown
 * position and the email hints in step. Results become navigation, error dialogs or an error flag
 * through CoordinatorInteractor, and most user actions are reported to the audit interactor tagged
 * with the selected chip id.
 */
package com.valvonix.auth.presentation.ui.registration

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.auth.R
import com.valvonix.auth.domain.entity.CreateAccountError
import com.valvonix.auth.domain.interactor.AuditForAuthInteractor
import com.valvonix.auth.domain.interactor.CreateAccountInteractor
import com.valvonix.auth.presentation.ui.registration.dropdown_above.DropdownHintsUiState
import com.valvonix.core.ext.parseHtml
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.domain.coordinator.entity.AlertScreenParams
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.UriScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.common.core.util.ValidUtils
import com.valvonix.feature.phonecard.domain.interactor.PhoneCardCountryInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.check_box.CheckBoxType
import com.valvonix.uikit.design_system.view.chips.ChipsItemUiState
import com.valvonix.uikit.design_system.view.chips.ChipsSizeState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

internal class RegistrationScreenVM : ViewModel() {
    /**
     * These interactors are declared before _uiStateFlow on purpose: property initializers run top
     * to bottom, and initUiState reads allowedFeaturesInteractor and resourceInteractor while
     * building the first state.
     */
    private val coordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor = ResourceInteractor()
    private val auditForAuthInteractor = AuditForAuthInteractor()
    private val createAccountInteractor = CreateAccountInteractor()
    private val phoneCardCountryInteractor = PhoneCardCountryInteractor()
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()

    /**
     * This is the single source of truth for the screen. Every handler changes it through update
     * with copy, so each change is applied atomically against the latest value.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow = _uiStateFlow.asStateFlow()

    /**
     * The init block starts the dropdown/Google-flag subscription and then sends the opening audit
     * events using the initial chip selection and agreement state.
     */
    init {
        // This takes the id of whichever chip getInitChips marked as selected, either "DEMO" or
        // "REAL". It falls back to an empty string if no chip is selected.
        val initSelectedAccountTypeId =
            uiStateFlow.value.chips.firstOrNull { it.isSelected }?.id ?: ""
        //Init dropdown state subscribe
        viewModelScope.launch(Dispatchers.IO) {
            // The feature-flag flow is combined with a projection of the email field. The combined
            // value is recomputed whenever either side emits, so hints are re-filtered on every
            // email change. collectLatest cancels a pending state write if a newer pair arrives
            // first.
            allowedFeaturesInteractor.isAllowedFeatureFlow(AllowedFeatures.REGISTRATION_SSO_ALLOW)
                .combine(uiStateFlow.map { it.email }) { isShowGoogleAuth, emailText ->
                    isShowGoogleAuth to filterEmailHints(emailText)
                }.collectLatest { (isShowGoogleAuth, filteredEmailHints) ->
                    _uiStateFlow.update {
                        // The Google flag and dropdown position are always written together, so
                        // the hint dropdown moves to the bottom whenever the SSO option is
                        // visible.
                        it.copy(
                            isShowGoogleAuth = isShowGoogleAuth,
                            dropdownPosition = getDropdownPosition(isShowGoogleAuth),
                            emailHintList = filteredEmailHints,
                        )
                    }
                }
        }

        // The opening audit events run once, synchronously, when the view model is built. They
        // report the default account type and the default agreement state, which initUiState sets
        // to CHECKED.
        auditForAuthInteractor.registrationAccountType(initSelectedAccountTypeId)
        // In this mapping, INDETERMINATE is reported as true. isValidAgreementCheck and
        // onAgreementCheck map it to false.
        val isAgreementChecked = when (uiStateFlow.value.agreementChecked) {
            CheckBoxType.CHECKED -> true
            CheckBoxType.UNCHECKED -> false
            CheckBoxType.INDETERMINATE -> true
        }
        auditForAuthInteractor.registrationCheckAgreementEvent(
            isAgreementChecked,
            initSelectedAccountTypeId
        )
    }

    /**
     * This reports the change as the lowercase enum name, e.g. "real". It then marks exactly one
     * chip as selected: the one whose id equals the enum name.
     */
    private fun changeChipSelected(accountTypeChipId: AccountTypeChipId) {
        auditForAuthInteractor.registrationChangeAccountType(accountTypeChipId.name.lowercase())
        _uiStateFlow.update {
            it.copy(
                chips = it.chips.map { item ->
                    item.copy(isSelected = item.id == accountTypeChipId.name)
                }
            )
        }
    }

    /**
     * This is the full registration path used when the Google option is hidden. It runs on the
     * view model's default dispatcher and sends names, email, phone, partner code and the demo
     * flag taken from the chips.
     */
    private fun createAccount() {
        viewModelScope.launch {
            // isLoading is set before the state is read, so the snapshot below already carries the
            // loading flag. isLoading is not reset on success, because the screen navigates to PIN
            // creation.
            _uiStateFlow.update {
                it.copy(isLoading = true)
            }
            val currentState = uiStateFlow.value

            // isDemo reads the DEMO chip's selection. For example, with REAL selected, isDemo is
            // false and a real account is requested.
            val data = createAccountInteractor.createAccount(
                firstName = currentState.firstName,
                lastName = currentState.lastName,
                email = currentState.email,
                phone = currentState.phone,
                promoCode = currentState.partnerCode,
                isDemo = isDemo(currentState.chips)
            )
            // Each failure branch ends by clearing isLoading. The Success branch only navigates.
            when (data) {
                is Result.Success -> {
                    coordinatorInteractor.setNavigateObject(
                        ComposeScreen.PinCreateScreen
                    )
                }

                is Result.Error -> {
                    // Server-side failures are sorted by type. Email and phone conflicts also flag
                    // their field, so isFieldsValid keeps failing on that field until the user
                    // edits it.
                    when (val error = data.error) {
                        is CreateAccountError.EmailOccupied, is CreateAccountError.EmailDomainIsQuoted -> {
                            _uiStateFlow.update {
                                it.copy(emailIsError = true)
                            }
                            // The server message is passed through parseHtml and toString, so it
                            // is shown as plain text with markup removed.
                            showErrorMessage(error.message.parseHtml().toString())
                        }

                        is CreateAccountError.PhoneOccupied -> {
                            // isShowPhoneNumberError stays set until onPhoneChanged clears it on
                            // the next phone edit.
                            _uiStateFlow.update {
                                it.copy(
                                    isShowPhoneNumberError = true
                                )
                            }
                            showErrorMessage(error.message.parseHtml().toString())
                        }

                        is CreateAccountError.Other -> {
                            showErrorMessage(error.message.parseHtml().toString())
                        }

                        is CreateAccountError.Unknown -> {
                            // An unknown error carries a throwable rather than a message. It is
                            // logged and switches the screen to its error state instead of showing
                            // a dialog.
                            Timber.e(error.error)
                            setErrorUiState()
                        }
                    }
                    _uiStateFlow.update {
                        it.copy(isLoading = false)
                    }
                }

                // An empty result is treated like an unknown failure: it is logged and the error
                // state is shown.
                Result.Empty -> {
                    Timber.e("RegistrationScreenVM: Incorrect data")
                    setErrorUiState()
                    _uiStateFlow.update {
                        it.copy(isLoading = false)
                    }
                }
            }
        }
    }

    /**
     * This is the quick-demo path chosen when the Google option is shown. It sends only the email
     * and partner code, which matches isFieldsValid checking only the email in that mode. It runs
     * on Dispatchers.IO.
     */
    private fun createNewQuickDemoAccount() {
        viewModelScope.launch(Dispatchers.IO) {
            _uiStateFlow.update {
                it.copy(isLoading = true)
            }
            val currentState = uiStateFlow.value

            val data = createAccountInteractor.signUpQuickDemo(
                email = currentState.email,
                promoCode = currentState.partnerCode
            )

            when (data) {
                is Result.Success -> {
                    coordinatorInteractor.setNavigateObject(
                        obj = ComposeScreen.PinCreateScreen
                    )
                }

                is Result.Error -> {
                    _uiStateFlow.update { currUiState ->
                        currUiState.copy(isLoading = false)
                    }
                    val error = data.error
                    // Unlike createAccount, this path shows the error message as given, without
                    // parseHtml. No field is flagged.
                    showErrorMessage(error.message)
                }

                // An empty result shows the error state but writes no log.
                Result.Empty -> {
                    setErrorUiState()
                    _uiStateFlow.update {
                        it.copy(isLoading = false)
                    }
                }
            }
        }
    }

    /**
     * This builds the email suggestions from the R.array.email_hints string array. With no '@' in
     * the text, including an empty email, all hints are returned unchanged.
     */
    private suspend fun filterEmailHints(email: String): List<String> {
        val allItems = resourceInteractor.getStringArray(R.array.email_hints).toList()
        // indexOf finds the first '@', so the search key runs from the first '@' to the end of the
        // text.
        val lastAtIndex = email.indexOf('@')
        return if (lastAtIndex != -1) {
            // For example, typing "a@ab" gives the key "@ab". A hint "@abc.com" passes the filter
            // and becomes "c.com" after the key is removed. A hint equal to "@ab", ignoring case,
            // is dropped.
            val searchItem = email.substring(lastAtIndex)
            // startsWith is case-sensitive, while the exact-match exclusion ignores case. replace
            // removes every occurrence of the key, not only the leading one.
            allItems.filter { it.startsWith(searchItem) && !it.equals(searchItem, ignoreCase = true) }
                .map { it.replace(searchItem, "") }
        } else {
            allItems
        }
    }

    /**
     * The dropdown sits ON_BOTTOM when the Google sign-in option is shown and ON_TOP otherwise.
     * The init subscription calls this on each flag emission.
     */
    internal fun getDropdownPosition(isShowGoogleAuth: Boolean): DropdownHintsUiState.DropdownPosition {
        return if (isShowGoogleAuth) {
            DropdownHintsUiState.DropdownPosition.ON_BOTTOM
        } else {
            DropdownHintsUiState.DropdownPosition.ON_TOP
        }
    }

    /**
     * This always returns two chips, DEMO then REAL, with ids equal to the enum names. Exactly one
     * is selected, decided by the REAL_REGISTRATION_FIRST flag. This runs during property
     * initialization through initUiState.
     */
    private fun getInitChips(): List<ChipsItemUiState> {
        //Priority for real account creation:
        // If enabled, then make Real account selected by default
        val realFirst = allowedFeaturesInteractor.isAllowedFeature(
            AllowedFeatures.REAL_REGISTRATION_FIRST
        )
        return listOf(
            ChipsItemUiState(
                id = AccountTypeChipId.DEMO.name,
                title = resourceInteractor.getStringResource(R.string.tab_demo),
                isSelected = !realFirst,
                isClickable = true,
                size = ChipsSizeState.M
            ),
            ChipsItemUiState(
                id = AccountTypeChipId.REAL.name,
                title = resourceInteractor.getStringResource(R.string.tab_real),
                isSelected = realFirst,
                isClickable = true,
                size = ChipsSizeState.M
            )
        )
    }

    /**
     * This is the starting state: empty fields, no errors, agreement CHECKED and the dropdown at
     * the bottom until the flag flow reports. Every UI callback is bound here as a function
     * reference to this instance.
     */
    private fun initUiState() = RegistrationScreenUiState(
        isLoading = false,
        isRefresh = false,
        isSkeleton = false,
        isError = false,
        enabled = true,
        chips = getInitChips(),
        firstName = "",
        firstNameDescription = "",
        firstNameIsError = false,
        lastName = "",
        lastNameDescription = "",
        lastNameIsError = false,
        email = "",
        emailDescription = "",
        emailIsError = false,
        hasEmailFocus = false,
        isDropdownHintsShow = false,
        emailHintList = emptyList(),
        dropdownPosition = DropdownHintsUiState.DropdownPosition.ON_BOTTOM,
        partnerCode = "",
        partnerCodeDescription = "",
        partnerCodeIsError = false,
        phone = "",
        isPhoneValid = false,
        isShowInvalidPhoneNumberError = false,
        isShowPhoneNumberError = false,
        countryCodeISO = "",
        isShowPartnerCodeEnter = false,
        isShowGoogleAuth = false,
        agreementChecked = CheckBoxType.CHECKED,
        createAccountBtnState = ButtonState.DEFAULT,
        onBack = ::onBack,
        onClickChipItem = ::onClickChipItem,
        onChangeFirstName = ::onChangeFirstName,
        onChangeLastName = ::onChangeLastName,
        onChangeEmail = ::onChangeEmail,
        onChangePartnerCode = ::onChangePartnerCode,
        onClickGoogleSSO = ::onClickGoogleSSO,
        onPhoneChanged = ::onPhoneChanged,
        onCountryCodeChanged = ::onCountryCodeChanged,
        onClickShowPartnerCodeBtn = ::onClickShowPartnerCodeBtn,
        onAgreementCheck = ::onAgreementCheck,
        onClickTerms = ::onClickTerms,
        onClickCreateAccountBtn = ::onClickCreateAccountBtn,
        onEmailHintClick = ::onEmailHintClick,
        onFocusChangeFirstName = ::onFocusChangeFirstName,
        onFocusChangeLastName = ::onFocusChangeLastName,
        onFocusChangeEmail = ::onFocusChangeEmail,
        onFocusChangePhone = ::onFocusChangePhone,
        onFocusChangePartnerCode = ::onFocusChangePartnerCode,
    )

    /**
     * This finds the chip whose id maps to DEMO and returns its selection. If there is no such
     * chip, or a chip has a null id, the result is false.
     */
    internal fun isDemo(chips: List<ChipsItemUiState>): Boolean {
        return chips.find { it.id?.let { id -> mapToAccountTypeChipId(id) } == AccountTypeChipId.DEMO }?.isSelected
            ?: false
    }

    /**
     * This validates the form and writes every field's error flag and message in one update. The
     * result is carried out of the update lambda through the local variable isFieldsValid.
     */
    private fun isFieldsValid(): Boolean {
        var isFieldsValid = true
        _uiStateFlow.update {
            // A field already flagged by the server (email or phone occupied) counts as invalid
            // here even if its format is valid, until the user edits that field.
            val isEmailValid = isValidEmail(it.email) && !it.emailIsError
            val isPhoneValid = it.isPhoneValid && !it.isShowPhoneNumberError
            // With the Google option shown, only the email is checked. The name, phone and
            // agreement checks below are skipped, and their error flags are cleared further down.
            if (it.isShowGoogleAuth) {
                isFieldsValid = isEmailValid
            } else {
                isFieldsValid = isValidFirstName(it.firstName) &&
                    isValidLastName(it.lastName) &&
                    isEmailValid &&
                    isPhoneValid &&
                    isValidAgreementCheck(it.agreementChecked)
                //Show toast
                if (!isValidAgreementCheck(it.agreementChecked)) {
                    coordinatorInteractor.setNavigateObject(
                        ComposeScreen.ShowToastFromDS(
                            message = resourceInteractor.getStringResource(R.string.must_be_accepted)
                        )
                    )
                }
            }
            // Each field gets a message only when it fails. Name messages and flags are suppressed
            // entirely in the Google mode.
            val firstName = if (it.isShowGoogleAuth || isValidFirstName(it.firstName)) {
                ""
            } else {
                resourceInteractor.getStringResource(R.string.please_enter_your_name)
            }
            val isFirstNameError = !it.isShowGoogleAuth && !isValidFirstName(it.firstName)
            val lastName = if (it.isShowGoogleAuth || isValidLastName(it.lastName)) {
                ""
            } else {
                resourceInteractor.getStringResource(R.string.please_enter_your_last_name)
            }
            val isLastNameError = !it.isShowGoogleAuth && !isValidLastName(it.lastName)
            // The message depends only on the email's format, but the flag below also keeps a
            // server-set error. So an occupied but well-formed email stays flagged with an empty
            // description.
            val email = if (isValidEmail(it.email)) {
                ""
            } else {
                resourceInteractor.getStringResource(R.string.enter_valid_email)
            }
            val isEmailError = !isEmailValid
            it.copy(
                firstNameDescription = firstName,
                firstNameIsError = isFirstNameError,
                lastNameDescription = lastName,
                lastNameIsError = isLastNameError,
                emailDescription = email,
                emailIsError = isEmailError,
                isShowInvalidPhoneNumberError = !it.isShowGoogleAuth && !it.isPhoneValid,
                isShowPhoneNumberError = !it.isShowGoogleAuth && !isPhoneValid
            )
        }
        return isFieldsValid
    }

    /**
     * Only CHECKED passes. Both UNCHECKED and INDETERMINATE block account creation.
     */
    private fun isValidAgreementCheck(agreementChecked: CheckBoxType): Boolean {
        return when (agreementChecked) {
            CheckBoxType.CHECKED -> true
            CheckBoxType.UNCHECKED -> false
            CheckBoxType.INDETERMINATE -> false
        }
    }

    /**
     * An email is valid only if it passes both the ValidUtils.checkValue call and
     * ValidUtils.isEmail.
     */
    private fun isValidEmail(email: String) =
        ValidUtils.checkValue(email, 1, "").valid && ValidUtils.isEmail(email)

    private fun isValidFirstName(firstName: String) = ValidUtils.checkValue(firstName, 1, "").valid

    private fun isValidLastName(lastName: String) = ValidUtils.checkValue(lastName, 1, "").valid

    /**
     * This returns null for any id that is not exactly an enum name. Callers use the null to
     * ignore unknown chips.
     */
    private fun mapToAccountTypeChipId(chipId: String): AccountTypeChipId? =
        AccountTypeChipId.entries.find { it.name == chipId }

    /**
     * This toggles the agreement box and reports the state it is switching to. The check and the
     * toggle both read the same previous value from the update lambda.
     */
    internal fun onAgreementCheck() {
        _uiStateFlow.update {
            val selectedAccountTypeId =
                uiStateFlow.value.chips.firstOrNull { chip -> chip.isSelected }?.id ?: ""

            val isAgreementChecked = when (it.agreementChecked) {
                CheckBoxType.CHECKED -> true
                CheckBoxType.UNCHECKED -> false
                CheckBoxType.INDETERMINATE -> false
            }

            // The negation reports the new value: a CHECKED box reports false, and an UNCHECKED or
            // INDETERMINATE box reports true.
            auditForAuthInteractor.registrationCheckAgreement(
                !isAgreementChecked,
                selectedAccountTypeId
            )
            // INDETERMINATE is treated like UNCHECKED, so one click moves it to CHECKED.
            val checkValue = when (it.agreementChecked) {
                CheckBoxType.UNCHECKED -> CheckBoxType.CHECKED
                CheckBoxType.CHECKED -> CheckBoxType.UNCHECKED
                CheckBoxType.INDETERMINATE -> CheckBoxType.CHECKED
            }
            it.copy(agreementChecked = checkValue)
        }
    }

    internal fun onBack() {
        viewModelScope.launch {
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }

    /**
     * This runs in a coroutine because filterEmailHints is suspend. The inline update lambda can
     * call it directly.
     */
    internal fun onChangeEmail(email: String) {
        viewModelScope.launch {
            // All spaces are removed before the email is stored. An existing error is cleared once
            // the cleaned text is a valid email; it stays set, with its message, while the text is
            // still invalid. A new error is never raised here.
            _uiStateFlow.update { state ->
                val cleanedEmail = email.replace(" ", "")
                val emailHintList = filterEmailHints(cleanedEmail)
                state.copy(
                    email = cleanedEmail,
                    emailDescription = if (state.emailIsError && !isValidEmail(cleanedEmail)) {
                        resourceInteractor.getStringResource(R.string.enter_valid_email)
                    } else {
                        ""
                    },
                    emailIsError = state.emailIsError && !isValidEmail(cleanedEmail),
                    emailHintList = emailHintList
                )
            }
        }
    }

    /**
     * This follows the same rule as the email field: typing can clear an error set by
     * isFieldsValid but never creates one. For example, a flagged empty name becomes unflagged
     * once one valid character is entered.
     */
    internal fun onChangeFirstName(firstName: String) {
        _uiStateFlow.update {
            it.copy(
                firstName = firstName,
                firstNameDescription = if (it.firstNameIsError && !isValidFirstName(firstName)) {
                    resourceInteractor.getStringResource(R.string.please_enter_your_name)
                } else {
                    ""
                },
                firstNameIsError = it.firstNameIsError && !isValidFirstName(firstName)
            )
        }
    }

    internal fun onChangeLastName(lastName: String) {
        _uiStateFlow.update {
            it.copy(
                lastName = lastName,
                lastNameDescription = if (it.lastNameIsError && !isValidLastName(lastName)) {
                    resourceInteractor.getStringResource(R.string.please_enter_your_last_name)
                } else {
                    ""
                },
                lastNameIsError = it.lastNameIsError && !isValidLastName(lastName)
            )
        }
    }

    /**
     * The partner code is stored as typed. It has no validation or error handling here.
     */
    internal fun onChangePartnerCode(partnerCode: String) {
        _uiStateFlow.update {
            it.copy(partnerCode = partnerCode)
        }
    }

    /**
     * A null id, or one that does not map to an AccountTypeChipId, is ignored.
     */
    internal fun onClickChipItem(chipId: String?) {
        chipId?.let {
            mapToAccountTypeChipId(it)?.let { accountType -> changeChipSelected(accountType) }
        }
    }

    /**
     * The analytics click event is sent on every tap, before validation. It includes the entered
     * personal fields, the lowercase chip id and the lowercase country code, which is empty when
     * the phone card interactor returns null.
     */
    internal fun onClickCreateAccountBtn() {
        val countryCode = phoneCardCountryInteractor.getCurrentCountryCodeISO().orEmpty()
        AnalyticsInteractor.sendEventClicked(
            "Open New Trading Account",
            AnalyticsPropertyScreen.REGISTRATION_VIEW.screenNameUniversal,
            listOf(
                Pair(
                    AnalyticsFields.TYPE.value,
                    uiStateFlow.value.chips.firstOrNull { it.isSelected }?.id?.lowercase()
                ),
                Pair(
                    AnalyticsFields.REG_NAME.value,
                    uiStateFlow.value.firstName
                ),
                Pair(
                    AnalyticsFields.REG_SURNAME.value,
                    uiStateFlow.value.lastName
                ),
                Pair(
                    AnalyticsFields.REG_EMAIL.value,
                    uiStateFlow.value.email
                ),
                Pair(
                    AnalyticsFields.PHONE_NUMBER.value,
                    uiStateFlow.value.phone
                ),
                Pair(
                    AnalyticsFields.PARTNER_CODE.value,
                    uiStateFlow.value.partnerCode
                ),
                Pair(
                    AnalyticsFields.COUNTRY.value,
                    countryCode.lowercase()
                )
            )
        )
        // Account creation starts only when validation passes. The request type follows
        // isShowGoogleAuth: the quick demo when the option is shown, the full account otherwise.
        if (isFieldsValid()) {
            if (uiStateFlow.value.isShowGoogleAuth) {
                createNewQuickDemoAccount()
            } else {
                createAccount()
            }
        }
    }

    /**
     * The audit records "demo" when the Google option is shown and "real" otherwise. A
     * confirmation dialog is then shown instead of signing in at once.
     */
    internal fun onClickGoogleSSO() {
        auditForAuthInteractor.onClickGoogleSSOEvent(
            AnalyticsPropertyScreen.REGISTRATION_VIEW.screenNameUniversal,
            if (uiStateFlow.value.isShowGoogleAuth) "demo" else "real"
        )
        val title = resourceInteractor.getStringResource(R.string.sso_alert_title)
        val description = resourceInteractor.getStringResource(R.string.sso_alert_message)
        // Continue runs onSSOContinueClick. Cancel has an empty action, so it only closes the
        // dialog.
        val okAction = AlertScreenParams.Action(
            actionName = resourceInteractor.getStringResource(R.string.sso_continue_button),
            isBold = true,
            testTag = "btn_continue",
            onClick = ::onSSOContinueClick
        )
        val cancelAction = AlertScreenParams.Action(
            actionName = resourceInteractor.getStringResource(R.string.cancel),
            isBold = false,
            testTag = "btn_cancel",
            onClick = {}
        )
        val alertScreenParams = AlertScreenParams(
            title = title,
            message = description,
            action1 = okAction,
            action2 = cancelAction
        )
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.ShowAlertDialog(alertScreenParams)
        )
    }

    /**
     * Each tap toggles the partner code input and sets its helper description. The description is
     * set even when the input is being hidden.
     */
    internal fun onClickShowPartnerCodeBtn() {
        val selectedAccountTypeId = uiStateFlow.value.chips.firstOrNull { chip -> chip.isSelected }?.id ?: ""
        auditForAuthInteractor.registrationOnClickShowPartnerCode(selectedAccountTypeId)
        _uiStateFlow.update {
            it.copy(
                isShowPartnerCodeEnter = !it.isShowPartnerCodeEnter,
                partnerCodeDescription = resourceInteractor.getStringResource(
                    R.string.registration_partner_code_description
                )
            )
        }
    }

    /**
     * The customer agreement address comes from a string resource. It is parsed into a Uri and
     * handed to the coordinator as a UriScreen.
     */
    internal fun onClickTerms() {
        val selectedAccountTypeId = uiStateFlow.value.chips.firstOrNull { chip -> chip.isSelected }?.id ?: ""
        auditForAuthInteractor.registrationOnClickTerms(selectedAccountTypeId)
        coordinatorInteractor.setNavigateObject(
            UriScreen(
                Uri.parse(
                    resourceInteractor.getStringResource(
                        R.string.customer_agreement
                    )
                )
            )
        )
    }

    /**
     * A country change is audited only when a previous code exists. The first code set, replacing
     * the initial empty string, is not reported.
     */
    internal fun onCountryCodeChanged(countryCodeISO: String) {
        if (uiStateFlow.value.countryCodeISO.isNotEmpty()) {
            auditForAuthInteractor.registrationOnCountryCodeChange(
                oldCountryCodeISO = uiStateFlow.value.countryCodeISO,
                newCountryCodeISO = countryCodeISO
            )
        }
        // Changing the country hides the invalid-number warning until the next phone edit or
        // submit re-evaluates it.
        _uiStateFlow.update {
            it.copy(
                isShowInvalidPhoneNumberError = false,
                countryCodeISO = countryCodeISO
            )
        }
    }

    /**
     * This stores the hint as the email exactly as received, then calls onChangeEmail. That call
     * strips spaces, re-checks any email error and recomputes the hint list.
     */
    internal fun onEmailHintClick(hint: String) {
        viewModelScope.launch {
            _uiStateFlow.update { state ->
                state.copy(email = hint)
            }
            onChangeEmail(hint)
        }
    }

    /**
     * The hint dropdown is shown exactly while the email field has focus. Only gaining focus is
     * audited.
     */
    internal fun onFocusChangeEmail(isFocused: Boolean) {
        _uiStateFlow.update {
            it.copy(
                hasEmailFocus = isFocused,
                isDropdownHintsShow = isFocused
            )
        }

        if (isFocused) {
            val selectedAccountTypeId =
                uiStateFlow.value.chips.firstOrNull { chip -> chip.isSelected }?.id ?: ""
            auditForAuthInteractor.registrationOnFocusField(
                fieldName = "reg_step_3_email",
                type = selectedAccountTypeId
            )
        }
    }

    /**
     * The focus handlers send an audit event only when a field gains focus. Each event carries its
     * own step field name and the selected chip id.
     */
    internal fun onFocusChangeFirstName(isFocused: Boolean) {
        if (isFocused) {
            val selectedAccountTypeId =
                uiStateFlow.value.chips.firstOrNull { chip -> chip.isSelected }?.id ?: ""
            auditForAuthInteractor.registrationOnFocusField(
                fieldName = "reg_step_1_name",
                type = selectedAccountTypeId
            )
        }
    }

    internal fun onFocusChangeLastName(isFocused: Boolean) {
        if (isFocused) {
            val selectedAccountTypeId =
                uiStateFlow.value.chips.firstOrNull { chip -> chip.isSelected }?.id ?: ""
            auditForAuthInteractor.registrationOnFocusField(
                fieldName = "reg_step_2_surname",
                type = selectedAccountTypeId
            )
        }
    }

    internal fun onFocusChangePartnerCode(isFocused: Boolean) {
        if (isFocused) {
            val selectedAccountTypeId =
                uiStateFlow.value.chips.firstOrNull { chip -> chip.isSelected }?.id ?: ""
            auditForAuthInteractor.registrationOnFocusField(
                fieldName = "reg_step_5_partner_code",
                type = selectedAccountTypeId
            )
        }
    }

    internal fun onFocusChangePhone(isFocused: Boolean) {
        if (isFocused) {
            val selectedAccountTypeId =
                uiStateFlow.value.chips.firstOrNull { chip -> chip.isSelected }?.id ?: ""
            auditForAuthInteractor.registrationOnFocusField(
                fieldName = "reg_step_4_phone_number",
                type = selectedAccountTypeId
            )
        }
    }

    /**
     * isValid comes from the phone input. A valid number clears the invalid warning, and an
     * invalid one keeps the current warning instead of raising it, so submit decides. The server's
     * occupied flag is cleared on any edit.
     */
    internal fun onPhoneChanged(phoneNumber: String, isValid: Boolean) {
        _uiStateFlow.update {
            it.copy(
                phone = phoneNumber,
                isPhoneValid = isValid,
                isShowInvalidPhoneNumberError = if (isValid) {
                    false
                } else {
                    it.isShowInvalidPhoneNumberError
                },
                isShowPhoneNumberError = false
            )
        }
    }

    /**
     * This runs the Google sign-in once the dialog's Continue is pressed, passing the current
     * partner code. Success goes to PIN creation, and an error shows its message.
     */
    internal fun onSSOContinueClick() {
        viewModelScope.launch {
            _uiStateFlow.update { it.copy(isLoading = true) }

            val partnerCode = uiStateFlow.value.partnerCode
            val data = createAccountInteractor.signInWithGoogle(
                partnerCode = partnerCode
            )
            when (data) {
                is Result.Success -> {
                    coordinatorInteractor.setNavigateObject(
                        ComposeScreen.PinCreateScreen
                    )
                }

                is Result.Error -> {
                    _uiStateFlow.update { currUiState ->
                        currUiState.copy(isLoading = false)
                    }
                    val error = data.error
                    showErrorMessage(error.message)
                }

                is Result.Empty -> {
                    // An empty result only stops the loading indicator. No error state or message
                    // is shown.
                    _uiStateFlow.update { currUiState ->
                        currUiState.copy(isLoading = false)
                    }
                }
            }
        }
    }

    /**
     * This sets the screen-wide error flag. No method here resets isError afterwards.
     */
    private fun setErrorUiState() {
        _uiStateFlow.update {
            it.copy(isError = true)
        }
    }

    /**
     * The keyboard visibility flag is stored in the state for the UI to read. This is the only
     * event handler here not bound in initUiState.
     */
    fun onKeyboardChangeShow(isKeyboardVisible: Boolean) {
        viewModelScope.launch {
            _uiStateFlow.update { it.copy(isKeyboardVisible = isKeyboardVisible) }
        }
    }

    /**
     * This shows a single-button alert with an OK action. onClickOk is optional and is called only
     * if provided.
     */
    private fun showErrorDialog(title: String? = null, message: String? = null, onClickOk: (() -> Unit)? = null) {
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.ShowAlertDialog(
                AlertScreenParams(
                    title = title,
                    message = message,
                    action1 = AlertScreenParams.Action(
                        actionName = resourceInteractor.getStringResource(R.string.ok),
                        isBold = false,
                        onClick = { onClickOk?.invoke() },
                        testTag = "RegistrationScreen.AlertDialog.Button.Ok"
                    )
                )
            )
        )
    }

    /**
     * Server error messages are shown with no title and no OK callback, so OK only dismisses the
     * dialog.
     */
    private fun showErrorMessage(errorMessage: String?) {
        showErrorDialog(
            message = errorMessage
        )
    }
}
