/*
 * Routes a click on an annotated text link to one of four screen handlers, picked by the index
 * given at construction. The chosen handler gets the stored target, cast to the state or
 * view-model type that case expects, together with the clicked LinkAnnotation. Target and index
 * must match, because a target of the wrong type for its index throws ClassCastException on the
 * first click.
 */
package com.valvonix.auth.presentation.ui.registration;

import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.LinkInteractionListener;

import com.valvonix.feature.account.presentation.full_registration.FullRegistrationScreenKt;
import com.valvonix.feature.account.presentation.full_registration.FullRegistrationScreenUiState;
import com.valvonix.feature.blocked_user.presentation.ui.BlockerUserScreenKt;
import com.valvonix.feature.blocked_user.presentation.ui.BlockerUserScreenUiState;
import com.valvonix.feature.invite_friend.presentation.ui.not_available.InviteFriendNotAvailableScreenKt;
import com.valvonix.feature.invite_friend.presentation.ui.not_available.InviteFriendNotAvailableScreenVM;

public final class RegistrationLinkClickListener implements LinkInteractionListener {
    // Selects which screen's link handler this instance calls.
    public final int caseIndex;
    public final Object target;

    public RegistrationLinkClickListener(Object target, int i) {
        this.caseIndex = i;
        this.target = target;
    }

    @Override // androidx.compose.ui.text.LinkInteractionListener
    public final void onClick(LinkAnnotation it) {
        switch (this.caseIndex) {
            case 0:
                RegistrationScreenKt.onTermsLinkClick((RegistrationScreenUiState) this.target, it);
                return;
            case 1:
                FullRegistrationScreenKt.onTermsLinkClick((FullRegistrationScreenUiState) this.target, it);
                return;
            case 2:
                BlockerUserScreenKt.onLinkClick((BlockerUserScreenUiState) this.target, it);
                return;
            // Every index other than 0, 1 and 2, including negative ones, falls through to the
            // invite-friend handler.
            default:
                InviteFriendNotAvailableScreenKt.onTermsLinkClicked((InviteFriendNotAvailableScreenVM) this.target, it);
                return;
        }
    }
}
