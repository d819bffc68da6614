/*
 * Exposes thirty zero-argument actions from the nav-bar singletons class as one Kotlin Function0
 * type, picking the action by an index fixed at construction. Invoke takes no input, calls the
 * chosen static method with no arguments, and returns its result as an Object. Since the index is
 * the only state, every call on a given instance runs the same action, and nothing from the call
 * site can influence what that action receives.
 */
package valnofen;

import com.valvonix.feature.design_system.presentation.navbar.ComposableSingletons$DesignSystemNavBarScreenKt;

import kotlin.jvm.functions.Function0;

/**
 * Function0 is Kotlin's no-argument function interface, so an instance can be stored wherever a ()
 * -> result callback is expected.
 */
public final class NavBarFunctionF implements Function0 {
    /**
     * The final routing key. It alone decides which action runs on each invoke.
     */
    public final int switchIndex;

    /**
     * The index is not validated. Any int is kept, and unmatched values fall to the default branch
     * at call time.
     */
    public NavBarFunctionF(int i) {
        this.switchIndex = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Unlike the composable tables, this switch casts nothing, so no argument cast can fail
        // here and any exception comes from the called method itself.
        switch (this.switchIndex) {
            case 0:
                return ComposableSingletons$DesignSystemNavBarScreenKt.renderLambda1478420420();
            case 1:
                return ComposableSingletons$DesignSystemNavBarScreenKt.runNavBarActionA();
            case 2:
                return ComposableSingletons$DesignSystemNavBarScreenKt.editClickAction();
            case 3:
                return ComposableSingletons$DesignSystemNavBarScreenKt.runNavBarActionB();
            case 4:
                return ComposableSingletons$DesignSystemNavBarScreenKt.invokeLambda1130706164Inner000();
            case 5:
                return ComposableSingletons$DesignSystemNavBarScreenKt.invokeLambda382931552Inner000();
            case 6:
                return ComposableSingletons$DesignSystemNavBarScreenKt.invokeLambda760665515Inner000();
            case 7:
                return ComposableSingletons$DesignSystemNavBarScreenKt.invokeLambda760665515Inner010();
            case 8:
                // Worked case: an instance built with 8 returns whatever secondIconClickAction
                // returns, each time it is invoked.
                return ComposableSingletons$DesignSystemNavBarScreenKt.secondIconClickAction();
            case 9:
                return ComposableSingletons$DesignSystemNavBarScreenKt.invokeLambda1268745165Inner010();
            case 10:
                return ComposableSingletons$DesignSystemNavBarScreenKt.invokeLambda1122707190Inner000();
            case 11:
                return ComposableSingletons$DesignSystemNavBarScreenKt.invokeLambda1122707190Inner010();
            case 12:
                return ComposableSingletons$DesignSystemNavBarScreenKt.invokeLambda1114489408Inner000();
            case 13:
                return ComposableSingletons$DesignSystemNavBarScreenKt.invokeLambda1114489408Inner010();
            case 14:
                return ComposableSingletons$DesignSystemNavBarScreenKt.invokeLambda1152465118Inner000();
            case 15:
                return ComposableSingletons$DesignSystemNavBarScreenKt.invokeLambda1020776971Inner000();
            case 16:
                return ComposableSingletons$DesignSystemNavBarScreenKt.invokeLambda1020776971Inner010();
            case 17:
                return ComposableSingletons$DesignSystemNavBarScreenKt.shareClickAction();
            case 18:
                return ComposableSingletons$DesignSystemNavBarScreenKt.invokeLambda738756438Inner000();
            case 19:
                return ComposableSingletons$DesignSystemNavBarScreenKt.invokeLambda1800692575Inner000();
            case 20:
                return ComposableSingletons$DesignSystemNavBarScreenKt.runNavBarActionH();
            case 21:
                return ComposableSingletons$DesignSystemNavBarScreenKt.closeClickAction();
            case 22:
                return ComposableSingletons$DesignSystemNavBarScreenKt.invokeLambda60659397Inner010();
            case 23:
                return ComposableSingletons$DesignSystemNavBarScreenKt.invokeLambda60659397Inner020();
            case 24:
                return ComposableSingletons$DesignSystemNavBarScreenKt.invokeLambda466261951Inner000();
            case 25:
                return ComposableSingletons$DesignSystemNavBarScreenKt.runNavBarActionJ();
            case 26:
                return ComposableSingletons$DesignSystemNavBarScreenKt.invokeLambda986724632Inner000();
            case 27:
                return ComposableSingletons$DesignSystemNavBarScreenKt.invokeLambda446121872Inner000();
            case 28:
                return ComposableSingletons$DesignSystemNavBarScreenKt.runNavBarActionU();
            // Handles 29 and any other unlisted value, negatives included, so instances built with
            // 29 or 1000 both call invokeLambda1172757477Inner010.
            default:
                return ComposableSingletons$DesignSystemNavBarScreenKt.invokeLambda1172757477Inner010();
        }
    }
}
