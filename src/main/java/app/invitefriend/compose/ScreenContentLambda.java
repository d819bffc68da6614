/*
 * Renders one of three composable contents for a captured target wherever a Function2 taking a
 * composer and an int is expected. The target is stored as Object and cast for the chosen variant
 * on each invoke, so the variant and the target type must agree.
 */
package app.invitefriend.compose;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.invite_friend.presentation.ui.not_available.InviteFriendNotAvailableScreenKt;
import com.valvonix.feature.invite_friend.presentation.ui.not_available.InviteFriendNotAvailableScreenVM;
import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.how_it_works.InviteFriendHowItWorksBottomSheetVM;
import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.how_it_works.InviteFriendHowItWorksReferralBottomSheetKt;
import com.valvonix.quotes.presentation.main.QuotesMainScreenUiState;
import com.valvonix.quotes.presentation.main.toolbar.ToolbarBlockKt;

import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    // Selects which composable content is rendered for the captured target.
    public final int variant;
    /**
     * Must be an InviteFriendNotAvailableScreenVM for variant 0, an
     * InviteFriendHowItWorksBottomSheetVM for 1, and a QuotesMainScreenUiState otherwise; a
     * mismatch throws ClassCastException at invoke, not at construction.
     */
    public final Object target;

    public ScreenContentLambda(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                return InviteFriendNotAvailableScreenKt.screenContent((InviteFriendNotAvailableScreenVM) this.target, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return InviteFriendHowItWorksReferralBottomSheetKt.referralSheetContent((InviteFriendHowItWorksBottomSheetVM) this.target, (Composer) composer, ((Integer) changed).intValue());
            // Any variant besides 0 and 1 renders the toolbar content.
            default:
                return ToolbarBlockKt.toolbarContent((QuotesMainScreenUiState) this.target, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
