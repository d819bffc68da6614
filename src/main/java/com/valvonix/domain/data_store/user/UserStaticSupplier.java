/*
 * Packs many no-argument static calls into one Function0 class: on each invoke, the kind given at
 * construction picks which call runs, and its result is returned as Object. Kinds 0 and 3 create
 * data stores through UserDataStoreRepository and PremiumAnalyticDataStoreRepository. The other
 * kinds call deep-link, bottom-sheet, empty-state, account-button and AI-analytics helpers. The
 * instance keeps no other state, so the same kind always makes the same call.
 */
package com.valvonix.domain.data_store.user;

import com.valvonix.domain.deep_links.interactor.DeepLinkHandleInteractor;
import com.valvonix.domain.premium_analytics.repository.PremiumAnalyticDataStoreRepository;
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.ConnectIslamicBottomSheetVM;
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.scenes.ContentWarningDisableCashbackKt;
import com.valvonix.feature.account_carousel.presentation.EmptyStateKt;
import com.valvonix.feature.accountactionbutton.presentation.ui.AccountActionButtonUiState;
import com.valvonix.feature.accountactionbutton.presentation.ui.AccountActionButtonUiStateKt;
import com.valvonix.feature.aianalytics.presentation.ui.bs.AiAnalyticsPeriodBottomSheetUiStateKt;
import com.valvonix.feature.aianalytics.presentation.ui.main.AiAnalyticsScreenUiStateKt;
import com.valvonix.feature.aianalytics.presentation.ui.main.AiAnalyticsScreenVM;

import kotlin.jvm.functions.Function0;

public final class UserStaticSupplier implements Function0 {
    // Selects which static supplier is invoked.
    public final int kind;

    /**
     * No range check is made: 0 through 28 each have their own case, and every other value,
     * negative ones included, is accepted and later reaches the default branch.
     */
    public UserStaticSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The switch runs again on every invoke, so a supplier can be invoked many times; for
        // kinds 0 and 3, each invoke calls createDataStore again instead of reusing an earlier
        // result.
        switch (this.kind) {
            case 0:
                return UserDataStoreRepository.createDataStore();
            case 1:
                return DeepLinkHandleInteractor.startOnboardingAndClose();
            case 2:
                return DeepLinkHandleInteractor.closeBottomSheet();
            case 3:
                return PremiumAnalyticDataStoreRepository.createDataStore();
            case 4:
                return ConnectIslamicBottomSheetVM.noOp();
            case 5:
                return ContentWarningDisableCashbackKt.ignorePreviewReset();
            case 6:
                return ContentWarningDisableCashbackKt.ignorePreviewSubmit();
            case 7:
                return ContentWarningDisableCashbackKt.ignorePreviewDismiss();
            case 8:
                return ContentWarningDisableCashbackKt.ignorePreviewAction();
            case 9:
                return EmptyStateKt.emptyStateNoOp0();
            case 10:
                return EmptyStateKt.emptyStateNoOp1();
            case 11:
                return EmptyStateKt.emptyStateNoOp2();
            case 12:
                return EmptyStateKt.emptyStateNoOp3();
            case 13:
                return AccountActionButtonUiState.defaultOnStartCreateAccount();
            case 14:
                return AccountActionButtonUiState.defaultOnFinishCreateAccount();
            case 15:
                return AccountActionButtonUiStateKt.noOpAction();
            case 16:
                return AiAnalyticsPeriodBottomSheetUiStateKt.emptyAction0();
            case 17:
                return AiAnalyticsPeriodBottomSheetUiStateKt.emptyAction1();
            case 18:
                return AiAnalyticsPeriodBottomSheetUiStateKt.emptyAction2();
            case 19:
                return AiAnalyticsPeriodBottomSheetUiStateKt.emptyAction3();
            // Kinds 20 to 28 map in order to noOpActionZero and then to noOpActionTwo through
            // noOpActionNine, so kind 21 calls noOpActionTwo.
            case 20:
                return AiAnalyticsScreenUiStateKt.noOpActionZero();
            case 21:
                return AiAnalyticsScreenUiStateKt.noOpActionTwo();
            case 22:
                return AiAnalyticsScreenUiStateKt.noOpActionThree();
            case 23:
                return AiAnalyticsScreenUiStateKt.noOpActionFour();
            case 24:
                return AiAnalyticsScreenUiStateKt.noOpActionFive();
            case 25:
                return AiAnalyticsScreenUiStateKt.noOpActionSix();
            case 26:
                return AiAnalyticsScreenUiStateKt.noOpActionSeven();
            case 27:
                return AiAnalyticsScreenUiStateKt.noOpActionEight();
            case 28:
                return AiAnalyticsScreenUiStateKt.noOpActionNine();
            // Reached for any value outside 0 to 28, such as -1 or 100, and all of these call
            // AiAnalyticsScreenVM.unitCallback.
            default:
                return AiAnalyticsScreenVM.unitCallback();
        }
    }
}
