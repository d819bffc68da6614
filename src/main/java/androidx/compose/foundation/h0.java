/*
 * Carries two objects and an int into a Function1 whose own argument is passed last. The selector
 * a chooses among five static targets. Each target gets c, b, d in that order, except case 2,
 * which gets c, d, b. Callers must pair the selector with values whose runtime types match the
 * casts.
 */
package androidx.compose.foundation;

import android.content.ContentValues;

import androidx.collection.MutableObjectIntMap;
import androidx.compose.foundation.lazy.LazyListMeasureResult;
import androidx.compose.foundation.lazy.LazyListState$prefetchScope$1;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.layout.Placeable;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class h0 implements Function1 {
    public final int a;
    public final Object c;
    public final int b;
    public final Object d;

    /**
     * The selector is the last parameter, so h0(x, 5, y, 1) stores a=1, c=x, b=5, d=y, and invoke
     * then calls the LazyListState$prefetchScope$1 target.
     */
    public h0(Object obj, int i, Object obj2, int i2) {
        this.a = i2;
        this.c = obj;
        this.b = i;
        this.d = obj2;
    }

    /**
     * Always sets selector 2, the ImeEditCommand_androidKt.b path, with the String in c, the List
     * in d and the int in b.
     */
    public h0(String str, List list, int i) {
        this.a = 2;
        this.c = str;
        this.d = list;
        this.b = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return ScrollNode.a((ScrollNode) this.c, this.b, (Placeable) this.d, (Placeable.PlacementScope) obj);
            case 1:
                return LazyListState$prefetchScope$1.a((Function1) this.c, this.b, (LazyListMeasureResult) this.d, (LazyLayoutPrefetchState.PrefetchResultScope) obj);
            case 2:
                return ImeEditCommand_androidKt.b((String) this.c, (List) this.d, this.b, (TextFieldBuffer) obj);
            case 3:
                return RecomposeScopeImpl.a((RecomposeScopeImpl) this.c, this.b, (MutableObjectIntMap) this.d, (Composition) obj);
            // Selectors 4 and above, and negative ones, reach this branch, which needs a String in
            // c and ContentValues in d.
            default:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.b((String) this.c, this.b, (ContentValues) this.d, (SupportSQLiteDatabase) obj);
        }
    }
}
