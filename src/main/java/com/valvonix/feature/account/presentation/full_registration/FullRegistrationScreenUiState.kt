/*
 * Bundles one immutable snapshot of a registration form: name and phone values with their error
 * text and flags, progress and failure flags, checkbox and button states, and the callbacks for
 * each user action.
 */
package com.valvonix.feature.account.presentation.full_registration

import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.check_box.CheckBoxType

/**
 * As a data class, equality also compares the lambda fields by reference, and copy() carries the
 * same callbacks over while changing only the named values.
 */
data class FullRegistrationScreenUiState(
    val inProgress: Boolean,
    val isError: Boolean,
    val isEmailConfirmed: Boolean,
    val enabled: Boolean,
    val firstName: String,
    val firstNameError: String,
    val firstNameIsError: Boolean,
    val lastName: String,
    val lastNameError: String,
    val lastNameIsError: Boolean,
    val phone: String,
    val isPhoneValid: Boolean,
    val isShowInvalidPhoneNumberError: Boolean,
    val isShowPhoneNumberError: Boolean,
    val countryCodeISO: String,
    val isShowPartnerCodeEnter: Boolean,
    val agreementChecked: CheckBoxType,
    val onBack: () -> Unit,
    val getFullAccessState: ButtonState,
    val onChangeFirstName: (String) -> Unit,
    val onChangeLastName: (String) -> Unit,
    val onPhoneChanged: (String, Boolean) -> Unit,
    val onCountryCodeChanged: (String) -> Unit,
    val onAgreementCheck: () -> Unit,
    val onClickTerms: () -> Unit,
    val onClickGetFullAccess: () -> Unit,
    val onClickStayDemoAccess: () -> Unit,
)
