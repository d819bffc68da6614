/*
 * Binds one DesignSystemMainScreenVM into a no-argument Kotlin function. On invoke, it hands that
 * view model to one of thirty DesignSystemMainScreenKt functions, chosen by the $r8$classId fixed
 * at construction. Every branch passes the same captured view model and returns its target's
 * result unchanged, so the id is the only difference between instances that share a view model.
 * DesignSystemMainSecondaryAction follows the same pattern with two more targets in the same
 * class.
 */
package app.design_system.lambdas;

import com.valvonix.feature.design_system.presentation.main.DesignSystemMainScreenKt;
import com.valvonix.feature.design_system.presentation.main.DesignSystemMainScreenVM;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class DesignSystemMainAction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    /**
     * The field is final, so one instance always forwards the same view model to whichever target
     * its id selects.
     */
    public final /* synthetic */ DesignSystemMainScreenVM f$0;

    /**
     * The id is the second parameter but the first field set. Order does not matter because
     * neither assignment reads the other.
     */
    public /* synthetic */ DesignSystemMainAction(DesignSystemMainScreenVM designSystemMainScreenVM, int i) {
        this.$r8$classId = i;
        this.f$0 = designSystemMainScreenVM;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Case order does not follow target names: 0 goes to C, 1 to A and 2 to z. An id must
        // therefore be matched to its target by reading this case list, not by letter.
        switch (this.$r8$classId) {
            case 0:
                return DesignSystemMainScreenKt.C(this.f$0);
            case 1:
                return DesignSystemMainScreenKt.A(this.f$0);
            case 2:
                return DesignSystemMainScreenKt.z(this.f$0);
            case 3:
                return DesignSystemMainScreenKt.k(this.f$0);
            case 4:
                return DesignSystemMainScreenKt.m(this.f$0);
            case 5:
                return DesignSystemMainScreenKt.y(this.f$0);
            case 6:
                return DesignSystemMainScreenKt.j(this.f$0);
            case 7:
                return DesignSystemMainScreenKt.f(this.f$0);
            case 8:
                return DesignSystemMainScreenKt.J(this.f$0);
            case 9:
                return DesignSystemMainScreenKt.e(this.f$0);
            case 10:
                return DesignSystemMainScreenKt.E(this.f$0);
            case 11:
                return DesignSystemMainScreenKt.a(this.f$0);
            case 12:
                return DesignSystemMainScreenKt.n(this.f$0);
            case 13:
                return DesignSystemMainScreenKt.B(this.f$0);
            case 14:
                return DesignSystemMainScreenKt.o(this.f$0);
            case 15:
                return DesignSystemMainScreenKt.w(this.f$0);
            case 16:
                return DesignSystemMainScreenKt.s(this.f$0);
            case 17:
                return DesignSystemMainScreenKt.t(this.f$0);
            case 18:
                return DesignSystemMainScreenKt.H(this.f$0);
            case 19:
                return DesignSystemMainScreenKt.r(this.f$0);
            case 20:
                return DesignSystemMainScreenKt.u(this.f$0);
            case 21:
                return DesignSystemMainScreenKt.h(this.f$0);
            case 22:
                return DesignSystemMainScreenKt.F(this.f$0);
            case 23:
                return DesignSystemMainScreenKt.b(this.f$0);
            case 24:
                return DesignSystemMainScreenKt.v(this.f$0);
            case 25:
                return DesignSystemMainScreenKt.D(this.f$0);
            case 26:
                return DesignSystemMainScreenKt.i(this.f$0);
            case 27:
                return DesignSystemMainScreenKt.q(this.f$0);
            case 28:
                return DesignSystemMainScreenKt.c(this.f$0);
            // Id 29 and any value outside 0 to 28 land here and call G.
            default:
                return DesignSystemMainScreenKt.G(this.f$0);
        }
    }
}
