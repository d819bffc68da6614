/*
 * Defers a call that takes one int: invoke calls ScrollKt.a for selector 0 and bannerValueProvider
 * otherwise, passing the stored int.
 */
package androidx.compose.foundation;

import com.valvonix.uikit.design_system.view.banner.BannerKt;

import kotlin.jvm.functions.Function0;

public final class g0 implements Function0 {
    public final int a;
    public final int b;

    /**
     * The arguments are stored crossed: the first parameter is the payload b and the second is the
     * selector a.
     */
    public g0(int i, int i2) {
        this.a = i2;
        this.b = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return ScrollKt.a(this.b);
            default:
                return BannerKt.bannerValueProvider(this.b);
        }
    }
}
