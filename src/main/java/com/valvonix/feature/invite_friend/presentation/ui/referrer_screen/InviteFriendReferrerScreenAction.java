/*
 * Binds the referrer screen view model into a zero-argument callback. The type selects which of
 * five InviteFriendReferrerScreenKt handlers runs: back, share, copy link, clients or QR.
 */
package com.valvonix.feature.invite_friend.presentation.ui.referrer_screen;

import kotlin.jvm.functions.Function0;

public final class InviteFriendReferrerScreenAction implements Function0 {
    public final int type;
    public final InviteFriendReferrerScreenVM vm;

    public InviteFriendReferrerScreenAction(InviteFriendReferrerScreenVM inviteFriendReferrerScreenVM, int i) {
        this.type = i;
        this.vm = inviteFriendReferrerScreenVM;
    }

    @Override
    public final Object invoke() {
        // Only 0 to 3 have their own case, so 4 and any unmatched value run the QR handler.
        switch (this.type) {
            case 0:
                return InviteFriendReferrerScreenKt.onBackClick(this.vm);
            case 1:
                return InviteFriendReferrerScreenKt.onShareClick(this.vm);
            case 2:
                return InviteFriendReferrerScreenKt.onCopyLinkClick(this.vm);
            case 3:
                return InviteFriendReferrerScreenKt.onClientsClick(this.vm);
            default:
                return InviteFriendReferrerScreenKt.onQrClick(this.vm);
        }
    }
}
