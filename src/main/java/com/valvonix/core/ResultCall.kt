/*
 * Wraps a Retrofit Call<T> so every outcome reaches the callback as a successful Response holding
 * a ResultCore<T>. A 2xx body becomes Success.Result, while non-2xx responses and HttpException
 * failures become Failure.HttpError with code and URL. Other throwables become Failure.Error.
 */
package com.valvonix.core

import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

internal class ResultCall<T>(
	val call: Call<T>
) : CallDelegate<T, ResultCore<T>>(call) {

	override fun cloneImpl(): Call<ResultCore<T>> {
		// The inner call is cloned too, because a Retrofit Call can execute only once.
		return ResultCall(call.clone())
	}

	override fun enqueueImpl(callback: Callback<ResultCore<T>>) {
		call.enqueue(ResultCallBack(this, callback))
	}

	class ResultCallBack<T>(
		private val proxy: ResultCall<T>,
		private val callback: Callback<ResultCore<T>>
	) : Callback<T> {

		override fun onFailure(call: Call<T>, t: Throwable) {
			val result = when (t) {
				is HttpException -> ResultCore.Failure.HttpError(
					t, t.code(),
					call.request().url.toString()
				)

				is IOException -> ResultCore.Failure.Error(t)
				else -> ResultCore.Failure.Error(t)
			}

			// The proxy is passed instead of the inner call, so callers get back the call they
			// enqueued.
			callback.onResponse(proxy, Response.success(result))
		}

		override fun onResponse(call: Call<T>, response: Response<T>) {
			val result: ResultCore<T> = if (response.isSuccessful) {
				ResultCore.Success.Result(response.body() as T, call.request().url.toString())
			} else {
				ResultCore.Failure.HttpError(
					HttpException(response), response.code(),
					call.request().url.toString()
				)
			}

			callback.onResponse(proxy, Response.success(result))
		}
	}
}
