/*
 * Implements a no-argument Kotlin function whose target is chosen only by the integer given at
 * construction. invoke() forwards to one of thirty static callbacks in design-system, home,
 * invite-friend and MFA classes and returns whatever that callback returns. No other state is
 * held, so two instances built with the same variant behave the same and can be shared.
 */
package com.valvonix.feature.design_system.presentation.check_box;

import com.valvonix.feature.design_system.presentation.switch_.DesignSystemAlertScreenKt;
import com.valvonix.feature.home.presentation.HomeScreenKt;
import com.valvonix.feature.home.presentation.HomeScreenUiState;
import com.valvonix.feature.home.presentation.ui.ai.AiBlockUiStateKt;
import com.valvonix.feature.home.presentation.ui.banner48.BonusBannerViewKt;
import com.valvonix.feature.home.presentation.ui.bs.ComposableSingletons$DepositInfoForMalaysiaAccountBottomSheetKt;
import com.valvonix.feature.invite_friend.presentation.ui.referrer_clients_screen.InviteFriendReferrerClientsViewKt;
import com.valvonix.feature.mfa.presentation.ui.main.MfaScreenVM;

import kotlin.jvm.functions.Function0;

public final class DesignSystemCheckBoxDispatcher implements Function0 {
    // Selects which callback invoke() runs.
    public final int variant;

    /**
     * The variant is not checked against the case range; a value the switch does not list is still
     * accepted here and is only later routed to the default branch.
     */
    public DesignSystemCheckBoxDispatcher(int i) {
        variant = i;
    }

    @Override
    public final Object invoke() {
        // Case labels run 0 to 28 with no gaps; 29, any larger value and any negative value all
        // reach the default branch. For example, variant 4 returns HomeScreenKt.noOp(), while
        // variant 40 returns MfaScreenVM.eleventhDefaultAction().
        switch (variant) {
            case 0:
                return ComposableSingletons$DesignSystemCheckBoxScreenKt.lambda$1683304851$lambda1$lambda0$lambda11$lambda10$lambda9();
            case 1:
                return DesignSystemAlertScreenKt.sliderLvlDetailSheetStart$lambda$5$lambda$2$lambda$1();
            case 2:
                return DesignSystemAlertScreenKt.sliderLvlDetailSheetStart$lambda$5$lambda$3();
            case 3:
                return DesignSystemAlertScreenKt.sliderLvlDetailSheetStart$lambda$5$lambda$4();
            case 4:
                return HomeScreenKt.noOp();
            // Cases 5 to 11 each call a static HomeScreenUiState helper. The mapping from index to
            // helper is positional, so renumbering a case changes the target of every instance
            // built with that number.
            case 5:
                return HomeScreenUiState.emptyOnClickProfile();
            case 6:
                return HomeScreenUiState.emptyOnClickNotification();
            case 7:
                return HomeScreenUiState.emptyOnClickAllAccounts();
            case 8:
                return HomeScreenUiState.emptyOnPullToRefresh();
            case 9:
                return HomeScreenUiState.emptyOnRefreshArticles();
            case 10:
                return HomeScreenUiState.emptyOnFirstHomeSessionFinish();
            case 11:
                return HomeScreenUiState.emptyOnScrollFinished();
            case 12:
                return AiBlockUiStateKt.emptyTestAiBlockUiStateAction();
            case 13:
                return BonusBannerViewKt.emptyPreviewCallback();
            case 14:
                return BonusBannerViewKt.emptyPreviewAction();
            case 15:
                return ComposableSingletons$DepositInfoForMalaysiaAccountBottomSheetKt.lambda$162454748$lambda6$lambda5$lambda4$lambda1();
            case 16:
                return ComposableSingletons$DepositInfoForMalaysiaAccountBottomSheetKt.lambda$1127670648$lambda13$lambda11$lambda10$lambda7();
            case 17:
                return ComposableSingletons$DepositInfoForMalaysiaAccountBottomSheetKt.lambda$1092886508$lambda19$lambda18$lambda15$lambda14();
            case 18:
                return InviteFriendReferrerClientsViewKt.emptyPreviewAction();
            // Cases 19 to 28 and the default select MfaScreenVM static actions in order, first
            // through eleventh, so the eleventh action is reached only through the default branch.
            case 19:
                return MfaScreenVM.firstDefaultAction();
            case 20:
                return MfaScreenVM.secondDefaultAction();
            case 21:
                return MfaScreenVM.thirdDefaultAction();
            case 22:
                return MfaScreenVM.fourthDefaultAction();
            case 23:
                return MfaScreenVM.fifthDefaultAction();
            case 24:
                return MfaScreenVM.sixthDefaultAction();
            case 25:
                return MfaScreenVM.seventhDefaultAction();
            case 26:
                return MfaScreenVM.eighthDefaultAction();
            case 27:
                return MfaScreenVM.ninthDefaultAction();
            case 28:
                return MfaScreenVM.tenthDefaultAction();
            default:
                return MfaScreenVM.eleventhDefaultAction();
        }
    }
}
