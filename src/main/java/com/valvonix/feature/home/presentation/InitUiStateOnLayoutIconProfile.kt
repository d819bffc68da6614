/*
 * One-argument function reference to HomeScreenVM.onLayoutIconProfile, taking a ViewData; the
 * superclass stores receiver and name metadata.
 */
package com.valvonix.feature.home.presentation

import com.valvonix.domain.onboarding.entity.ViewData
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class InitUiStateOnLayoutIconProfile(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<ViewData, Unit> {
    /**
     * The ViewData is passed through unchanged; the cast fails if the receiver is not a
     * HomeScreenVM.
     */
    override fun invoke(p: ViewData) {
        (receiver as HomeScreenVM).onLayoutIconProfile(p)
    }
}
