/*
 * Holds the values of one row of the More screen section. When invoked with a `Composer` and an
 * int, it passes them to `MoreUniversalScreenSection$lambda$26$lambda$25$lambda$24`.
 */
package com.valvonix.feature.tab_more_universal.presentation.more_screen;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MoreScreenRowContent implements Function2 {
    public final String $rowId;
    public final boolean $multiline;
    public final String $title;
    public final boolean $enabled;
    public final int $badgeCount;
    
    /**
     * The constructor order differs from the helper's order; `invoke()` reorders the values to id,
     * multiline, title, enabled, badge count. Keep both in step when adding or moving a field.
     */
    public MoreScreenRowContent(final String $rowId, final String $title, final boolean $multiline, final int $badgeCount, final boolean $enabled) {
        this.$rowId = $rowId;
        this.$title = $title;
        this.$multiline = $multiline;
        this.$badgeCount = $badgeCount;
        this.$enabled = $enabled;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // The int argument is unboxed from an `Integer` and given to the renderer unchanged
        // alongside the `Composer`.
        final int intValue = (int)o2;
        return MoreUniversalScreenKt.MoreUniversalScreenSection$lambda$26$lambda$25$lambda$24(this.$rowId, this.$multiline, this.$title, this.$enabled, this.$badgeCount, composer, intValue);
    }
}
