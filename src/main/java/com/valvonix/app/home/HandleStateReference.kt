/*
 * Wraps HomeVM.handleState as a callable object and passes each State through unchanged.
 */
package com.valvonix.app.home

import com.valvonix.core.unclassifiedcommonmodels.State

internal class HandleStateReference(
    private val vm: HomeVM
) {

    operator fun invoke(it: State) = vm.handleState(it)
}
