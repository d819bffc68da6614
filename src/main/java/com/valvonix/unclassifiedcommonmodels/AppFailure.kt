/*
 * A closed set of failure kinds. Singleton objects cover the fixed cases. Data classes carry a
 * retry callback, a Retrofit HTTP exception with an optional parsed error body, or text to
 * display.
 */
package com.valvonix.unclassifiedcommonmodels

import com.valvonix.server.response.ErrorsRespModel

sealed class AppFailure {

    object NetworkConnection: AppFailure()

    object ServerError: AppFailure()

    object UnknownError: AppFailure()

    object NullDataError: AppFailure()

    object CancellationError: AppFailure()

    data class SeverErrWithCallBack(val callBack: () -> Unit): AppFailure()

    data class HttpException(val throwable: retrofit2.HttpException, val error: ErrorsRespModel?): AppFailure()

    data class ShowErr(val txt: String, val txtLabel: String? = null): AppFailure()

}
