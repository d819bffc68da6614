/*
 * Holds one immutable snapshot of what the registration screen shows, together with the callbacks
 * through which the screen reports user actions. It covers the screen's loading, refresh, skeleton
 * and error flags, and for first name, last name, email and partner code it carries the text, the
 * helper text and an error flag. It also holds the phone and country code with their validity
 * flags, the email suggestion dropdown, the agreement checkbox and the create-account button
 * state.
 */
package com.valvonix.auth.presentation.ui.registration

import com.valvonix.auth.presentation.ui.registration.dropdown_above.DropdownHintsUiState
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.check_box.CheckBoxType
import com.valvonix.uikit.design_system.view.chips.ChipsItemUiState

/**
 * Only the five focus callbacks and isKeyboardVisible have defaults (no-op lambdas and false), so
 * every other property must be passed. Data class equality also compares the lambda properties, so
 * a copy that keeps the same lambdas stays equal.
 */
data class RegistrationScreenUiState(
    val isLoading: Boolean,
    val isRefresh: Boolean,
    val isSkeleton: Boolean,
    val isError: Boolean,
    val enabled: Boolean,
    val chips: List<ChipsItemUiState>,
    val firstName: String,
    val firstNameDescription: String,
    val firstNameIsError: Boolean,
    val lastName: String,
    val lastNameDescription: String,
    val lastNameIsError: Boolean,
    val email: String,
    val emailDescription: String,
    val emailIsError: Boolean,

    val hasEmailFocus: Boolean,
    val isDropdownHintsShow: Boolean,
    val emailHintList: List<String>,
    val dropdownPosition: DropdownHintsUiState.DropdownPosition,

    val partnerCode: String,
    val partnerCodeDescription: String,
    val partnerCodeIsError: Boolean,
    val phone: String,
    val isPhoneValid: Boolean,
    val isShowInvalidPhoneNumberError: Boolean,
    val isShowPhoneNumberError: Boolean,
    val countryCodeISO: String,
    val isShowPartnerCodeEnter: Boolean,
    val isShowGoogleAuth: Boolean,
    val agreementChecked: CheckBoxType,
    val createAccountBtnState: ButtonState,
    val onBack: () -> Unit,
    val onClickChipItem: (String) -> Unit,
    val onChangeFirstName: (String) -> Unit,
    val onChangeLastName: (String) -> Unit,
    val onChangeEmail: (String) -> Unit,
    val onChangePartnerCode: (String) -> Unit,
    val onClickGoogleSSO: () -> Unit,
    val onPhoneChanged: (String, Boolean) -> Unit,
    val onCountryCodeChanged: (String) -> Unit,
    val onClickShowPartnerCodeBtn: () -> Unit,
    val onAgreementCheck: () -> Unit,
    val onClickTerms: () -> Unit,
    val onClickCreateAccountBtn: () -> Unit,

    val onEmailHintClick: (String) -> Unit,

    val onFocusChangeFirstName: (Boolean) -> Unit = {},
    val onFocusChangeLastName: (Boolean) -> Unit = {},
    val onFocusChangeEmail: (Boolean) -> Unit = {},
    val onFocusChangePhone: (Boolean) -> Unit = {},
    val onFocusChangePartnerCode: (Boolean) -> Unit = {},
    val isKeyboardVisible: Boolean = false,
)
