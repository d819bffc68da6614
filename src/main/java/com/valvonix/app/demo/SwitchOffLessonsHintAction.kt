/*
 * When invoked, calls switchOffShowHintLessonsStart on the given hint view model.
 */
package com.valvonix.app.demo

import com.valvonix.hint.view.DialogHintVM

class SwitchOffLessonsHintAction(private val vm: DialogHintVM) : () -> Unit {
    override fun invoke() {
        vm.switchOffShowHintLessonsStart()
    }
}
