/*
 * Returns true only when the lessons menu item exists and is visible and no lesson has started.
 */
package com.valvonix.app.demo

import com.valvonix.R

class LessonsHintCondition(private val view: DemoView) : () -> Boolean {
    override fun invoke(): Boolean {
        return view.mMenu?.findItem(R.id.actionLessons)?.isVisible == true &&
            !view.vmHintDemoLessons.isAnyLessonStarted()
    }
}
