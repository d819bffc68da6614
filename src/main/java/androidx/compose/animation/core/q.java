/*
 * Holds five objects and an int and forwards them, together with a Composer and an Integer flag,
 * to one of three calls chosen by kind. The six-argument constructor fixes the kind at 1, while
 * the seven-argument one lets the caller choose.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.valvonix.domain.deep_links.interactor.AccountCurrency;
import com.valvonix.domain.deep_links.interactor.AccountType;
import com.valvonix.domain.deep_links.interactor.MtPlatform;
import com.valvonix.feature.account.presentation.new_trading_account.new_account.NewTradingAccountScreenKt;

import kotlin.jvm.functions.Function2;

public final class q implements Function2 {

    // Selects which call invoke() performs.
    public final int a;
    public final Object e;
    public final Object b;
    public final Object c;
    public final Object f;
    public final Object g;
    public final int d;

    /**
     * Field assignment here differs from the other constructor: the third and fourth arguments go
     * to f and g, not to b and c.
     */
    public q(ComposableLambdaImpl composableLambdaImpl, Object first, Object second, Object third, Object fourth, int changed) {
        this.a = 1;
        this.e = composableLambdaImpl;
        this.b = first;
        this.c = second;
        this.f = third;
        this.g = fourth;
        this.d = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0:
                // Branches 0 and 2 read the fields as e, f, b, c, g, which is exactly the argument
                // order of the seven-argument constructor. Branch 1 reads e, b, c, f, g, which
                // matches the six-argument constructor.
                return TransitionKt.b((Transition) this.e, (Transition.TransitionAnimationState) this.f, this.b, this.c, (FiniteAnimationSpec) this.g, this.d, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ComposableLambdaImpl.n(
                        (ComposableLambdaImpl) this.e,
                        this.b, this.c, this.f, this.g, this.d, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // The Integer and Boolean are cast but not unboxed here, so nulls reach the callee
                // unchanged.
                return NewTradingAccountScreenKt.recomposeScreen(
                        (MtPlatform) this.e, (AccountType) this.f, (AccountCurrency) this.b, (Integer) this.c, (Boolean) this.g, this.d, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    public q(Object first, Object second, Object third, Object fourth, Object fifth, int changed, int kind) {
        this.a = kind;
        this.e = first;
        this.f = second;
        this.b = third;
        this.c = fourth;
        this.g = fifth;
        this.d = changed;
    }
}
