/*
 * Gathers many argument-free, capture-free bodies from the login, two-factor, registration,
 * reset-password, data-store, config and coordinator code behind one Function0 type. Each instance
 * holds only an integer. invoke dispatches on that integer to a static method and returns its
 * result unchanged, so whoever constructs an instance must pass the number matching the wanted
 * body. Two instances with the same number call the same static method.
 */
package com.valvonix.auth.presentation.ui.create_pin;

import com.valvonix.auth.presentation.ui.login.LoginScreenUiStateKt;
import com.valvonix.auth.presentation.ui.login.LoginScreenVM;
import com.valvonix.auth.presentation.ui.login.RecaptchaLowScoreBottomSheetKt;
import com.valvonix.auth.presentation.ui.login_2fa.Login2FAScreenUiStateKt;
import com.valvonix.auth.presentation.ui.login_2fa_contact.Login2FAContactScreenUiStateKt;
import com.valvonix.auth.presentation.ui.login_2fa_sms.Login2FASmsScreenUiStateKt;
import com.valvonix.auth.presentation.ui.registration.RegistrationScreenUiStateKt;
import com.valvonix.auth.presentation.ui.registration.RegistrationScreenVM;
import com.valvonix.auth.presentation.ui.reset_password.ResetPasswordScreenUiStateKt;
import com.valvonix.core.data.DataStoreRepository;
import com.valvonix.datastore.data.DataStoreKeyImpl;
import com.valvonix.domain.config.data.network.ConfigResponse;
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor;

import kotlin.jvm.functions.Function0;

public final class PreviewStateFactory implements Function0 {
    // Selects which capture-free lambda body invoke() runs.
    public final int classId;

    /**
     * No range check is done; any value outside 0 to 28 is accepted and reaches the default
     * branch.
     */
    public PreviewStateFactory(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The numbering is the contract with the code that constructs this class. Inserting or
        // reordering a case changes which body an existing number reaches, so a new body needs a
        // number not yet used.
        switch (this.classId) {
            case 0:
                // Case 0 is the only body from the PIN-creation package this class lives in; all
                // other cases reach other packages.
                return PinCreateScreenVM.defaultCallback();
            case 1:
                // Cases 1 to 5 all reach LoginScreenUiStateKt bodies nested under
                // toLoginAuthScreenAction. Cases 6 and 7 come from LoginScreenVM and
                // RecaptchaLowScoreBottomSheetKt.
                return LoginScreenUiStateKt.toLoginAuthScreenAction$lambda$180$lambda$169$lambda$0();
            case 2:
                return LoginScreenUiStateKt.toLoginAuthScreenAction$lambda$180$lambda$174$lambda$3();
            case 3:
                return LoginScreenUiStateKt.toLoginAuthScreenAction$lambda$180$lambda$168$lambda$5();
            case 4:
                return LoginScreenUiStateKt.toLoginAuthScreenAction$lambda$180$lambda$173$lambda$7();
            case 5:
                return LoginScreenUiStateKt.toLoginAuthScreenAction$lambda$180$lambda$172$lambda$9();
            case 6:
                return LoginScreenVM.onClickGoogleSSOFlag$lambda$58();
            case 7:
                return RecaptchaLowScoreBottomSheetKt.toUiState$lambda$321();
            case 8:
                // Cases 8 to 15 span three two-factor files: 8 to 10 from Login2FAScreenUiStateKt,
                // 11 and 12 from Login2FAContactScreenUiStateKt, and 13 to 15 from
                // Login2FASmsScreenUiStateKt.
                return Login2FAScreenUiStateKt.toLogin2FAScreenUiState$lambda$442$lambda$432();
            case 9:
                return Login2FAScreenUiStateKt.toLogin2FAScreenUiState$lambda$442$lambda$439();
            case 10:
                return Login2FAScreenUiStateKt.toLogin2FAScreenUiState$lambda$442$lambda$437();
            case 11:
                return Login2FAContactScreenUiStateKt.toUiState$lambda$55();
            case 12:
                return Login2FAContactScreenUiStateKt.toUiState$lambda$52();
            case 13:
                return Login2FASmsScreenUiStateKt.toUiState$lambda$143();
            case 14:
                return Login2FASmsScreenUiStateKt.toUiState$lambda$147();
            case 15:
                return Login2FASmsScreenUiStateKt.toUiState$lambda$145();
            case 16:
                // Cases 16 to 21 all come from toRegistrationFormActions, and case 22 comes from
                // the registration view model.
                return RegistrationScreenUiStateKt.toRegistrationFormActions$lambda$148$lambda$22$lambda$21();
            case 17:
                return RegistrationScreenUiStateKt.toRegistrationFormActions$lambda$148$lambda$23();
            case 18:
                return RegistrationScreenUiStateKt.toRegistrationFormActions$lambda$148$lambda$19$lambda$18();
            case 19:
                return RegistrationScreenUiStateKt.toRegistrationFormActions$lambda$148$lambda$25$lambda$24();
            case 20:
                return RegistrationScreenUiStateKt.toRegistrationFormActions$lambda$148$lambda$27$lambda$26();
            case 21:
                return RegistrationScreenUiStateKt.toRegistrationFormActions$lambda$148$lambda$29$lambda$28();
            case 22:
                return RegistrationScreenVM.toRegistrationScreenUiState$lambda$365$lambda$352$lambda$37();
            case 23:
                return ResetPasswordScreenUiStateKt.toUiState$lambda$59();
            case 24:
                return ResetPasswordScreenUiStateKt.toUiState$lambda$60();
            case 25:
                // Cases 25 and 26 reach shared-data-store bodies in DataStoreRepository and
                // DataStoreKeyImpl. Their results are returned as Object, so callers must cast
                // them.
                return DataStoreRepository.sharedDataStoreProvider$lambda$3();
            case 26:
                return DataStoreKeyImpl._get_sharedDataStore_$lambda$4();
            case 27:
                // Cases 27 and 28 reach list-serializer bodies nested in ConfigResponse and in its
                // Platform.Option type.
                return ConfigResponse.createListSerializer$lambda$139$lambda$138$lambda$134();
            case 28:
                return ConfigResponse.Platform.Option.createListSerializer$lambda$134$lambda$133$lambda$129();
            // The default serves case 29 and also every unlisted number, so a mistyped number
            // silently yields CoordinatorInteractor's empty body instead of failing.
            default:
                return CoordinatorInteractor.empty$lambda$1();
        }
    }
}
