/*
 * Zero-argument callback over the referrer clients screen state. Type 0 invokes onBackClick and
 * any other type invokes onRetryClick, both in InviteFriendReferrerClientsScreenKt and both
 * receiving the same captured state.
 */
package com.valvonix.feature.invite_friend.presentation.ui.referrer_clients_screen;

import kotlin.jvm.functions.Function0;

public final class InviteFriendReferrerClientsAction implements Function0 {
    public final int type;
    public final InviteFriendReferrerClientsScreenUiState state;

    /**
     * The state is passed first and the type second; the switch reads only the type.
     */
    public InviteFriendReferrerClientsAction(InviteFriendReferrerClientsScreenUiState inviteFriendReferrerClientsScreenUiState, int i) {
        this.type = i;
        this.state = inviteFriendReferrerClientsScreenUiState;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return InviteFriendReferrerClientsScreenKt.onBackClick(this.state);
            default:
                return InviteFriendReferrerClientsScreenKt.onRetryClick(this.state);
        }
    }
}
