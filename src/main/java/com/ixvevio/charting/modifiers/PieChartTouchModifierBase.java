/*
 * Splits each touch event into down, move and up hooks by masked action, with ACTION_CANCEL
 * counting as up. Each hook's result is ORed into args.isHandled, so a true value set earlier is
 * never cleared. The default hooks return false, and other actions, such as extra pointers going
 * down, are ignored.
 */
package com.ixvevio.charting.modifiers;

import android.view.MotionEvent;

import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;

public class PieChartTouchModifierBase extends PieChartModifierBase {
    public boolean onTouchDown(ModifierTouchEventArgs args) {return false;}
    public boolean onTouchMove(ModifierTouchEventArgs args) {return false;}
    public boolean onTouchUp(ModifierTouchEventArgs args) {return false;}


    @Override
    public void onTouch(ModifierTouchEventArgs args) {
        // Base handling runs before the dispatch below.
        super.onTouch(args);
        final int actionMasked = args.e.getActionMasked();

        switch(actionMasked) {
            case MotionEvent.ACTION_DOWN:
                args.isHandled |= onTouchDown(args);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                args.isHandled |= onTouchUp(args);
                break;

            case MotionEvent.ACTION_MOVE:
                args.isHandled |= onTouchMove(args);
                break;


            default:
                break;
        }
    }
}
