/*
 * Splits each touch reaching a modifier into down, move and up hooks that subclasses override, and
 * folds their results into the event's handled flag.
 */
package com.ixvevio.charting.modifiers;

import android.view.MotionEvent;

import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;

public class TouchModifierBase extends ChartModifierBase {

    public boolean handleTouchDown(ModifierTouchEventArgs args) {
        return false;
    }

    public boolean handleTouchMove(ModifierTouchEventArgs args) {
        return false;
    }

    public boolean handleTouchUp(ModifierTouchEventArgs args) {
        return false;
    }

    @Override
    public void onTouch(ModifierTouchEventArgs args) {
        super.onTouch(args);

        final MotionEvent e = args.e;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The |= keeps a flag already set earlier: a false return never clears it.
                args.isHandled |= handleTouchDown(args);
                break;
            case MotionEvent.ACTION_MOVE:
                args.isHandled |= handleTouchMove(args);
                break;
            // Cancel goes to the same hook as a lift, so a subclass ends its gesture either way.
            // Other actions, such as extra pointers, reach no hook.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                args.isHandled |= handleTouchUp(args);
                break;
        }
    }
}
