/*
 * Captures the referrer screen UI state together with its view model so that one Function2 can
 * render either the screen body (type 0) or its top bar (any other type). At invoke time the
 * Composer and the unboxed Integer are appended after both captured values.
 */
package com.valvonix.feature.invite_friend.presentation.ui.referrer_screen;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class InviteFriendReferrerScreenContent implements Function2 {
    public final int type;
    public final InvitedFriendReferrerUiState state;
    public final InviteFriendReferrerScreenVM vm;

    /**
     * The type comes last; the state and the view model are handed unchanged to whichever
     * composable the type selects.
     */
    public InviteFriendReferrerScreenContent(InvitedFriendReferrerUiState invitedFriendReferrerUiState, InviteFriendReferrerScreenVM inviteFriendReferrerScreenVM, int i) {
        this.type = i;
        this.state = invitedFriendReferrerUiState;
        this.vm = inviteFriendReferrerScreenVM;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                Composer composer = (Composer) obj;
                return InviteFriendReferrerScreenKt.referrerScreenContent(this.state, this.vm, composer, ((Integer) obj2).intValue());
            default:
                Composer composer2 = (Composer) obj;
                return InviteFriendReferrerScreenKt.referrerScreenTopBar(this.state, this.vm, composer2, ((Integer) obj2).intValue());
        }
    }
}
