/*
 * Drives the full-registration form, where a user with an existing session supplies first name,
 * last name, phone and country and accepts the agreement before the account is created. Every
 * field change comes through a callback stored in the UI state, updates one shared
 * MutableStateFlow, and may send a one-time audit event. A collector started in init recomputes
 * the Get Full Access button state from that same flow. On submit, validation writes error flags
 * back into the state, and only then does createAccount call the sign-up interactor and queue the
 * next screens through the coordinator.
 */
package com.valvonix.feature.account.presentation.full_registration

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import com.valvonix.auth.domain.interactor.CreateAccountInteractor
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.domain.coordinator.entity.AlertScreenParams
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.UriScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.profile.interactor.ProfileInteractor
import com.valvonix.feature.account.domain.interactor.AuditForFullRegistrationInteractor
import com.valvonix.feature.common.core.util.ValidUtils
import com.valvonix.resource.R
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.check_box.CheckBoxType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

//----------------------------------------------------------------------------------------------------------------------
//  FullRegistrationScreenViewModel
//----------------------------------------------------------------------------------------------------------------------
internal class FullRegistrationScreenVM : ViewModel(), KoinComponent {

    //----------------------------------------------------------------------------------------------------------------------
    //  Properties
    //----------------------------------------------------------------------------------------------------------------------

    private val coordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor = ResourceInteractor()
    private val createAccountInteractor = CreateAccountInteractor()
    private val userDataStoreInteractor = UserDataStoreInteractor()
    /**
     * Resolved by Koin through inject(), which is lazy, so the instance is looked up on first use;
     * the other interactors are constructed directly when the view model is created.
     */
    private val profileInteractor: ProfileInteractor by inject()
    private val auditForFullRegistrationInteractor = AuditForFullRegistrationInteractor()

    /**
     * Each of these three flags lets its audit event fire once per view model instance, on the
     * first non-blank input to that field; clearing the field later does not reset it.
     */
    private var nameChangeEventSent = false
    private var lastNameChangeEvent = false
    private var phoneChangeEventSent = false

    //----------------------------------------------------------------------------------------------------------------------
    //  UiState
    //----------------------------------------------------------------------------------------------------------------------

    private val _uiStateFlow = MutableStateFlow(initUiState())
    /**
     * Read-only view of the state; all writes go through _uiStateFlow so that update() applies
     * them atomically.
     */
    val uiStateFlow: StateFlow<FullRegistrationScreenUiState> = _uiStateFlow.asStateFlow()

    //----------------------------------------------------------------------------------------------------------------------
    //  Lifecycle
    //----------------------------------------------------------------------------------------------------------------------

    init {
        // The button is enabled only while both names are non-empty and the agreement is CHECKED;
        // for example, firstName "Ann" with an empty lastName gives DISABLE.
        viewModelScope.launch(Dispatchers.IO) {
            uiStateFlow
                .map { state ->
                    val isEnabled = state.firstName.isNotEmpty() && state.lastName.isNotEmpty() && state.agreementChecked == CheckBoxType.CHECKED
                    // The phone is not checked here, so the button can be enabled with an invalid
                    // phone; isFieldsValid catches that on click.
                    return@map isEnabled
                }
                .collectLatest { isEnabled ->
                    _uiStateFlow.update {
                        // This write feeds back into uiStateFlow, but it changes only the button
                        // state, so the next emission maps to the same flag.
                        it.copy(
                            getFullAccessState = if (isEnabled) ButtonState.DEFAULT else ButtonState.DISABLE
                        )
                    }
                }
        }

        // Started after the button collector, so names loaded from the profile immediately drive
        // the button state.
        getAuthProfiles()
    }

    //----------------------------------------------------------------------------------------------------------------------
    //  Private
    //----------------------------------------------------------------------------------------------------------------------

    private fun initUiState(): FullRegistrationScreenUiState {
        // Positional constructor: the agreement starts CHECKED and the button starts DISABLE, and
        // the method references wire each UI event to a handler below. The order must match the
        // parameter order of FullRegistrationScreenUiState.
        return FullRegistrationScreenUiState(
            false,
            false,
            false,
            true,
            "",
            "",
            false,
            "",
            "",
            false,
            "",
            false,
            false,
            false,
            "",
            false,
            CheckBoxType.CHECKED,
            ::onBack,
            ButtonState.DISABLE,
            ::onChangeFirstName,
            ::onChangeLastName,
            ::onPhoneChanged,
            ::onCountryCodeChanged,
            ::onAgreementCheck,
            ::onClickTerms,
            ::onClickGetFullAccess,
            ::onClickStayDemoAccess
        )
    }

    /**
     * Called only from onClickGetFullAccess, after isFieldsValid has returned true.
     */
    private fun createAccount() {
        viewModelScope.launch {
            _uiStateFlow.update {
                it.copy(
                    inProgress = true
                )
            }

            // The inputs are read after inProgress is set, so they are the values present when
            // sign-up starts.
            val firstName = _uiStateFlow.value.firstName
            val lastName = _uiStateFlow.value.lastName
            val phone = _uiStateFlow.value.phone
            // The stored session's refresh token is sent with the names and phone to sign up the
            // demo account.
            val refreshToken = userDataStoreInteractor.getUserSession().refreshToken

            val result = createAccountInteractor.signUpDemoAccount(firstName, lastName, phone, refreshToken)

            when (result) {
                is Result.Success -> {
                    _uiStateFlow.update {
                        it.copy(
                            inProgress = false
                        )
                    }

                    // The success audit reads the state again after the call, so it reports the
                    // field values current at that moment.
                    auditForFullRegistrationInteractor.onClickGetFullAccessEvent(
                        uiStateFlow.value.firstName,
                        uiStateFlow.value.lastName,
                        uiStateFlow.value.phone,
                        uiStateFlow.value.countryCodeISO,
                    )

                    val builder = NavOptions.Builder()
                    // Pops the FullRegistrationScreen route inclusively, so back navigation from
                    // the next screens cannot return to this form.
                    val navOptions = builder.setPopUpTo(ComposeScreen.FullRegistrationScreen.routeTemplate, true).build()
                    // A confirmed email skips straight to phone verification; otherwise email
                    // confirmation comes first.
                    val screenToNavigate: ComposeScreen = if (uiStateFlow.value.isEmailConfirmed) ComposeScreen.PhoneVerifyScreen() else ComposeScreen.EmailConfirmScreen()

                    // Any exception from updateUserData or from the navigation inside its callback
                    // is caught and discarded, so the screen stays where it is and no dialog
                    // appears.
                    runCatching {
                        profileInteractor.updateUserData {
                            // The three screens are queued in order: MoreUniversalScreen carrying
                            // the pop options, then ProfileScreen, then the chosen verification
                            // screen.
                            coordinatorInteractor.setNavigateObjects(
                                listOf(
                                    ComposeScreen.MoreUniversalScreen(navOptions = navOptions),
                                    ComposeScreen.ProfileScreen(),
                                    screenToNavigate
                                )
                            )
                        }
                    }
                }

                is Result.Error -> {
                    _uiStateFlow.update {
                        it.copy(
                            inProgress = false
                        )
                    }

                    // Here the error text goes into the dialog message; getAuthProfiles puts it
                    // into the title instead.
                    showErrorDialog(
                        message = result.error.message
                    )
                }

                is Result.Empty -> {
                    // Empty only clears the spinner and shows nothing to the user.
                    _uiStateFlow.update {
                        it.copy(
                            inProgress = false
                        )
                    }
                }
            }
        }
    }

    /**
     * Prefills the names from the authenticated profile and records whether the email is
     * confirmed, which later picks the screen createAccount navigates to.
     */
    private fun getAuthProfiles() {
        viewModelScope.launch(Dispatchers.IO) {
            _uiStateFlow.update { it.copy(inProgress = true) }

            val id = userDataStoreInteractor.uid ?: ""
            val result = createAccountInteractor.getAuthProfiles()

            when (result) {
                is Result.Success -> {
                    // Null names become empty strings, so the form fields and the button check
                    // never see null.
                    val firstName = result.data.firstName ?: ""
                    val lastName = result.data.lastName ?: ""

                    // Loaded names replace whatever the user has typed if the user edits before
                    // this call returns.
                    _uiStateFlow.update {
                        it.copy(
                            inProgress = false,
                            firstName = firstName,
                            lastName = lastName,
                            isEmailConfirmed = result.data.emailConfirmed != null
                        )
                    }
                }

                is Result.Empty -> {
                    _uiStateFlow.update {
                        it.copy(
                            inProgress = false
                        )
                    }
                }

                is Result.Error -> {
                    _uiStateFlow.update {
                        it.copy(
                            inProgress = false
                        )
                    }
                    showErrorDialog(
                        title = result.error.message
                    )
                }
            }
        }
    }

    /**
     * Returns the overall verdict and writes the per-field error flags and messages into the state
     * at the same time; the result leaves the update lambda through the captured isFormValid.
     */
    private fun isFieldsValid(): Boolean {
        var isFormValid = false
        _uiStateFlow.update { state ->
            state.run {
                // Check if the phone number is valid
                val isPhoneNumberValid = isPhoneValid && !isShowPhoneNumberError

                isFormValid = (isValidFirstName(firstName) &&
                        isValidLastName(lastName) &&
                        isPhoneNumberValid &&
                        isValidAgreementCheck(agreementChecked)
                        )

                // A missing agreement adds a toast on top of the false verdict, because the
                // agreement has no inline error field.
                if (!isValidAgreementCheck(agreementChecked)) {
                    coordinatorInteractor.setNavigateObject(
                        ComposeScreen.ShowToastFromDS(
                            resourceInteractor.getStringResource(R.string.must_be_accepted)
                        )
                    )
                }

                val firstNameError = if (!isValidFirstName(firstName)) {
                    resourceInteractor.getStringResource(R.string.please_enter_your_name)
                } else ""

                val lastNameError = if (!isValidLastName(lastName)) {
                    resourceInteractor.getStringResource(R.string.please_enter_your_last_name)
                } else ""

                // Every field flag is recomputed on each submit, so flags from an earlier failed
                // attempt clear once the field becomes valid.
                copy(
                    firstNameError = firstNameError,
                    lastNameError = lastNameError,
                    firstNameIsError = !isValidFirstName(firstName),
                    lastNameIsError = !isValidLastName(lastName),
                    isShowInvalidPhoneNumberError = !isPhoneValid,
                    isShowPhoneNumberError = !isPhoneNumberValid,
                )
            }
        }
        return isFormValid
    }

    /**
     * Only CHECKED passes; INDETERMINATE is treated the same as UNCHECKED.
     */
    private fun isValidAgreementCheck(type: CheckBoxType): Boolean {
        return when (type) {
            CheckBoxType.UNCHECKED -> false
            CheckBoxType.CHECKED -> true
            CheckBoxType.INDETERMINATE -> false
        }
    }

    /**
     * Both name checks pass the value to ValidUtils.checkValue with the same arguments and use
     * only its valid flag.
     */
    private fun isValidFirstName(firstName: String): Boolean {
        return ValidUtils.checkValue(firstName, 1, "").valid
    }

    private fun isValidLastName(lastName: String): Boolean {
        return ValidUtils.checkValue(lastName, 1, "").valid
    }

    //----------------------------------------------------------------------------------------------------------------------
    //  Event
    //----------------------------------------------------------------------------------------------------------------------

    private fun onAgreementCheck() {
        // Tapping toggles between CHECKED and UNCHECKED, and INDETERMINATE always moves to
        // CHECKED.
        _uiStateFlow.update { currentState ->
            val newCheckBoxType = when (currentState.agreementChecked) {
                CheckBoxType.UNCHECKED -> CheckBoxType.CHECKED
                CheckBoxType.CHECKED -> CheckBoxType.UNCHECKED
                CheckBoxType.INDETERMINATE -> CheckBoxType.CHECKED
            }

            currentState.copy(
                agreementChecked = newCheckBoxType
            )
        }
    }

    /**
     * Every dialog shows a single OK button that does not close by default; its action runs
     * onClickOk when one is given.
     */
    private fun showErrorDialog(
        title: String? = null,
        message: String? = null,
        onClickOk: (() -> Unit)? = null
    ) = coordinatorInteractor.setNavigateObject(

        ComposeScreen.ShowAlertDialog(

            AlertScreenParams(
                title,
                message,
                AlertScreenParams.Action(
                    resourceInteractor.getStringResource(com.valvonix.auth.R.string.ok),
                    false,
                    { onClickOk?.invoke() },
                    "RegistrationScreen.AlertDialog.Button.Ok"
                )
            )
        )
    )

    private fun onBack() {
        viewModelScope.launch {
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }

    /**
     * Typing only clears the name error; it never raises one. firstNameIsError stays true only
     * while it was already set by a failed submit and the new value is still invalid, so a first
     * keystroke never shows an error.
     */
    private fun onChangeFirstName(firstName: String) {
        if (!nameChangeEventSent) {
            if (firstName.isNotBlank()) {
                nameChangeEventSent = true
                auditForFullRegistrationInteractor.onChangeNameEvent()
            }
        }
        _uiStateFlow.update { currentState ->
            currentState.copy(
                firstName = firstName,
                firstNameError = if (currentState.firstNameIsError && !isValidFirstName(firstName)) {
                    resourceInteractor.getStringResource(R.string.please_enter_your_name)
                } else "",
                firstNameIsError = currentState.firstNameIsError && !isValidFirstName(firstName)
            )
        }
    }

    /**
     * Uses the same clear-only rule as onChangeFirstName, applied to the last-name fields.
     */
    private fun onChangeLastName(lastName: String) {
        if (!lastNameChangeEvent) {
            if (lastName.isNotBlank()) {
                lastNameChangeEvent = true
                auditForFullRegistrationInteractor.onChangeLastNameEvent()
            }
        }
        _uiStateFlow.update { currentState ->
            currentState.copy(
                lastName = lastName,
                lastNameError = if (currentState.lastNameIsError && !isValidLastName(lastName)) {
                    resourceInteractor.getStringResource(R.string.please_enter_your_last_name)
                } else "",
                lastNameIsError = currentState.lastNameIsError && !isValidLastName(lastName),
            )
        }
    }

    /**
     * The country-list audit fires on every click, before validation and whether or not the form
     * is valid.
     */
    private fun onClickGetFullAccess() {
        auditForFullRegistrationInteractor.countryListClosedEvent(
            uiStateFlow.value.countryCodeISO,
        )

        // Sign-up runs only when every field and the agreement pass; otherwise the error flags
        // written by isFieldsValid are left for the UI to show.
        if (isFieldsValid()) createAccount()
    }

    private fun onClickStayDemoAccess() {
        auditForFullRegistrationInteractor.onClickStayDemoAccess()
    }

    /**
     * The agreement address comes from a string resource, is parsed as a URI and is opened through
     * the coordinator.
     */
    private fun onClickTerms() = coordinatorInteractor.setNavigateObject(

        UriScreen(Uri.parse(resourceInteractor.getStringResource(R.string.customer_agreement)))
    )

    /**
     * The old country is read before the update so that both audit events can report the previous
     * value.
     */
    private fun onCountryCodeChanged(code: String) {
        val oldCountry = uiStateFlow.value.countryCodeISO

        // No open event is sent while no country has been chosen yet, for example on the first
        // selection from an empty code.
        if (oldCountry.isNotEmpty()) {
            auditForFullRegistrationInteractor.registrationOnCountryCodeOpenEvent(
                oldCountry,
            )
        }

        // Changing the country hides the invalid-number message, because the phone's validity
        // depends on the country.
        _uiStateFlow.update { currentState ->
            currentState.copy(
                isShowInvalidPhoneNumberError = false,
                countryCodeISO = code
            )
        }

        auditForFullRegistrationInteractor.registrationOnCountryCodeClickEvent(
            oldCountry,
            code,
        )
    }

    /**
     * isValid comes from the phone input. A valid number clears the invalid-number message, while
     * an invalid one keeps whatever is already showing, so new errors appear only through submit.
     * isShowPhoneNumberError is always cleared, which lets the next submit re-evaluate the phone.
     */
    private fun onPhoneChanged(phone: String, isValid: Boolean) {
        if (!phoneChangeEventSent) {
            if (phone.isNotBlank()) {
                phoneChangeEventSent = true
                auditForFullRegistrationInteractor.onChangePhoneEvent()
            }
        }
        _uiStateFlow.update { currentState ->
            currentState.copy(
                phone = phone,
                isPhoneValid = isValid,
                isShowInvalidPhoneNumberError = if (isValid) false else currentState.isShowInvalidPhoneNumberError,
                isShowPhoneNumberError = false
            )
        }
    }
}
