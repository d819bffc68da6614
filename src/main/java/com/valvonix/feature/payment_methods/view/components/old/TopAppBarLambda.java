/*
 * Captures the full argument set of a top app bar composable. On invoke, it forwards that set,
 * with the Composer and Integer, to one of two ViewTopAppBarKt functions. Id 0 sends the title as
 * a Function3 and any other id sends it as a String, so the title's runtime type must match the
 * id. The changed and defaults ints pass through untouched, placed after the modifier and before
 * the Composer.
 */
package com.valvonix.feature.payment_methods.view.components.old;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TopAppBarLambda implements Function2 {
    public final int lambdaId;
    public final Function2 content;
    /**
     * Kept boxed, so a null is stored and forwarded as is. Nothing in this class unboxes it.
     */
    public final Boolean enabled;
    public final long backgroundColor;
    public final long contentColor;
    public final float elevation;
    public final Modifier modifier;
    /**
     * Typed as Object because it holds either a Function3 or a String, depending on the id.
     */
    public final Object title;
    public final Function0 onNavigationClick;
    public final int changed;
    public final int defaults;

    /**
     * Parameters follow the same order as the arguments of both targets, with id appended last.
     */
    public TopAppBarLambda(Object title, Function0 onNavigationClick, Function2 content, Boolean enabled, long backgroundColor, long contentColor, float elevation, Modifier modifier, int changed, int defaults, int id) {
        this.lambdaId = id;
        this.title = title;
        this.onNavigationClick = onNavigationClick;
        this.content = content;
        this.enabled = enabled;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int defaults = this.defaults;
        int changed = this.changed;
        Modifier modifier = this.modifier;
        float elevation = this.elevation;
        int id = this.lambdaId;
        Function2 content = this.content;
        Function0 onNavigationClick = this.onNavigationClick;
        Boolean enabled = this.enabled;
        Object title = this.title;
        // A mismatched title type throws ClassCastException before the target runs; for example, a
        // String title with id 0 fails the Function3 cast.
        switch (id) {
            case 0:
                return ViewTopAppBarKt.forwardViewTopAppBarContent((Function3) title, onNavigationClick, content, enabled, this.backgroundColor, this.contentColor, elevation, modifier, changed, defaults, (Composer) p1, ((Integer) p2).intValue());
            default:
                return ViewTopAppBarKt.forwardViewTopAppBar((String) title, onNavigationClick, content, enabled, this.backgroundColor, this.contentColor, elevation, modifier, changed, defaults, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
