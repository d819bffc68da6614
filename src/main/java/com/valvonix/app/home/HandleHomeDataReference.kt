/*
 * Wraps HomeVM.handleHomeData as a callable object and passes each HomeData through unchanged.
 */
package com.valvonix.app.home

import com.valvonix.feature.common.ca.domain.model.HomeData

internal class HandleHomeDataReference(
    private val vm: HomeVM
) {

    operator fun invoke(it: HomeData) = vm.handleHomeData(it)
}
