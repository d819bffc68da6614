/*
 * Wraps a caller-supplied callback as a Function0 and, when invoked, passes it either to the
 * articles load error refresh handler or to the invite friend banner close handler.
 */
package app.errorbanner;

import com.valvonix.feature.home.presentation.ui.ArticlesLoadErrorKt;
import com.valvonix.feature.invite_friend.presentation.ui.banner.InviteFriendBannerKt;

import kotlin.jvm.functions.Function0;

public final class ErrorBannerAction implements Function0 {

    public final int kind;
    public final Function0 block;

    public ErrorBannerAction(int kind, Function0 callback) {
        this.kind = kind;
        this.block = callback;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 refreshes articles; every other value closes the invite friend banner.
        switch (this.kind) {
            case 0:
                return ArticlesLoadErrorKt.invokeRefresh(this.block);
            default:
                return InviteFriendBannerKt.onBannerCloseClick(
                    this.block);
        }
    }
}
