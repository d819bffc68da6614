/*
 * Gives combineInternal a new null-filled array with one slot per source flow each time it is
 * invoked.
 */
package com.valvonix.domain.util

import kotlinx.coroutines.flow.Flow

internal class Combine6ArrayFactory(private val flows: Array<out Flow<Any?>>) : Function0<Array<Any?>> {
    override fun invoke(): Array<Any?> {
        val size = flows.size
        val n = arrayOfNulls<Any?>(size)
        return n
    }
}
