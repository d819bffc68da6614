/*
 * Dispatches a two-argument call to one of thirty functions chosen by a fixed index. Each branch
 * casts both Object arguments to the types it expects and returns the result unchanged. Indexes 0
 * and 1 take a Composer and an Integer and call button-screen content functions. Index 5 takes a
 * LazyGridItemSpanScope and an Integer. Every other index takes a SaverScope first and a specific
 * Compose value second, such as lazy list or grid state, text styling values, a text range or an
 * offset. Callers must pair each index with arguments of the matching types, or the casts throw
 * ClassCastException.
 */
package app.design_system.click_handlers;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.Hyphens;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextDirection;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitType;

import com.valvonix.feature.design_system.presentation.button.ComposableSingletons$DesignSystemButtonScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

/** Dispatches a two-argument call (composable content or saver) selected by index. */
public final class SaverFunction implements Function2 {
    /**
     * Fixed at construction and never changed. It decides both the target and which casts are
     * applied to the two arguments.
     */
    public final int index;

    public SaverFunction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // For example, index 12 casts the second argument to TextDecoration and calls SaversKt.p,
        // while index 21 casts it to TextAlign and calls SaversKt.C. Passing a TextAlign with
        // index 12 fails at the cast.
        switch (index) {
            // The order is crossed here: index 0 calls composableContent2 and index 1 calls
            // composableContent1.
            case 0:
                return ComposableSingletons$DesignSystemButtonScreenKt.composableContent2((Composer) first, (Integer) second);
            case 1:
                return ComposableSingletons$DesignSystemButtonScreenKt.composableContent1((Composer) first, (Integer) second);
            case 2:
                return LazyListState.b((SaverScope) first, (LazyListState) second);
            case 3:
                return ((LazyListState.Companion) null).c((SaverScope) first, (LazyListState) second);
            case 4:
                return ((LazyListState.Companion) null).a((SaverScope) first, (LazyListState) second);
            // This is the only branch whose first argument is not a Composer or a SaverScope.
            case 5:
                return LazyGridIntervalContent.j((LazyGridItemSpanScope) first, (Integer) second);
            case 6:
                return LazyGridState.a((SaverScope) first, (LazyGridState) second);
            case 7:
                return ((LazyGridState.Companion) null).b((SaverScope) first, (LazyGridState) second);
            case 8:
                return ((LazyGridState.Companion) null).a((SaverScope) first, (LazyGridState) second);
            case 9:
                return LazyStaggeredGridState.a((SaverScope) first, (LazyStaggeredGridState) second);
            case 10:
                return SelectionRegistrarImpl.d((SaverScope) first, (SelectionRegistrarImpl) second);
            case 11:
                return SaversKt.n((SaverScope) first, (AnnotatedString) second);
            case 12:
                return SaversKt.p((SaverScope) first, (TextDecoration) second);
            case 13:
                return SaversKt.g((SaverScope) first, (TextGeometricTransform) second);
            case 14:
                return SaversKt.e((SaverScope) first, (TextIndent) second);
            case 15:
                return SaversKt.W((SaverScope) first, (FontWeight) second);
            case 16:
                return SaversKt.Y((SaverScope) first, (LinkAnnotation.Url) second);
            case 17:
                return SaversKt.Z((SaverScope) first, (BaselineShift) second);
            // The cast checks only the raw List type, so the element types are not verified at
            // this point.
            case 18:
                return SaversKt.g0((SaverScope) first, (List) second);
            case 19:
                return SaversKt.X((SaverScope) first, (TextRange) second);
            case 20:
                return SaversKt.v((SaverScope) first, (Shadow) second);
            case 21:
                return SaversKt.C((SaverScope) first, (TextAlign) second);
            case 22:
                return SaversKt.h0((SaverScope) first, (TextDirection) second);
            case 23:
                return SaversKt.c((SaverScope) first, (Hyphens) second);
            case 24:
                return SaversKt.m((SaverScope) first, (FontStyle) second);
            case 25:
                return SaversKt.i((SaverScope) first, (FontSynthesis) second);
            case 26:
                return SaversKt.N((SaverScope) first, (TextUnit) second);
            case 27:
                return SaversKt.t((SaverScope) first, (LinkAnnotation.Clickable) second);
            case 28:
                return SaversKt.u((SaverScope) first, (TextUnitType) second);
            // Every index not listed above, including 29 and any out-of-range value, treats the
            // second argument as an Offset and calls SaversKt.K.
            default:
                return SaversKt.K((SaverScope) first, (Offset) second);
        }
    }
}
