/*
 * Wraps a stored function and a kind into a one-argument callback. Kind 0 forwards an
 * AnimationScope and treats the function as a Function2; every other kind forwards a Long and
 * treats it as a Function1.
 */
package androidx.compose.animation.core;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class m_2 implements Function1 {

    // Selects which call invoke() performs.
    public final int a;
    public final Function b;

    public m_2(Function function, int kind) {
        this.a = kind;
        this.b = function;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return SuspendAnimationKt.h((Function2) this.b, (AnimationScope) obj);
            default:
                return SuspendAnimationKt.e((Function1) this.b, (Long) obj);
        }
    }
}
