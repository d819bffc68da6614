package com.valvonix.auth.presentation.ui.change_password

import com.valvonix.uikit.design_system.view.button.ButtonState

/**
 * Screen state that bundles field values with their event callbacks. Equality includes the
 * lambdas, which compare by reference, so fresh lambda instances make otherwise equal states
 * unequal.
 */
data class ChangePasswordScreenUiState(

    val isLoading: Boolean,
    val isShowErrorState: Boolean,
    val isChangePassword: Boolean,

    val currentPassword: String,
    val currentPasswordDescrTxt: String?,
    val currentPasswordIsError: Boolean,

    val email: String,

    val newPassword: String,
    val newPasswordDescrTxt: String?,
    val newPasswordIsError: Boolean,

    val confirmPassword: String,
    val confirmPasswordDescrTxt: String?,
    val confirmPasswordIsError: Boolean,

    val confirmBtnState: ButtonState,

    val isChangePasswordSuccessful: Boolean,

    val onBack: () -> Unit,
    val onClickConfirmBtn: () -> Unit,
    val onClickMainPageBtn: () -> Unit,
    val onChangeCurrentPassword: (String) -> Unit,
    val onChangeNewPassword: (String) -> Unit,
    val onChangeConfirmPassword: (String) -> Unit,
    val onFocusChangedCurrentPassword: (Boolean) -> Unit,
    val onFocusChangedNewPassword: (Boolean) -> Unit,
    val onFocusChangedConfirmPassword: (Boolean) -> Unit,
    val onClickShowPasswordCurrentPassword: (Boolean) -> Unit,
    val onClickShowPasswordNewPassword: (Boolean) -> Unit,
    val onClickShowPasswordConfirmPassword: (Boolean) -> Unit,
    val onNavigateAfterSavePass: () -> Unit
)
