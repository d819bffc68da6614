/*
 * Routes thirty row-scoped nav-bar composable bodies through one three-argument Kotlin function
 * type, selecting the body by an index given to the constructor. Each invoke casts its first
 * argument to RowScope and its second to Composer, unboxes the third from Integer, and forwards
 * all three to a static method of ComposableSingletons$DesignSystemNavBarScreenKt, returning that
 * method's result. The row scope is passed through unchanged, so the target draws into whatever
 * row the caller supplied. Because the index is final, an instance keeps one target for its whole
 * life.
 */
package valnofen;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import com.valvonix.feature.design_system.presentation.navbar.ComposableSingletons$DesignSystemNavBarScreenKt;

import kotlin.jvm.functions.Function3;

/**
 * Implements Function3 without type arguments, so any caller holding a three-argument Kotlin
 * function can call it. RowScope, Composer and Integer are enforced only by casts at call time.
 */
public final class NavBarRowLambdaA implements Function3 {
    /**
     * The fixed routing key, read on every invoke to choose one of the thirty branches.
     */
    public final int switchIndex;

    /**
     * Accepts any int without checking. An index with no case still yields a working instance that
     * uses the default branch.
     */
    public NavBarRowLambdaA(int i) {
        this.switchIndex = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Argument order matters. The first argument must be a RowScope and the second a Composer,
        // or the branch throws ClassCastException, and a null third argument throws
        // NullPointerException on unboxing, all before the target runs.
        switch (this.switchIndex) {
            case 0:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda181965506((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarRowSlotE((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                // Indexes 2, 4, 11, 15 and 16 reach ScopedNavBarPreview methods rather than render
                // methods, with the same three arguments.
                return ComposableSingletons$DesignSystemNavBarScreenKt.ScopedNavBarPreviewD((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1114489408((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return ComposableSingletons$DesignSystemNavBarScreenKt.ScopedNavBarPreviewC((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarRowSlotJ((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarRowSlotK((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda587568060((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 8:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda60659397((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 9:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1436761563((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 10:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda2084989020((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 11:
                return ComposableSingletons$DesignSystemNavBarScreenKt.ScopedNavBarPreviewE((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 12:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda913523362((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 13:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarRowSlotI((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 14:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda265295905((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 15:
                return ComposableSingletons$DesignSystemNavBarScreenKt.ScopedNavBarPreviewA((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 16:
                return ComposableSingletons$DesignSystemNavBarScreenKt.ScopedNavBarPreviewG((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 17:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda426465608((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 18:
                // Worked case: an instance built with 18, invoked with a row scope, a composer and
                // Integer 0, returns renderNavBarRowSlotL of those three values, with the last one
                // unboxed.
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarRowSlotL((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 19:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1370179322((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 20:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarRowSlotM((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 21:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarRowSlotN((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 22:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarRowSlotO((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 23:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda738756438((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 24:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarRowSlotP((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 25:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarRowSlotA((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 26:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda850742074((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 27:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarRowSlotQ((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 28:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda858741048((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Taken for 29 and every unlisted number, negative ones too, so instances built with
            // 29 and with 64 both forward to renderLambda1284743113.
            default:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1284743113((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
