/*
 * Turns the referral screen view model into a zero-argument callback. The type fixed at
 * construction selects one of seven InviteFriendReferralScreenKt handlers: back, share, copy code,
 * QR, rules, retry or bottom sheet dismissal.
 */
package com.valvonix.feature.invite_friend.presentation.ui.referral_screen;

import kotlin.jvm.functions.Function0;

public final class InviteFriendReferralScreenAction implements Function0 {
    public final int type;
    public final InviteFriendReferralScreenVM vm;

    public InviteFriendReferralScreenAction(InviteFriendReferralScreenVM inviteFriendReferralScreenVM, int i) {
        this.type = i;
        this.vm = inviteFriendReferralScreenVM;
    }

    @Override
    public final Object invoke() {
        // Values 0 through 5 map to one handler each; 6 and any other value, including negative
        // ones, reach onDismissBottomSheet.
        switch (this.type) {
            case 0:
                return InviteFriendReferralScreenKt.onBackClick(this.vm);
            case 1:
                return InviteFriendReferralScreenKt.onShareClick(this.vm);
            case 2:
                return InviteFriendReferralScreenKt.onCopyCodeClick(this.vm);
            case 3:
                return InviteFriendReferralScreenKt.onQrClick(this.vm);
            case 4:
                return InviteFriendReferralScreenKt.onRulesClick(this.vm);
            case 5:
                return InviteFriendReferralScreenKt.onRetryClick(this.vm);
            default:
                return InviteFriendReferralScreenKt.onDismissBottomSheet(this.vm);
        }
    }
}
