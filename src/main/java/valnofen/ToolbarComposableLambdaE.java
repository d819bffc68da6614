/*
 * Dispatches thirty two-argument composable bodies, chosen by an index fixed at construction, and
 * unlike the pure nav-bar tables it draws on three singletons classes. Indexes 0 to 26 forward to
 * ComposableSingletons$DesignSystemNavBarScreenKt, index 27 goes to the toolbar block's
 * addIconContent, and index 28, together with every other value, goes to the phone drop-down
 * singletons. Each call casts its first argument to Composer, unboxes the second from Integer, and
 * returns the target's result unchanged.
 */
package valnofen;

import androidx.compose.runtime.Composer;

import com.valvonix.account.presentation.account_selection_bs.toolbar.ComposableSingletons$ToolbarBlockKt;
import com.valvonix.feature.design_system.presentation.navbar.ComposableSingletons$DesignSystemNavBarScreenKt;
import com.valvonix.feature.design_system.presentation.phone_drop_down.ComposableSingletons$DesignSystemPhoneDropDownScreenKt;

import kotlin.jvm.functions.Function2;

/**
 * Uses Function2 without type arguments, so it fits any two-argument Kotlin function slot. The
 * Composer and Integer requirements are checked only by the casts in invoke.
 */
public final class ToolbarComposableLambdaE implements Function2 {
    /**
     * The single, final routing key. Because the targets span three classes, this number also
     * decides which of those classes an instance calls into.
     */
    public final int switchIndex;

    /**
     * Keeps any int unchecked. An unmatched index still produces a usable instance that falls to
     * the phone drop-down default.
     */
    public ToolbarComposableLambdaE(int i) {
        this.switchIndex = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The casts sit in each branch. A non-Composer first argument throws ClassCastException
        // and a null second argument throws NullPointerException on unboxing, before any target is
        // entered.
        switch (this.switchIndex) {
            case 0:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1821305561((Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda5800670((Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarSlotF((Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ComposableSingletons$DesignSystemNavBarScreenKt.NavBarStarPreviewA((Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarSlotY((Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda2060848887((Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return ComposableSingletons$DesignSystemNavBarScreenKt.RowActionsPreviewD((Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda2069024210((Composer) obj, ((Integer) obj2).intValue());
            case 8:
                // Indexes 3, 6, 8, 21 and 22 reach preview methods of the nav-bar class rather
                // than render methods, with identical arguments.
                return ComposableSingletons$DesignSystemNavBarScreenKt.NavBarTextPreviewE((Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1822813290((Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1823926549((Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1175699092((Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarSlotW((Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda527471635((Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarSlotD((Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda120755822((Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarSlotX((Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda768983279((Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1927311912((Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1417210736((Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1279084455((Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return ComposableSingletons$DesignSystemNavBarScreenKt.NavBarTextPreviewB((Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return ComposableSingletons$DesignSystemNavBarScreenKt.NavBarStarPreviewC((Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda497270087((Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1581301646((Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda17370459((Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarSlotL((Composer) obj, ((Integer) obj2).intValue());
            case 27:
                // The only branch that reaches ComposableSingletons$ToolbarBlockKt. Moving it
                // changes the index callers must pass to get addIconContent.
                return ComposableSingletons$ToolbarBlockKt.addIconContent((Composer) obj, ((Integer) obj2).intValue());
            case 28:
                // Worked case: an instance built with 28, invoked with a composer and Integer 0,
                // returns renderPhoneDropDownSlotA(composer, 0).
                return ComposableSingletons$DesignSystemPhoneDropDownScreenKt.renderPhoneDropDownSlotA((Composer) obj, ((Integer) obj2).intValue());
            default:
                // Covers 29 and every value not listed, negatives included, so instances built
                // with 29 or 99 both call renderPhoneDropDownSlotB.
                return ComposableSingletons$DesignSystemPhoneDropDownScreenKt.renderPhoneDropDownSlotB((Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
