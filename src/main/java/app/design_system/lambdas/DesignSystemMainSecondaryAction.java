/*
 * Wraps a DesignSystemMainScreenVM in a no-argument Kotlin function. When invoked, it calls
 * DesignSystemMainScreenKt.K with the view model if $r8$classId is 0, or x for any other id, and
 * returns that result.
 */
package app.design_system.lambdas;

import com.valvonix.feature.design_system.presentation.main.DesignSystemMainScreenKt;
import com.valvonix.feature.design_system.presentation.main.DesignSystemMainScreenVM;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class DesignSystemMainSecondaryAction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ DesignSystemMainScreenVM f$0;

    public /* synthetic */ DesignSystemMainSecondaryAction(DesignSystemMainScreenVM designSystemMainScreenVM, int i) {
        this.$r8$classId = i;
        this.f$0 = designSystemMainScreenVM;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids here are independent of DesignSystemMainAction: id 0 in this class reaches K, while
        // id 0 there reaches C.
        switch (this.$r8$classId) {
            case 0:
                return DesignSystemMainScreenKt.K(this.f$0);
            default:
                return DesignSystemMainScreenKt.x(this.f$0);
        }
    }
}
