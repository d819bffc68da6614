/*
 * Provides a three-argument suspend function object that ignores both of its Boolean arguments.
 */
package com.valvonix.quotes.presentation.main

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3

/**
 * Функция объединения двух флагов подсказки, всегда возвращает Unit
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal class HintFirstSuspendLambda(
    arity: Int, completion: Continuation<Any?>?,
) : SuspendLambda(
    arity, completion
),
    Function3<Boolean, Boolean, Continuation<Any?>?, Any?> {
    /**
     * A success result gives Unit without suspending; a failure result rethrows its exception
     * through getOrThrow.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (result.isSuccess) {
            COROUTINE_SUSPENDED
        } else {
            result.getOrThrow()
        }
        return Unit
    }

    override fun invoke(first: Boolean, second: Boolean, continuation: Continuation<Any?>?): Any? {
        // Each call builds a new instance bound to the caller's continuation and starts it with a
        // success result, so the call returns Unit.
        return HintFirstSuspendLambda(3, continuation).invokeSuspend(Result.success(Unit))
    }
}
