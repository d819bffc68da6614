/*
 * Renders a password change form whose values, validation texts and callbacks all come from
 * ChangePasswordScreenUiState, emitted by ChangePasswordScreenVM. The public composable gets the
 * view model for a given vmId, collects its state flow and wraps the content in ScreenContainerV2
 * with a loading indicator. The private overload lays out a Scaffold whose body stacks the form
 * and, when the state asks for it, an opaque error screen drawn over the form. After a successful
 * change, MainBlock offers to store the new credentials through Credential Manager and then calls
 * the navigation callback.
 */
package com.valvonix.auth.presentation.ui.change_password

import android.os.Build
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalAutofillManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CredentialManager
import androidx.credentials.exceptions.CreateCredentialException
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.valvonix.auth.R
import com.valvonix.feature.common.presentation.ui.contactus.ContactUsView
import com.valvonix.feature.common.presentation.ui.contactus.ContactusViewParam
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainerV2
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.input.Input
import com.valvonix.uikit.design_system.view.input.state.InputSize
import com.valvonix.uikit.design_system.view.input.state.InputUiState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.design_system.view.status_block.StateIconType
import com.valvonix.uikit.design_system.view.status_block.StatusBlock
import com.valvonix.uikit.design_system.view.status_block.StatusBlockUiState
import com.valvonix.uikit.utils.testTagAndId
import timber.log.Timber

/**
 * Entry point: the view model key embeds vmId, so different ids get separate
 * ChangePasswordScreenVM instances in the same store owner, while a null id maps to the single key
 * "ChangePasswordScreenVM-null". checkNotNull throws IllegalStateException when no
 * ViewModelStoreOwner is provided.
 */
@Composable
fun ChangePasswordScreen(vmId: String?) {
    // Manually create ViewModel in Compose
    val viewModel = viewModel<ChangePasswordScreenVM>(
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        },
        key = "ChangePasswordScreenVM-$vmId",
        factory = viewModelFactory {
            // The initializer runs only when the store has no view model under this key yet; later
            // compositions reuse the stored instance and its state.
            initializer {
                ChangePasswordScreenVM(vmId)
            }
        }
    )
    // collectAsState recomposes this function on every emission, and .value reads the latest state
    // for the loading flag and back handler.
    val uiState = viewModel.uiStateFlow.collectAsState().value
    val autofillManager = LocalAutofillManager.current

    // The back handler cancels the current autofill session before delegating to onBack, so
    // leaving the screen does not end with an autofill save for half-typed passwords.
    ScreenContainerV2(
        loading = uiState.isLoading,
        onBack = {
            autofillManager?.cancel()
            uiState.onBack()
        }
    ) {
        // Passes the current state to the stateless overload below; it collects the same flow
        // again rather than reusing uiState.
        ChangePasswordScreen(viewModel.uiStateFlow.collectAsState().value)

        // Drawn after the screen content, this block shows a loader only while isLoading is true.
        StatusBlock(
            state = StatusBlockUiState.Load(
                withLoader = uiState.isLoading
            )
        )
    }
}

/**
 * Stateless layout: it reads values from state and forwards every user event to the lambdas
 * carried in that state.
 */
@Composable
private fun ChangePasswordScreen(
    state: ChangePasswordScreenUiState
) {
    val autofillManager = LocalAutofillManager.current

    // While the error screen is shown the nav bar title is set to an empty string, so only the
    // back arrow remains above the error content.
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            NavBar(
                iconState = NavBarIconState.Arrow(
                    onClick = {
                        autofillManager?.cancel()
                        state.onBack()
                    }
                ),
                titleState = NavBarTitleState.Texts(
                    title = if (state.isShowErrorState) {
                        ""
                    } else {
                        stringResource(R.string.change_password_screen_title)

                    }
                )
            )
        },
        containerColor = AppThemeParam.colors.backgroundPrimary,
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            // Box draws children in order, so MainBlock sits underneath whatever ErrorBlock
            // renders.
            MainBlock(state)

            // Composed last so that, when active, it covers the form completely.
            ErrorBlock(state)
        }
    }
}

@Composable
private fun ErrorBlock(state: ChangePasswordScreenUiState) {
    // Nothing is emitted unless isShowErrorState is true; the filled backgroundPrimary hides the
    // form underneath instead of just overlaying it.
    if (state.isShowErrorState) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = AppThemeParam.colors.backgroundPrimary),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) gives the status block the Column's leftover height, which pushes the
                // contact view and main page button toward the bottom.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    StatusBlock(
                        state = StatusBlockUiState.State(
                            isVisible = true,
                            icon = StateIconType.Error,
                            title = stringResource(R.string.change_password_error_title),
                            subtitle = stringResource(R.string.change_password_error_subtitle)
                        )
                    )
                }

                // Both contact options are wired to state.onBack, so tapping either one runs the
                // same callback as the back arrow.
                ContactUsView(
                    param = ContactusViewParam(
                        onClickChat2Desk = state.onBack,
                        onClickWhatsApp = state.onBack
                    )
                )

                Spacer(Modifier.height(16.dp))

                // Uses a fixed DEFAULT state, so this button is always enabled, unlike the confirm
                // button, whose state comes from the view model.
                Button(
                    ButtonStateUI(
                        text = stringResource(R.string.change_password_btn_main_page),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .testTagAndId("ChangePasswordScreen.Button.MainPage"),
                        size = ButtonSize.XL,
                        style = ButtonStyle.FILL,
                        state = ButtonState.DEFAULT,
                        onClick = state.onClickMainPageBtn
                    )
                )

                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Owns the form fields and the one-shot side effect that runs after a successful password change.
 */
@Composable
private fun MainBlock(state: ChangePasswordScreenUiState) {
    val focusManager = LocalFocusManager.current
    val activity = LocalActivity.current
    val autofillManager = LocalAutofillManager.current

    // Keyed on the success flag, so the effect restarts whenever that value changes. The early
    // returns below skip both the credential save and onNavigateAfterSavePass.
    LaunchedEffect(state.isChangePasswordSuccessful) {
        // Returns when the flag equals false, so the initial state does nothing.
        if (state.isChangePasswordSuccessful == false) return@LaunchedEffect
        // A blank email leaves no credential id; in that case the effect neither saves nor
        // navigates.
        if (state.email.isBlank()) return@LaunchedEffect

        // Autofill is cancelled only on API 34 and above, so that on those versions the autofill
        // save prompt does not compete with the Credential Manager request below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            autofillManager?.cancel()
        }

        // With no hosting activity the save is skipped, but onNavigateAfterSavePass still runs.
        activity?.let {
            val credentialManager = CredentialManager.create(it)
            val credReq =
                CreatePasswordRequest(id = state.email, password = state.newPassword)
            try {
                // createCredential is a suspend call, so the effect waits for the user to accept
                // or dismiss the save dialog before navigating. A CreateCredentialException, for
                // example a dismissal, is only logged; any other exception type is not caught
                // here.
                credentialManager.createCredential(it, credReq)
            } catch (e: CreateCredentialException) {
                Timber.d("CreateCredentialException: Save failed: ${e.message}")
            }
        }

        // Reached after any save attempt, whether it succeeded, failed with a caught exception or
        // was skipped for a missing activity.
        state.onNavigateAfterSavePass()
    }

    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(24.dp))

        // current pass
        if (state.isChangePassword) {
            // The current-password field is composed only when isChangePassword is true; otherwise
            // the form starts with the new password. Every input is disabled while isLoading is
            // true.
            Input(
                InputUiState.InputPassword(
                    value = state.currentPassword,
                    onValueChange = state.onChangeCurrentPassword,
                    label = stringResource(R.string.change_password_screen_current_password_title),
                    supportingText = state.currentPasswordDescrTxt,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Next
                    ),
                    size = InputSize.XL,
                    isError = state.currentPasswordIsError,
                    enabled = state.isLoading.not(),
                    onFocusChange = state.onFocusChangedCurrentPassword,
                    onClickShowPassword = state.onClickShowPasswordCurrentPassword,
                )
            )

            // Spacing is part of the same conditional block, so the gap vanishes together with the
            // current-password field.
            Spacer(Modifier.height(32.dp))
        }

        //new pass
        Input(
            InputUiState.InputPassword(
                value = state.newPassword,
                onValueChange = state.onChangeNewPassword,
                label = stringResource(R.string.change_password_screen_new_password_title),
                supportingText = state.newPasswordDescrTxt,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Next
                ),
                size = InputSize.XL,
                isError = state.newPasswordIsError,
                enabled = state.isLoading.not(),
                onFocusChange = state.onFocusChangedNewPassword,
                onClickShowPassword = state.onClickShowPasswordNewPassword,
            )
        )

        // The first fields use ImeAction.Next to move focus down the form, while the confirm field
        // below uses Done and clears focus instead of submitting.
        Spacer(Modifier.height(32.dp))

        // confirm pass
        Input(
            InputUiState.InputPassword(
                value = state.confirmPassword,
                onValueChange = state.onChangeConfirmPassword,
                label = stringResource(R.string.change_password_screen_confirm_new_password_title),
                supportingText = state.confirmPasswordDescrTxt,
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                    }
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                size = InputSize.XL,
                isError = state.confirmPasswordIsError,
                enabled = state.isLoading.not(),
                onFocusChange = state.onFocusChangedConfirmPassword,
                onClickShowPassword = state.onClickShowPasswordConfirmPassword,
            )
        )

        // This larger gap separates the last input from the confirm button.
        Spacer(Modifier.height(42.dp))

        // Enablement comes from confirmBtnState computed by the view model. Focus is cleared
        // before onClickConfirmBtn runs, so the focused field's onFocusChange handler is notified
        // of the blur before the confirm callback.
        Button(
            ButtonStateUI(
                text = stringResource(R.string.change_password_screen_confirm_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagAndId("ChangePasswordScreen.Button.Confirm"),
                size = ButtonSize.XL,
                style = ButtonStyle.FILL,
                state = state.confirmBtnState,
                onClick = {
                    focusManager.clearFocus()
                    state.onClickConfirmBtn()
                }
            )
        )

        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Each preview renders the public composable with vmId = null, so it builds a real
 * ChangePasswordScreenVM rather than using a fake state.
 */
@Preview(group = "ChangePasswordScreen", locale = "ru", name = "ru")
@Preview(group = "ChangePasswordScreen", locale = "fa", name = "fa")
@Preview(group = "ChangePasswordScreen", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "ChangePasswordScreen", locale = "ru", name = "large ru", widthDp = 600)
@Composable
private fun TestChangePasswordScreen() {
    // AppTheme supplies the AppThemeParam colors that the screen reads for its backgrounds.
    AppTheme {
        ChangePasswordScreen(
            vmId = null
        )
    }
}

/**
 * Uses the same vmId = null setup as the preview above, so what it shows depends on the state the
 * view model produces by itself.
 */
@Preview(group = "ChangePasswordScreen", locale = "ru", name = "ru")
@Preview(group = "ChangePasswordScreen", locale = "fa", name = "fa")
@Preview(group = "ChangePasswordScreen", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "ChangePasswordScreen", locale = "ru", name = "large ru", widthDp = 600)
@Composable
private fun TestChangePasswordScreenError() {
    AppTheme {
        ChangePasswordScreen(
            vmId = null
        )
    }
}
