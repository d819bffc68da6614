/*
 * Holds another table of thirty row-scoped nav-bar composable bodies, exposed as a Kotlin
 * Function3 whose target is chosen by a constructor-set index. On each call it casts the first
 * argument to RowScope and the second to Composer, unboxes the third from Integer, and passes them
 * to the chosen static method of the nav-bar singletons class, returning its result. The index is
 * final and is the only field, so equal indexes give interchangeable instances and no call can
 * redirect an instance to a different body.
 */
package valnofen;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import com.valvonix.feature.design_system.presentation.navbar.ComposableSingletons$DesignSystemNavBarScreenKt;

import kotlin.jvm.functions.Function3;

/**
 * Declared as Function3 with no type arguments, so instances slot in wherever a three-argument
 * Kotlin function is wanted. Argument types are checked by casts inside invoke.
 */
public final class NavBarRowLambdaD implements Function3 {
    /**
     * Decides the branch on every call. It is assigned once and never updated.
     */
    public final int switchIndex;

    /**
     * Stores the given value without bounds checking. Numbers outside 0 to 28 are valid here and
     * only matter when invoke reaches the default.
     */
    public NavBarRowLambdaD(int i) {
        this.switchIndex = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Every branch casts before calling. A scope that is not a RowScope or a composer that is
        // not a Composer throws ClassCastException, and a null last argument throws
        // NullPointerException when unboxed.
        switch (this.switchIndex) {
            case 0:
                return ComposableSingletons$DesignSystemNavBarScreenKt.ScopedNavBarPreviewF((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda866740022((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1276744139((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda874738996((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1268745165((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                // Indexes 0, 5 and 19 call ScopedNavBarPreview methods. The remaining cases call
                // render methods with the same argument shape.
                return ComposableSingletons$DesignSystemNavBarScreenKt.ScopedNavBarPreviewH((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarRowSlotH((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda402468686((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 8:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarRowSlotG((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 9:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarRowSlotR((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 10:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1164758503((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 11:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarRowSlotC((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 12:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1156759529((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 13:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda994723606((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 14:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1098710268((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 15:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1044773893((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 16:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarRowSlotD((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 17:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1741015475((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 18:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1036774919((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 19:
                return ComposableSingletons$DesignSystemNavBarScreenKt.ScopedNavBarPreviewB((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 20:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarRowSlotF((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 21:
                // Worked case: new NavBarRowLambdaD(21).invoke(scope, composer, 0) returns
                // renderLambda1020776971(scope, composer, 0), with the Integer 0 unboxed to int
                // first.
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1020776971((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 22:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1130706164((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 23:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarRowSlotB((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 24:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1832244313((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 25:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1184016856((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 26:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda535789399((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 27:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarRowSlotS((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 28:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderNavBarRowSlotT((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Reached by 29 and any other index not listed, including negatives, so instances
            // built with 29 or -3 both forward to renderLambda1408892972.
            default:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1408892972((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
