/*
 * Serves as a second table of thirty composable bodies from the same nav-bar singletons class,
 * dispatched through Kotlin's Function2 by a constructor-fixed index. A call casts the first
 * argument to Composer, unboxes the second Integer argument to int, and passes both straight to
 * the selected static method, handing back its return value. Because the index is final and the
 * class holds nothing else, an instance's target never changes over its lifetime, and two
 * instances built with equal indexes behave identically.
 */
package valnofen;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.design_system.presentation.navbar.ComposableSingletons$DesignSystemNavBarScreenKt;

import kotlin.jvm.functions.Function2;

/**
 * Typed as the plain Function2 with no type arguments, so it fits any two-argument Kotlin function
 * slot. Argument types are checked only when invoke casts them.
 */
public final class NavBarComposableLambdaC implements Function2 {
    /**
     * Chooses which of the thirty branches invoke takes. It is written once in the constructor and
     * read on every call.
     */
    public final int switchIndex;

    /**
     * Stores the index as given. Out-of-range numbers are accepted and later routed by the default
     * branch rather than failing.
     */
    public NavBarComposableLambdaC(int i) {
        this.switchIndex = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The casts are made per branch. A wrong first argument type fails with ClassCastException
        // and a null second argument fails with NullPointerException during unboxing, in both
        // cases before any target method is entered.
        switch (this.switchIndex) {
            case 0:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1497455008((Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1565338393((Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarSlotR((Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarSlotS((Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1889715297((Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1573337367((Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda253768864((Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda570146794((Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1897714271((Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda2068847861((Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1581336341((Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarSlotT((Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda893997347((Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda562147820((Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarSlotU((Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarSlotG((Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarSlotP((Composer) obj, ((Integer) obj2).intValue());
            case 17:
                // Indexes 17, 20 and 23 route to the RowActionsPreview and NavBarStarPreview
                // methods instead of render methods, but take the same Composer and int arguments.
                return ComposableSingletons$DesignSystemNavBarScreenKt.RowActionsPreviewC((Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1345474502((Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1677324029((Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return ComposableSingletons$DesignSystemNavBarScreenKt.NavBarStarPreviewD((Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda798009659((Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda82635274((Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return ComposableSingletons$DesignSystemNavBarScreenKt.RowActionsPreviewA((Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda346175522((Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda2121685543((Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1805307613((Composer) obj, ((Integer) obj2).intValue());
            case 27:
                // Worked case: new NavBarComposableLambdaC(27).invoke(composer, 0) unboxes 0 and
                // returns the result of renderNavBarSlotV(composer, 0).
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarSlotV((Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda670026075((Composer) obj, ((Integer) obj2).intValue());
            // Covers 29 and every unlisted value, including negatives, so an instance built with
            // 29 or with -7 forwards to renderNavBarSlotI.
            default:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarSlotI((Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
