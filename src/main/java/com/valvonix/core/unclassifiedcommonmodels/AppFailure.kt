/*
 * Represents app failures as a sealed hierarchy, so a when over AppFailure can cover every case
 * without an else branch. The object variants carry no data and are single instances.
 */
package com.valvonix.core.unclassifiedcommonmodels

import com.valvonix.core.network.response.ErrorsRespModel

sealed class AppFailure {
    data class ShowErr(
        val txt: String,
        val txtLabel: String? = null,
    ) : AppFailure()

    data class ShowDialogError(
        val txt: String,
        val txtLabel: String? = null,
    ) : AppFailure()

    data class SeverErrWithCallBack(
        val callBack: () -> Unit
    ) : AppFailure()

    object ServerError : AppFailure()

    object NullDataError : AppFailure()

    object UnknownError : AppFailure()

    object CancellationError : AppFailure()


    object InternetConnection : AppFailure()

    /**
     * Keeps the raw Retrofit exception together with an optional ErrorsRespModel, which may be
     * null.
     */
    data class HttpException(
        val throwable: retrofit2.HttpException,
        val error: ErrorsRespModel?,
    ) : AppFailure()
}
