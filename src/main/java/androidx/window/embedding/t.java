/*
 * Puts thirty no-argument factory or callback calls behind one Kotlin Function0, chosen by an int
 * fixed at construction. invoke switches on that int and returns whatever the chosen call returns,
 * without boxing or converting it, so the result type changes from case to case. Cases 0 to 8 call
 * SafeActivityEmbeddingComponentProvider, case 9 calls WindowInfoTracker, and cases 10 to 12 call
 * DateTimeInteractor. The remaining cases call alert, banner, cancel-operation, password and PIN
 * UI-state helpers.
 */
package androidx.window.embedding;

import androidx.window.layout.WindowInfoTracker;

import com.valvonix.auth.presentation.ui.change_password.ChangePasswordScreenUiStateKt;
import com.valvonix.auth.presentation.ui.create_pin.PinCreateScreenUiStateKt;
import com.valvonix.domain.util.interactor.DateTimeInteractor;
import com.valvonix.feature.account.presentation.new_account.history_operation.CancelOperationBottomSheetKt;
import com.valvonix.uikit.design_system.view.alert.state.AlertUiStateTestKt;
import com.valvonix.uikit.design_system.view.banner.items.BaseBannerKt;
import com.valvonix.uikit.design_system.view.banner.items.GoldBannerKt;
import com.valvonix.uikit.design_system.view.banner.items.PreGoldBannerKt;

import kotlin.jvm.functions.Function0;

public final class t implements Function0 {
    /**
     * Selects the call. Values 0 to 28 have their own case, and every other value, negative or too
     * large, uses the default.
     */
    public final int a;

    /**
     * Stores the selector without checking it.
     */
    public t(int i) {
        this.a = i;
    }

    /**
     * The caller must know which kind it built, because it has to cast the Object result to that
     * case's type itself. For example, new t(18).invoke() returns whatever
     * createGoldBannerUiState() builds.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return SafeActivityEmbeddingComponentProvider.D();
            case 1:
                return SafeActivityEmbeddingComponentProvider.q();
            case 2:
                return SafeActivityEmbeddingComponentProvider.B();
            case 3:
                return SafeActivityEmbeddingComponentProvider.h0();
            case 4:
                return SafeActivityEmbeddingComponentProvider.J();
            case 5:
                return SafeActivityEmbeddingComponentProvider.f();
            case 6:
                return SafeActivityEmbeddingComponentProvider.v();
            case 7:
                return SafeActivityEmbeddingComponentProvider.W();
            case 8:
                return SafeActivityEmbeddingComponentProvider.a0();
            case 9:
                // Goes through the Companion object, unlike the other cases, which call static
                // methods directly.
                return WindowInfoTracker.Companion.a();
            case 10:
                return DateTimeInteractor.provideResourceInteractor();
            case 11:
                return DateTimeInteractor.provideStringInteractor();
            case 12:
                return DateTimeInteractor.provideLanguageInteractor();
            case 13:
                return AlertUiStateTestKt.createAlertUiStateWithMessage();
            case 14:
                return AlertUiStateTestKt.createAlertUiStateWithActions();
            case 15:
                return AlertUiStateTestKt.createDefaultAlertUiState();
            case 16:
                return CancelOperationBottomSheetKt.doNothing();
            case 17:
                return BaseBannerKt.createBaseBannerUiState();
            case 18:
                return GoldBannerKt.createGoldBannerUiState();
            case 19:
                return PreGoldBannerKt.createPreGoldBannerDefault();
            case 20:
                return PreGoldBannerKt.createPreGoldBannerUiState();
            case 21:
                return PreGoldBannerKt.createPreGoldBannerWithAction();
            case 22:
                return ChangePasswordScreenUiStateKt.onBackClick();
            case 23:
                return ChangePasswordScreenUiStateKt.onDismissClick();
            case 24:
                return ChangePasswordScreenUiStateKt.onRetryClick();
            case 25:
                return ChangePasswordScreenUiStateKt.onSubmitClick();
            case 26:
                return PinCreateScreenUiStateKt.emptyPinCreateActionOne();
            case 27:
                return PinCreateScreenUiStateKt.emptyPinCreateActionTwo();
            case 28:
                return PinCreateScreenUiStateKt.emptyPinCreateActionThree();
            // Covers 29 and any unlisted value, so an out-of-range selector returns the fourth
            // empty PIN action instead of throwing.
            default:
                return PinCreateScreenUiStateKt.emptyPinCreateActionFour();
        }
    }
}
