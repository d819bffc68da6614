/*
 * Makes Retrofit wrap service methods that return Call<ResultCore<X>> with ResultCallAdapter,
 * using X as the body type. Any other return type gets null, so Retrofit moves on to its other
 * factories.
 */
package com.valvonix.core

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ResultAdapterFactory : CallAdapter.Factory() {

	override fun get(
		returnType: Type,
		annotations: Array<Annotation>,
		retrofit: Retrofit
	): CallAdapter<*, *>? {
		if (getRawType(returnType) != Call::class.java) return null
		if (returnType !is ParameterizedType) return null

		val inner = getParameterUpperBound(0, returnType)
		if (getRawType(inner) != ResultCore::class.java) return null

		return if (inner is ParameterizedType) {
			ResultCallAdapter<Any>(getParameterUpperBound(0, inner))
		} else {
			// A raw ResultCore with no type argument gets Void as its body type.
			ResultCallAdapter<Any>(Void::class.java)
		}
	}
}
