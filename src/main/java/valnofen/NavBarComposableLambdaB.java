/*
 * Bundles thirty nav-bar composable bodies behind a single two-argument Kotlin function type, and
 * chooses among them by an index fixed when the object is built. Each invoke casts its first
 * argument to Composer, unboxes its second from Integer, and forwards both to one static method of
 * ComposableSingletons$DesignSystemNavBarScreenKt, returning that method's result unchanged. No
 * state is kept besides the index, so an instance always calls the same target, and the caller
 * picks that target by the number it passes to the constructor.
 */
package valnofen;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.design_system.presentation.navbar.ComposableSingletons$DesignSystemNavBarScreenKt;

import kotlin.jvm.functions.Function2;

/**
 * Implements Function2 without type arguments, so invoke takes and returns Object and any caller
 * expecting a two-argument Kotlin function can hold an instance. The Composer and Integer types
 * are enforced only by the casts inside invoke.
 */
public final class NavBarComposableLambdaB implements Function2 {
    /**
     * The routing key for this instance. It is final, so the index-to-method choice made at
     * construction holds for every later call.
     */
    public final int switchIndex;

    /**
     * No range check is made: any int is stored, and values without a matching case are only
     * resolved when invoke falls through to the default branch.
     */
    public NavBarComposableLambdaB(int i) {
        this.switchIndex = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each branch does its own casting. A first argument that is not a Composer throws
        // ClassCastException, and a null second argument throws NullPointerException on unboxing,
        // both before the target method runs.
        switch (this.switchIndex) {
            case 0:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1084477415((Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1698295394((Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarSlotA((Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarSlotC((Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda310673506((Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarSlotH((Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1093625263((Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda939852208((Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarSlotM((Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1741852720((Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return ComposableSingletons$DesignSystemNavBarScreenKt.NavBarStarPreviewB((Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda98633222((Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1840809629((Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda693422077((Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarSlotN((Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda302674532((Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda185037763((Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarSlotK((Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1848808603((Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1966445372((Composer) obj, ((Integer) obj2).intValue());
            case 20:
                // Worked case: an instance built with 20, invoked with some composer and Integer
                // 0, casts the composer, unboxes 0 and returns what renderNavBarSlotO returns for
                // them.
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarSlotO((Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarSlotB((Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarSlotE((Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1429355835((Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda397750396((Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1045977853((Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda74636300((Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1549340445((Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarSlotJ((Composer) obj, ((Integer) obj2).intValue());
            // Reached for 29 and for every value not listed above, negatives included, so
            // instances built with 29, -1 or 500 all forward to renderNavBarSlotQ.
            default:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarSlotQ((Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
