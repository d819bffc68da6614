/*
 * Binds an int id, a Function0 callback and a changed value into a two-argument Kotlin function
 * that receives a Composer and a boxed int. It forwards all five values to the pin-block,
 * open/close-order bottom sheet or invite-friend banner function picked by variant.
 */
package com.valvonix.feature.common.presentation.ui.pin_block;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.invite_friend.presentation.ui.banner.InviteFriendBannerKt;
import com.valvonix.feature.orders.presentation.ui.bs.OpenCloseOrderBottomSheetKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PinBlockBannerLambda implements Function2 {
    public final int variant;
    public final int id;
    public final Function0 callback;
    public final int changed;

    /**
     * Variant 0 targets the pin-block item, 1 the order bottom sheet, and any other value the
     * invite-friend banner.
     */
    public PinBlockBannerLambda(int id, Function0 callback, int changed, int variant) {
        this.variant = variant;
        this.id = id;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        switch (variant) {
            case 0:
                return PinBlockKt.btnIconItemUpdate$lambda$74(id, callback, changed, composer, intValue);
            case 1:
                return OpenCloseOrderBottomSheetKt.recomposeOpenCloseOrderBottomSheet(id, callback, changed, composer, intValue);
            default:
                return InviteFriendBannerKt.recomposeInviteFriendBanner(id, callback, changed, composer, intValue);
        }
    }

    /**
     * Shortcut constructor that fixes variant at 2, which invoke's default branch sends to
     * recomposeInviteFriendBanner. It takes callback before id, the reverse of the four-argument
     * constructor.
     */
    public PinBlockBannerLambda(Function0 callback, int id, int changed) {
        variant = 2;
        this.callback = callback;
        this.id = id;
        this.changed = changed;
    }
}
