/*
 * Sends one HTTP request with HttpURLConnection and wraps the outcome in a Result. Callers first
 * set type, requestProperty and the body bytes, then call go, which runs query and hands its
 * Result to a caller-supplied mapper. A 2xx reply becomes Success with the body and status code.
 * Any other reply that has an error stream becomes Error carrying that text and the status.
 * Failures caught inside query yield Error with a null code.
 */
package com.galrinia.awsclient

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL

open class Query {
    enum class TypeQuery(val type: String) {
        POST("POST"),
        GET("GET"),
        DEL("DELETE"),
        PUT("PUT")
    }
    companion object {
        const val  TAG = "Query"
        @JvmStatic
        fun builder() = QueryBuilder()
    }

    open var type = TypeQuery.POST
    protected var requestProperty: Map<String, String> = emptyMap()
    private var bodyBytes: ByteArray? = null
    protected fun getBodyBytes(): ByteArray? {
        return bodyBytes
    }

    protected fun setBodyBytes(value: ByteArray?) {
        bodyBytes = value
    }

    /**
     * Any method but GET (POST, PUT or DELETE) enables output and may send a body.
     */
    private fun isDoOutput(t: TypeQuery) = t.type != TypeQuery.GET.type
    private fun query(url: String): Result<ByteArray> {
        // This default stays when the connection isn't HTTP, when a needed stream is null or when
        // an exception is caught, so the code is null.
        var result: Result<ByteArray> = Result.Error(NetworkException("Failed query"), null)
        // Built outside the try, so a malformed url throws out of query and go instead of becoming
        // an Error.
        val url = URL(url)
        try {
            var urlConnection: HttpURLConnection? = null
            urlConnection = url.openConnection() as? HttpURLConnection
            if (urlConnection != null) {
                urlConnection.requestMethod = type.type
                for ((key, value) in requestProperty) urlConnection.setRequestProperty(key, value);
                urlConnection.doOutput = isDoOutput(type)
                if (isDoOutput(type)) {
                    bodyBytes?.let {
                        urlConnection.outputStream.write(it)
                    }
                }
                Log.d(TAG,"query:odeResponse ${urlConnection.responseCode} ")
                if (urlConnection.responseCode in 200..299) {
                    if (urlConnection.inputStream != null)
                        result = Result.Success(urlConnection.inputStream.readBytes(), urlConnection.responseCode);
                } else {
                    if (urlConnection.errorStream != null) {
                        // The error body is decoded as UTF-8 and becomes the exception message.
                        val exception = NetworkException(urlConnection.errorStream.readBytes().toString(Charsets.UTF_8))
                        result = Result.Error(exception, urlConnection.responseCode);
                    }
                }
            }
        } catch (ex: Exception) {
            Log.e(TAG,"query:IOException: ${ex.message}")
        }
        return result
    }

    @Throws(SecurityException::class)
    open suspend fun <T> go(
        url: String,
        asyncCall: (Result<ByteArray>) -> Result<T>
    ): Result<T> {

        // query blocks on the caller's thread, and go adds no dispatcher switch of its own.
        val task = query(url)

        return asyncCall(task)
    }



    sealed class Result<out R> {
        data class Success<out T>(val data: T,val code:Int = -1) : Result<T>()
        data class Loading(val statusLoad: Int) : Result<Nothing>()
        data class Error(val exception: Exception, val code: Int? = null) : Result<Nothing>()
    }
}
