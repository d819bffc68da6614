/*
 * Adapts one of two no-argument actions to Function0. The constructor stores a target and a kind
 * code, and invoke dispatches on that code, casting the target to the type the chosen action
 * expects.
 */
package app.friend_update;

import com.valvonix.domain.invite_friend.interactor.InviteFriendInteractor;
import com.valvonix.feature.force_update.presentation.other_store.ForceUpdateOtherStoreBottomSheetKt;
import com.valvonix.feature.force_update.presentation.other_store.ForceUpdateOtherStoreUiState;

import kotlin.jvm.functions.Function0;

public final class InviteFriendOrUpdateFunction implements Function0 {
    // Selects which lambda runs and how the target is cast.
    public final int kind;
    public final Object target;

    public InviteFriendOrUpdateFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return InviteFriendInteractor.navigateToReferrerScreen((InviteFriendInteractor) target);
            // Every kind except 0 reaches this branch, so the target must then be a
            // ForceUpdateOtherStoreUiState or the cast throws.
            default:
                return ForceUpdateOtherStoreBottomSheetKt.invokeOnClick((ForceUpdateOtherStoreUiState) target);
        }
    }
}
