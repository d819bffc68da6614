/*
 * Serves as a Boolean? callback that ignores its argument and returns Unit.
 */
package com.valvonix.app.home

internal object HomeViewBooleanIgnore : Function1<Boolean?, Unit> {
    override fun invoke(value: Boolean?) = Unit
}
