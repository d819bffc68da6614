/*
 * One-argument callback bound to the referral screen view model. Type 0 treats the argument as a
 * Boolean for onSwitchChange, and any other type treats it as a String for onCodeChange.
 */
package com.valvonix.feature.invite_friend.presentation.ui.referral_screen;

import kotlin.jvm.functions.Function1;

public final class InviteFriendReferralVmCallback implements Function1 {
    public final int type;
    public final InviteFriendReferralScreenVM vm;

    public InviteFriendReferralVmCallback(InviteFriendReferralScreenVM inviteFriendReferralScreenVM, int i) {
        this.type = i;
        this.vm = inviteFriendReferralScreenVM;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // A null argument would throw NullPointerException when booleanValue unboxes it.
                return InviteFriendReferralScreenKt.onSwitchChange(this.vm, ((Boolean) obj).booleanValue());
            default:
                return InviteFriendReferralScreenKt.onCodeChange(this.vm, (String) obj);
        }
    }
}
