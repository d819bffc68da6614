/*
 * Rethrows the Throwable it is handed, so a failure passing through it reaches the caller
 * unchanged. invoke stores the Throwable on a new instance and runs invokeSuspend straight away,
 * which then throws it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valvonix.auth.domain.interactor

import com.valvonix.auth.domain.entity.GoogleCredentialData
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.flow.FlowCollector

internal class CreateAccountInteractorSignInWithGoogleCredentialData1(
	continuation: Continuation<Any?>?,
) : SuspendLambda(3, continuation),
	Function3<FlowCollector<in GoogleCredentialData>, Throwable, Continuation<in Unit>, Any?> {
	private lateinit var throwable: Throwable

	override fun invokeSuspend(
		obj: kotlin.Result<Any?>,
	): Any? {
		val caught = throwable
		// invoke passes a success result, so this returns normally and the stored Throwable is
		// what escapes.
		obj.getOrThrow()
		throw caught
	}

	override fun invoke(
		flowCollector: FlowCollector<in GoogleCredentialData>,
		th: Throwable,
		continuation: Continuation<in Unit>,
	): Any {
		val anonymousClass = CreateAccountInteractorSignInWithGoogleCredentialData1(continuation as Continuation<Any?>?)
		anonymousClass.throwable = th
		return anonymousClass.invokeSuspend(kotlin.Result.success(Unit))
	}
}
