/*
 * Wraps one of two actions of the invite-friend not-available view model as a no-argument
 * callback, choosing by variant and returning whatever that action returns.
 */
package app.invitefriend.compose;

import com.valvonix.feature.invite_friend.presentation.ui.not_available.InviteFriendNotAvailableScreenKt;
import com.valvonix.feature.invite_friend.presentation.ui.not_available.InviteFriendNotAvailableScreenVM;

import kotlin.jvm.functions.Function0;

public final class InviteFriendNotAvailableLambda implements Function0 {
    // Selects which screen action is invoked.
    public final int variant;
    /**
     * Passed to the selected action each time invoke runs.
     */
    public final InviteFriendNotAvailableScreenVM viewModel;

    public InviteFriendNotAvailableLambda(InviteFriendNotAvailableScreenVM viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return InviteFriendNotAvailableScreenKt.screenAction(this.viewModel);
            // Reached for every variant other than 0, so only 0 selects the primary action.
            default:
                return InviteFriendNotAvailableScreenKt.secondaryScreenAction(this.viewModel);
        }
    }
}
