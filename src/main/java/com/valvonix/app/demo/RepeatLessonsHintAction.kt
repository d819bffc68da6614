/*
 * When invoked, calls repeatShowHintLessonsStart on the given hint view model.
 */
package com.valvonix.app.demo

import com.valvonix.hint.view.DialogHintVM

class RepeatLessonsHintAction(private val vm: DialogHintVM) : () -> Unit {
    override fun invoke() {
        vm.repeatShowHintLessonsStart()
    }
}
