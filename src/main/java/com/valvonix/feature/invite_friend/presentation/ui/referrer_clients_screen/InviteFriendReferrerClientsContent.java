/*
 * Function2 that renders part of the referrer clients screen from a captured UI state: type 0
 * draws the header and any other type draws the list. The caller supplies the Composer and an
 * Integer at invoke time, and these are forwarded after the state.
 */
package com.valvonix.feature.invite_friend.presentation.ui.referrer_clients_screen;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class InviteFriendReferrerClientsContent implements Function2 {
    public final int type;
    public final InviteFriendReferrerClientsScreenUiState state;

    public InviteFriendReferrerClientsContent(InviteFriendReferrerClientsScreenUiState inviteFriendReferrerClientsScreenUiState, int i) {
        this.type = i;
        this.state = inviteFriendReferrerClientsScreenUiState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts the first argument to Composer and unboxes the second, so passing
        // anything else fails with ClassCastException.
        switch (this.type) {
            case 0:
                Composer composer = (Composer) obj;
                return InviteFriendReferrerClientsScreenKt.referrerClientsHeader(this.state, composer, ((Integer) obj2).intValue());
            default:
                Composer composer2 = (Composer) obj;
                return InviteFriendReferrerClientsScreenKt.referrerClientsList(this.state, composer2, ((Integer) obj2).intValue());
        }
    }
}
