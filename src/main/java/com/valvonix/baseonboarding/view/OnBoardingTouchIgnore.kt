/*
 * Stateless singleton MotionEvent handler that returns true regardless of action, marking each
 * event handled.
 */
package com.valvonix.baseonboarding.view

import android.view.MotionEvent

// Consumes every touch event.
internal object OnBoardingTouchIgnore : (MotionEvent) -> Boolean {
    override fun invoke(event: MotionEvent): Boolean {
        return true
    }
}
