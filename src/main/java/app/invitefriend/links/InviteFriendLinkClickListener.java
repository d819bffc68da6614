/*
 * Turns a click on a text link annotation into a call to the referrer bottom sheet's link handler,
 * passing along the captured callback, the view model and the clicked link.
 */
package app.invitefriend.links;

import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.LinkInteractionListener;

import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.how_it_works.InviteFriendHowItWorksBottomSheetVM;
import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.how_it_works.InviteFriendHowItWorksReferrerBottomSheetKt;

import kotlin.jvm.functions.Function0;

public final class InviteFriendLinkClickListener implements LinkInteractionListener {
    /**
     * Handed through to onLinkClick; this class never invokes it directly.
     */
    public final Function0 onReferrerClick;
    public final InviteFriendHowItWorksBottomSheetVM viewModel;

    public InviteFriendLinkClickListener(InviteFriendHowItWorksBottomSheetVM viewModel, Function0 onReferrerClick) {
        this.onReferrerClick = onReferrerClick;
        this.viewModel = viewModel;
    }

    @Override // androidx.compose.ui.text.LinkInteractionListener
    public final void onClick(LinkAnnotation link) {
        InviteFriendHowItWorksReferrerBottomSheetKt.onLinkClick(this.onReferrerClick, this.viewModel, link);
    }
}
