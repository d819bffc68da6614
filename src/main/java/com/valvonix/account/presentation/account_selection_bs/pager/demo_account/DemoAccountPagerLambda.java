/*
 * Routes a call carrying a Composer and a boxed Integer to one of four restart functions: the demo
 * pager, the real-account pager, the account-selection toolbar or the favourite-edit toolbar. The
 * kind set in the constructor picks the target, and every target also gets the captured Function1
 * and changed value.
 */
package com.valvonix.account.presentation.account_selection_bs.pager.demo_account;

import androidx.compose.runtime.Composer;

import com.valvonix.account.presentation.account_selection_bs.pager.real_account.RealAccountPagerKt;
import com.valvonix.account.presentation.account_selection_bs.toolbar.ToolbarBlockKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DemoAccountPagerLambda implements Function2 {
    public final int kind;
    public final Function1 action;
    public final int changed;

    public DemoAccountPagerLambda(int changed, int kind, Function1 action) {
        this.kind = kind;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object value, Object flags) {
        int kind = this.kind;
        Composer composer = (Composer) value;
        int intValue = (Integer) flags;
        // Kinds 0, 1 and 2 have their own targets, and every other value, negative ones included,
        // goes to the favourite-edit toolbar. The casts run first, so a non-Composer value or a
        // null flags throws before any dispatch.
        switch (kind) {
            case 0:
                return DemoAccountPagerKt.restartDemoAccountPager(action, changed, composer, intValue);
            case 1:
                return RealAccountPagerKt.restartRealAccountPager(action, changed, composer, intValue);
            case 2:
                return ToolbarBlockKt.restartToolbarBlock(action, changed, composer, intValue);
            default:
                return com.valvonix.quotes.presentation.favourite.edit.toolbar.ToolbarBlockKt.restartFavouriteEditToolbar(action, changed, composer,
                        intValue);
        }
    }
}
