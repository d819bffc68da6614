/*
 * Routes a Compose Composer and an Integer to one of thirty composable singleton functions, chosen
 * by the $r8$classId fixed at construction. The targets come from five classes: the design system
 * input screen (two), ComposableSingletons$NewTradingAccountMt4ScreenKt (one), the tabs block
 * (one), ComposableSingletons$NewTradingAccountDordaVexKt (three) and the design system nav bar
 * screen (the remaining twenty-three). Instances hold only the id, so everything a target gets
 * comes from the two invoke arguments.
 */
package app.singletons;

import androidx.compose.runtime.Composer;

import com.valvonix.account.presentation.account_selection_bs.tabs.ComposableSingletons$TabsBlockKt;
import com.valvonix.feature.account.presentation.new_trading_account.mt4.ComposableSingletons$NewTradingAccountMt4ScreenKt;
import com.valvonix.feature.account.presentation.new_trading_account.mt5.ComposableSingletons$NewTradingAccountDordaVexKt;
import com.valvonix.feature.design_system.presentation.input.ComposableSingletons$DesignSystemInputScreenKt;
import com.valvonix.feature.design_system.presentation.navbar.ComposableSingletons$DesignSystemNavBarScreenKt;

import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ComposableSingletonDispatcher implements Function2 {
    public final /* synthetic */ int $r8$classId;

    /**
     * The int is stored without validation. Ids above 28 or below 0 end up at the default branch.
     */
    public /* synthetic */ ComposableSingletonDispatcher(int i) {
        this.$r8$classId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Composer composer = (Composer) obj;
        // The casts and unboxing run before the switch. A wrong argument type or a null Integer
        // therefore fails with ClassCastException or NullPointerException for every id, before any
        // target is chosen.
        int intValue = ((Integer) obj2).intValue();
        // Targets follow no name order. Ids 4 to 6 call DordaVex functions a, c, then b, and nav
        // bar ids run 7 to o4 and 8 to z1.
        switch (i) {
            case 0:
                return ComposableSingletons$DesignSystemInputScreenKt.c(composer, intValue);
            case 1:
                return ComposableSingletons$DesignSystemInputScreenKt.f(composer, intValue);
            case 2:
                return ComposableSingletons$NewTradingAccountMt4ScreenKt.a(composer, intValue);
            case 3:
                return ComposableSingletons$TabsBlockKt.a(composer, intValue);
            case 4:
                return ComposableSingletons$NewTradingAccountDordaVexKt.a(composer, intValue);
            case 5:
                return ComposableSingletons$NewTradingAccountDordaVexKt.c(composer, intValue);
            case 6:
                return ComposableSingletons$NewTradingAccountDordaVexKt.b(composer, intValue);
            case 7:
                return ComposableSingletons$DesignSystemNavBarScreenKt.o4(composer, intValue);
            case 8:
                return ComposableSingletons$DesignSystemNavBarScreenKt.z1(composer, intValue);
            case 9:
                return ComposableSingletons$DesignSystemNavBarScreenKt.k0(composer, intValue);
            case 10:
                return ComposableSingletons$DesignSystemNavBarScreenKt.x(composer, intValue);
            case 11:
                return ComposableSingletons$DesignSystemNavBarScreenKt.C4(composer, intValue);
            case 12:
                return ComposableSingletons$DesignSystemNavBarScreenKt.k1(composer, intValue);
            case 13:
                return ComposableSingletons$DesignSystemNavBarScreenKt.z2(composer, intValue);
            case 14:
                return ComposableSingletons$DesignSystemNavBarScreenKt.p3(composer, intValue);
            case 15:
                return ComposableSingletons$DesignSystemNavBarScreenKt.S1(composer, intValue);
            case 16:
                return ComposableSingletons$DesignSystemNavBarScreenKt.l(composer, intValue);
            case 17:
                return ComposableSingletons$DesignSystemNavBarScreenKt.e(composer, intValue);
            case 18:
                return ComposableSingletons$DesignSystemNavBarScreenKt.u2(composer, intValue);
            case 19:
                return ComposableSingletons$DesignSystemNavBarScreenKt.n1(composer, intValue);
            case 20:
                return ComposableSingletons$DesignSystemNavBarScreenKt.L1(composer, intValue);
            case 21:
                return ComposableSingletons$DesignSystemNavBarScreenKt.x0(composer, intValue);
            case 22:
                return ComposableSingletons$DesignSystemNavBarScreenKt.F4(composer, intValue);
            case 23:
                return ComposableSingletons$DesignSystemNavBarScreenKt.L(composer, intValue);
            case 24:
                return ComposableSingletons$DesignSystemNavBarScreenKt.Q2(composer, intValue);
            case 25:
                return ComposableSingletons$DesignSystemNavBarScreenKt.d2(composer, intValue);
            case 26:
                return ComposableSingletons$DesignSystemNavBarScreenKt.r3(composer, intValue);
            case 27:
                return ComposableSingletons$DesignSystemNavBarScreenKt.A0(composer, intValue);
            case 28:
                return ComposableSingletons$DesignSystemNavBarScreenKt.G4(composer, intValue);
            // The default serves id 29 and any unlisted value, calling h2.
            default:
                return ComposableSingletons$DesignSystemNavBarScreenKt.h2(composer, intValue);
        }
    }
}
