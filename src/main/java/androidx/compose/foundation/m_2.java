/*
 * Wraps a call whose last two arguments are a Composer and an int in a Function2, holding the
 * other six arguments. Each constructor sets the selector itself, so the type of its first
 * parameter decides which target invoke calls. Both targets get b, f, g, c, d, e, then the two
 * call arguments.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState;
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainerV2Kt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class m_2 implements Function2 {
    public final int a;
    public final int d;
    public final Function2 c;
    public final boolean b;
    public final int e;
    public final Object g;
    public final Object f;

    /**
     * Selector 0: f holds the tooltip state and g the modifier, and d and e are passed on
     * unchanged after c.
     */
    public m_2(boolean z, BasicTooltipState basicTooltipState, Modifier modifier, Function2 function2, int i, int i2) {
        this.a = 0;
        this.b = z;
        this.f = basicTooltipState;
        this.g = modifier;
        this.c = function2;
        this.d = i;
        this.e = i2;
    }

    /**
     * Selector 1: f holds the UI state and g a Function0. The field layout mirrors the first
     * constructor, so invoke passes the fields in the same order in both branches.
     */
    public m_2(BottomNavBarOuterUiState bottomNavBarOuterUiState, boolean z, Function0 function0, Function2 function2, int i, int i2) {
        this.a = 1;
        this.f = bottomNavBarOuterUiState;
        this.b = z;
        this.g = function0;
        this.c = function2;
        this.d = i;
        this.e = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0:
                // obj2 is unboxed with intValue, so a null second argument throws
                // NullPointerException before the target is reached.
                return BasicTooltipKt.d(this.b, (BasicTooltipState) this.f, (Modifier) this.g, this.c, this.d, this.e, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ScreenContainerV2Kt.screenContainerV2Content((BottomNavBarOuterUiState) this.f, this.b, (Function0) this.g, this.c, this.d, this.e, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
