/*
 * Renders a text action from a label, an enabled flag, a click callback and two int values, with
 * the constructor used deciding the renderer. The constructor starting with the String sets type 1
 * and draws through NavBarActionTextKt.navBarActionTextContent. The one starting with the boolean
 * sets type 0 and draws the share QR bottom sheet button.
 */
package com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.share_qr;

import androidx.compose.runtime.Composer;

import com.valvonix.uikit.design_system.view.nav_bar.NavBarActionTextKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShareQrBottomSheetContent implements Function2 {
    public final int type;
    public final String text;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    /**
     * The parameter order here is text, enabled, onClick, changed, defaults.
     */
    public ShareQrBottomSheetContent(String str, boolean z, Function0 function0, int i, int i2) {
        this.type = 1;
        this.text = str;
        this.enabled = z;
        this.onClick = function0;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches receive the same five stored values in the same order, followed by the
        // Composer and the unboxed Integer.
        switch (this.type) {
            case 0:
                Composer composer = (Composer) obj;
                return InviteFriendShareQrBottomSheetKt.shareQrBottomSheetButton(this.text, this.enabled, this.onClick, this.changed, this.defaults, composer, ((Integer) obj2).intValue());
            default:
                Composer composer2 = (Composer) obj;
                return NavBarActionTextKt.navBarActionTextContent(this.text, this.enabled, this.onClick, this.changed, this.defaults, composer2, ((Integer) obj2).intValue());
        }
    }

    /**
     * The parameter order here is enabled, changed, text, onClick, defaults, so the two
     * constructors differ by parameter types, and overload resolution picks the type from the
     * argument order.
     */
    public ShareQrBottomSheetContent(boolean z, int i, String str, Function0 function0, int i2) {
        this.type = 0;
        this.enabled = z;
        this.changed = i;
        this.text = str;
        this.onClick = function0;
        this.defaults = i2;
    }
}
