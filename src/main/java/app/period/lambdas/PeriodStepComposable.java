/*
 * Captures three ints and exposes them as a Kotlin two-argument function taking a Compose Composer
 * and an Integer. Invoke forwards the three ints in capture order, then the Composer and the
 * unboxed Integer, to PeriodLineWithValuesKt.c when $r8$classId is 0 or to StepViewKt.b otherwise.
 */
package app.period.lambdas;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.payment_methods.view.components.steps.StepViewKt;
import com.valvonix.uikit.design_system.view.banner.view.PeriodLineWithValuesKt;

import kotlin.jvm.functions.Function2;

public final /* synthetic */ class PeriodStepComposable implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ int f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ int f$2;

    /**
     * The last parameter is the selector, while i, i2 and i3 become f$0, f$1 and f$2. All four are
     * plain ints, so swapping arguments at a call site compiles and silently changes what each
     * target receives.
     */
    public /* synthetic */ PeriodStepComposable(int i, int i2, int i3, int i4) {
        this.$r8$classId = i4;
        this.f$0 = i;
        this.f$1 = i2;
        this.f$2 = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return PeriodLineWithValuesKt.c(this.f$0, this.f$1, this.f$2, composer, intValue);
            default:
                return StepViewKt.b(this.f$0, this.f$1, this.f$2, composer, intValue);
        }
    }
}
