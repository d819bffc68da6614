/*
 * Names the two PIN creation steps, declared in order CREATE then CONFIRM.
 */
package com.valvonix.auth.presentation.ui.create_pin

enum class PinCreateStep {
    CREATE,
    CONFIRM
}
