/*
 * Restart callback for the item lists of the two rounded-corner list containers. It captures the
 * item list and changed flags. Kind 0 forwards them to recomposeItems in
 * LazyListItemContainerWithRoundedCorner2Kt, and any other kind to recomposeRoundedItems in
 * LazyListItemContainerWithRoundedCornerKt.
 */
package com.valvonix.uikit.view.list.item;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class LazyListItemContent implements Function2 {
    public final int kind;
    /**
     * Kept as the same reference it was given and passed on without copying.
     */
    public final List items;
    public final int changed;

    public LazyListItemContent(List items, int changed, int kind) {
        this.kind = kind;
        this.items = items;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                return LazyListItemContainerWithRoundedCorner2Kt.recomposeItems(items, changed, (Composer) p1, (Integer) p2);
            default:
                return LazyListItemContainerWithRoundedCornerKt.recomposeRoundedItems(items, changed, (Composer) p1, (Integer) p2);
        }
    }
}
