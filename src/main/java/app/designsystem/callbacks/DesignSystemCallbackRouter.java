/*
 * Routes one-argument callbacks from several design system screens through a single Function1
 * class. Each instance holds a MutableState and a selector. invoke passes that state plus the cast
 * argument to the body the selector names and returns its result. The bodies split by argument
 * type: selectors 4, 7, 8, 14 and 15 and the default expect a Boolean, and all others expect a
 * String.
 */
package app.designsystem.callbacks;

import androidx.compose.runtime.MutableState;

import com.valvonix.feature.design_system.presentation.action_sheet.DesignSystemActionSheetScreenKt;
import com.valvonix.feature.design_system.presentation.active_cell.ComposableSingletons$DesignSystemActiveCellScreenKt;
import com.valvonix.feature.design_system.presentation.bottom_sheet.DesignSystemBottomSheetScreenKt;
import com.valvonix.feature.design_system.presentation.text_area.ComposableSingletons$DesignSystemTextAreaScreenKt;
import com.valvonix.feature.design_system.presentation.toast.DesignSystemToastScreenKt;

import kotlin.jvm.functions.Function1;

// Shared one-argument callback over a captured MutableState; `selector` picks which body runs.
public final class DesignSystemCallbackRouter implements Function1 {
    public final int selector;
    /**
     * Captured once at construction and handed unchanged to every body, so all calls on one
     * instance receive the same state object.
     */
    public final MutableState state;

    public DesignSystemCallbackRouter(MutableState state, int selector) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg) {
        // Example: selector 4 with Boolean.TRUE unboxes to true and calls
        // DesignSystemToastScreenKt.b(state, true); selector 16, or any value above 15 or below 0,
        // reaches the bottom sheet body in the default branch.
        switch (selector) {
            case 0:
                return ComposableSingletons$DesignSystemTextAreaScreenKt.l(this.state, (String) arg);
            case 1:
                return ComposableSingletons$DesignSystemTextAreaScreenKt.m(this.state, (String) arg);
            case 2:
                return ComposableSingletons$DesignSystemTextAreaScreenKt.a(this.state, (String) arg);
            case 3:
                return DesignSystemToastScreenKt.c(this.state, (String) arg);
            case 4:
                // Unboxing means a null argument throws NullPointerException here, whereas the
                // String cases let null through the cast.
                return DesignSystemToastScreenKt.b(this.state, ((Boolean) arg).booleanValue());
            case 5:
                return DesignSystemActionSheetScreenKt.i(this.state, (String) arg);
            case 6:
                return DesignSystemActionSheetScreenKt.f(this.state, (String) arg);
            case 7:
                return DesignSystemActionSheetScreenKt.k(this.state, ((Boolean) arg).booleanValue());
            case 8:
                return DesignSystemActionSheetScreenKt.d(this.state, ((Boolean) arg).booleanValue());
            case 9:
                return DesignSystemActionSheetScreenKt.g(this.state, (String) arg);
            case 10:
                return DesignSystemActionSheetScreenKt.p(this.state, (String) arg);
            case 11:
                return DesignSystemActionSheetScreenKt.l(this.state, (String) arg);
            case 12:
                return DesignSystemActionSheetScreenKt.b(this.state, (String) arg);
            case 13:
                return DesignSystemActionSheetScreenKt.a(this.state, (String) arg);
            case 14:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.D1(this.state, ((Boolean) arg).booleanValue());
            case 15:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.pc(this.state, ((Boolean) arg).booleanValue());
            default:
                return DesignSystemBottomSheetScreenKt.d(this.state, ((Boolean) arg).booleanValue());
        }
    }
}
