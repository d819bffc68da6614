/*
 * Function reference to HomeScreenVM.onClickProfile; the superclass keeps the receiver and
 * metadata, and invoke does the forwarding.
 */
package com.valvonix.feature.home.presentation

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class InitUiStateOnClickProfile(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function0<Unit> {
    /**
     * A receiver that is not a HomeScreenVM throws ClassCastException here.
     */
    override fun invoke() {
        (receiver as HomeScreenVM).onClickProfile()
    }
}
