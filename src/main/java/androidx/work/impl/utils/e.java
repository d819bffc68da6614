/*
 * Binds a list to one of three calls and exposes the pair as a Kotlin Function1. invoke passes the
 * list first and the cast argument second.
 */
package androidx.work.impl.utils;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.work.impl.WorkDatabase;

import com.valvonix.uikit.view.list.item.LazyListItemContainerWithRoundedCorner2Kt;
import com.valvonix.uikit.view.list.item.LazyListItemContainerWithRoundedCornerKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class e implements Function1 {
    public final int a;
    public final List b;

    public e(List list, int i) {
        this.a = i;
        this.b = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 expects a WorkDatabase, while 1 and every other value expect a LazyListScope. A
        // wrong argument type throws ClassCastException at the cast.
        switch (this.a) {
            case 0:
                return StatusRunnable.d(this.b, (WorkDatabase) obj);
            case 1:
                return LazyListItemContainerWithRoundedCorner2Kt.populateRoundedCornerItems2(this.b, (LazyListScope) obj);
            default:
                return LazyListItemContainerWithRoundedCornerKt.populateRoundedCornerItems(this.b, (LazyListScope) obj);
        }
    }
}
