/*
 * Retrofit parses bodies as type, and adapt hands the raw Call to ResultCall, which turns each
 * outcome into a ResultCore.
 */
package com.valvonix.core

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

internal class ResultCallAdapter<R : Any>(
	private val type: Type
) : CallAdapter<R, Call<ResultCore<R>>> {

	override fun responseType(): Type = type

	override fun adapt(call: Call<R>): Call<ResultCore<R>> = ResultCall(call)
}
