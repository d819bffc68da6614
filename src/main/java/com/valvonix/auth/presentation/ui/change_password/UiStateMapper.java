/*
 * Routes a single argument to one of thirty static handlers chosen by a fixed kind. Kinds 0 to 23
 * feed text or Boolean changes from the change-password, login, two-factor, registration and
 * reset-password screens into their state handlers. Kinds 24 to 28 and the default instead turn a
 * Context, MatchResult, JsonBuilder, Byte or country-code string into a value for storage, text or
 * JSON setup. The argument is cast right before the call, so its type must match the kind.
 */
package com.valvonix.auth.presentation.ui.change_password;

import android.content.Context;

import com.valvonix.auth.presentation.ui.login.LoginScreenUiState;
import com.valvonix.auth.presentation.ui.login.LoginScreenUiStateKt;
import com.valvonix.auth.presentation.ui.login_2fa.Login2FAScreenUiStateKt;
import com.valvonix.auth.presentation.ui.login_2fa_sms.Login2FASmsScreenUiStateKt;
import com.valvonix.auth.presentation.ui.registration.RegistrationScreenUiState;
import com.valvonix.auth.presentation.ui.registration.RegistrationScreenUiStateKt;
import com.valvonix.auth.presentation.ui.reset_password.ResetPasswordScreenUiState;
import com.valvonix.auth.presentation.ui.reset_password.ResetPasswordScreenUiStateKt;
import com.valvonix.core.data.DataStoreFactoryKt;
import com.valvonix.core.ext.StringKt;
import com.valvonix.domain.base.domain.TokenAuthenticator;
import com.valvonix.domain.config.data.network.ConfigRepository;
import com.valvonix.domain.data_store.user.UserDataStoreInteractor;
import com.valvonix.domain.user.data.local.repository.CurrentCountryCodeRepository;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

import kotlinx.serialization.json.JsonBuilder;

public final class UiStateMapper implements Function1 {
    /**
     * 0 to 28 name explicit cases, and any other value uses the country-code mapper.
     */
    public final int kind;

    public UiStateMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // A wrong argument type throws ClassCastException inside the selected case, before the
        // handler sees it.
        switch (kind) {
            case 0:
                return ChangePasswordScreenUiStateKt.onCurrentPasswordChange((String) value);
            case 1:
                return ChangePasswordScreenUiStateKt.onNewPasswordChange((String) value);
            case 2:
                // Boolean kinds take the boxed value as it is, while text kinds expect a String.
                return ChangePasswordScreenUiStateKt.onVisibilityToggle((Boolean) value);
            case 3:
                return LoginScreenUiState.onCheckedChange((Boolean) value);
            case 4:
                return LoginScreenUiState.onSwitchChange((Boolean) value);
            case 5:
                return LoginScreenUiState.onVisibilityChange((Boolean) value);
            case 6:
                return LoginScreenUiStateKt.onLoginChange((String) value);
            case 7:
                return LoginScreenUiStateKt.onPasswordChange((String) value);
            case 8:
                return Login2FAScreenUiStateKt.onCodeChange((String) value);
            case 9:
                return Login2FASmsScreenUiStateKt.onSmsCodeChange((String) value);
            case 10:
                return RegistrationScreenUiState.onPasswordVisibilityChange((Boolean) value);
            case 11:
                return RegistrationScreenUiState.onAgreementChange((Boolean) value);
            case 12:
                return RegistrationScreenUiState.onConsentChange((Boolean) value);
            case 13:
                return RegistrationScreenUiState.onFocusChange((Boolean) value);
            case 14:
                return RegistrationScreenUiState.onSubscriptionChange((Boolean) value);
            case 15:
                return RegistrationScreenUiStateKt.onEmailChange((String) value);
            case 16:
                return RegistrationScreenUiStateKt.onPasswordChange((String) value);
            case 17:
                return RegistrationScreenUiStateKt.onNameChange((String) value);
            case 18:
                return RegistrationScreenUiStateKt.onPhoneChange((String) value);
            case 19:
                return RegistrationScreenUiStateKt.onCountryChange((String) value);
            case 20:
                return RegistrationScreenUiStateKt.onPromoCodeChange((String) value);
            case 21:
                return RegistrationScreenUiStateKt.onReferralChange((String) value);
            case 22:
                return ResetPasswordScreenUiState.onVisibilityChange((Boolean) value);
            case 23:
                return ResetPasswordScreenUiStateKt.onEmailChange((String) value);
            case 24:
                // From here on the cases leave UI state behind: this one takes a Context and
                // returns the data store file provider's result.
                return DataStoreFactoryKt.provideDataStoreFile((Context) value);
            case 25:
                // Receives one regex match and returns the transformation of that match.
                return StringKt.transformMatch((MatchResult) value);
            case 26:
                // Kinds 26 and 27 both take a JsonBuilder but apply different configurations, one
                // for the token authenticator and one for the config repository.
                return TokenAuthenticator.configureJson((JsonBuilder) value);
            case 27:
                return ConfigRepository.configureJson((JsonBuilder) value);
            case 28:
                // Formats a single boxed Byte.
                return UserDataStoreInteractor.formatByte((Byte) value);
            default:
                // Used for kind 29 and for every unmatched kind, so an unexpected kind still
                // expects a String argument.
                return CurrentCountryCodeRepository.mapCountryCode((String) value);
        }
    }
}
