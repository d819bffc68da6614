/*
 * Logs a failure, converts it into a typed create-account error and reports it, taking a flow
 * collector and a Throwable as a three-argument suspend function. invoke builds a fresh instance,
 * stores the Throwable on it and runs invokeSuspend at once. invokeSuspend writes its Result.Error
 * into the shared Ref, which is how the outcome reaches the enclosing code, then sends the
 * interactor's fail event. The Throwable must be stored before invokeSuspend reads it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valvonix.auth.domain.interactor

import com.valvonix.auth.domain.entity.CreateAccountData
import com.valvonix.auth.domain.entity.CreateAccountError
import com.valvonix.domain.base.data.ErrorList
import com.valvonix.domain.base.domain.model.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class CreateAccountInteractorCreateAccount2(
	private val ref: Ref.ObjectRef<Any?>,
	private val interactor: CreateAccountInteractor,
	continuation: Continuation<Any?>?,
) : SuspendLambda(3, continuation),
	Function3<FlowCollector<in CreateAccountData>, Throwable, Continuation<in Unit>, Any?> {
	/**
	 * Set only by invoke; reading it before that throws UninitializedPropertyAccessException.
	 */
	private lateinit var throwable: Throwable

	// Maps the failure to a CreateAccountError, preferring known error codes over the first reported error.
	override fun invokeSuspend(
		obj: kotlin.Result<Any?>,
	): Any? {
		Timber.e(AuthUtils.stackTraceString(obj, throwable))

		// A Throwable that is not an ErrorList leaves errors null, so every lookup below misses
		// and the result becomes Unknown(throwable).
		val error = throwable as? ErrorList
		val errors = error?.errors

		// The checks run in a fixed order, so with errors [PhoneOccupied, EmailOccupied] the
		// EmailOccupied branch wins.
		val emailOccupied = errors?.find { it.code == "EmailOccupied" }
		if (emailOccupied != null) {
			ref.element = Result.Error(CreateAccountError.EmailOccupied(emailOccupied.detail))
			interactor.sendCreateAccountFailEvent(throwable)
			return Unit
		}

		val emailDomainIsQuoted = errors?.find { it.code == "EmailDomainIsQuoted" }
		if (emailDomainIsQuoted != null) {
			ref.element = Result.Error(CreateAccountError.EmailDomainIsQuoted(emailDomainIsQuoted.detail))
			interactor.sendCreateAccountFailEvent(throwable)
			return Unit
		}

		val phoneOccupied = errors?.find { it.code == "PhoneOccupied" }

		ref.element = phoneOccupied?.let {
			Result.Error(CreateAccountError.PhoneOccupied(it.detail))
		} ?: errors?.firstOrNull()?.let {
			Result.Error(CreateAccountError.Other(it.detail))
		} ?: Result.Error(CreateAccountError.Unknown(throwable))

		// The fail event is sent on every path, including both early returns.
		interactor.sendCreateAccountFailEvent(throwable)
		return Unit
	}

	override fun invoke(
		flowCollector: FlowCollector<in CreateAccountData>,
		th: Throwable,
		continuation: Continuation<in Unit>,
	): Any {
		// A new instance per call keeps each Throwable separate, while ref and interactor are
		// shared.
		val anonymousClass = CreateAccountInteractorCreateAccount2(ref, interactor, continuation as Continuation<Any?>?)
		anonymousClass.throwable = th
		return anonymousClass.invokeSuspend(kotlin.Result.success(Unit))
	}
}
