/*
 * Forwards the nullable chip string, null included, to RegistrationScreenVM.onClickChipItem
 * without checking it.
 */
package com.valvonix.auth.presentation.ui.registration

internal class OnClickChipItemRef(private val vm: RegistrationScreenVM) : (String?) -> Unit {
    override fun invoke(chip: String?) = vm.onClickChipItem(chip = chip)
}
