/*
 * Captures an icon, an id string and a label as a two-argument composable function. When invoked,
 * it forwards them with the `Composer` and int flags to one of three item renderers:
 * `MoreUniversalScreenItem` or one of the two `LazyListItemContainerWithRoundedCorner` variants.
 * `$arity`, fixed at construction, picks the renderer, and every renderer receives the same icon,
 * id and label values in the same order.
 */
package com.valvonix.feature.tab_more_universal.presentation.more_screen;

import androidx.compose.runtime.Composer;

import com.valvonix.uikit.view.list.item.LazyListItemContainerWithRoundedCorner2Kt;
import com.valvonix.uikit.view.list.item.LazyListItemContainerWithRoundedCornerKt;

import kotlin.jvm.functions.Function2;

public final class MoreScreenItemContent implements Function2 {
    // Selects which call invoke() makes.
    public final int $arity;
    public final int $icon;
    public final String $id;
    public final int $label;
    
    /**
     * Shorthand for the `MoreUniversalScreenItem` renderer; `$arity` is always 0 here.
     */
    public MoreScreenItemContent(final String $id, final int $icon, final int $label) {
        this.$arity = 0;
        this.$id = $id;
        this.$icon = $icon;
        this.$label = $label;
    }
    
    /**
     * The caller chooses `$arity` directly: 1 uses the `LazyListItemContainerWithRoundedCorner2Kt`
     * renderer, and any value other than 0 or 1 uses `LazyListItemContainerWithRoundedCornerKt`.
     * Passing 0 gives the same result as the three-argument constructor.
     */
    public MoreScreenItemContent(final int $icon, final int $label, final int $arity, final String $id) {
        this.$arity = $arity;
        this.$icon = $icon;
        this.$id = $id;
        this.$label = $label;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int $arity = this.$arity;
        final Composer composer = (Composer)o;
        // Unboxes the flag argument; a null here throws `NullPointerException` before any renderer
        // runs.
        final int intValue = (int)o2;
        switch ($arity) {
            case 0:
                return MoreUniversalScreenKt.MoreUniversalScreenItem$lambda$21(this.$icon, this.$id, this.$label, composer, intValue);
            case 1:
                return LazyListItemContainerWithRoundedCorner2Kt.LazyListItemContainerWithRoundedCorner$lambda$3$lambda$2(this.$icon, this.$id, this.$label, composer, intValue);
            default:
                return LazyListItemContainerWithRoundedCornerKt.LazyListItemContainerWithRoundedCorner$lambda$8$lambda$7(this.$icon, this.$id, this.$label, composer, intValue);
        }
    }
}
