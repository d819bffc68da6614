/*
 * Selects the singleton executor for a request model by checking which model family it implements;
 * any other RequestModel throws a RuntimeException.
 */
package com.valvonix.feature.http.domain.repository.remote.executor

import com.valvonix.domain.http.data.request_models.Auth2FARequestModels
import com.valvonix.domain.http.data.request_models.AuthRequestModels
import com.valvonix.domain.http.data.request_models.MfaRequestModels
import com.valvonix.domain.http.data.request_models.RefreshTokenRequestModel
import com.valvonix.domain.http.data.request_models.RequestModel
import com.valvonix.domain.http.data.request_models.UserRequestModels

internal object ExecutorsFactory {
    /**
     * The unchecked cast widens each executor to accept any RequestModel, so callers must pass
     * execute the same model they looked up with; a model from another family fails only at run
     * time.
     */
    fun getRequestExecutor(requestModel: RequestModel): BaseRequestExecutor<RequestModel> =
        when (requestModel) {
            is AuthRequestModels -> AuthRequestExecutor
            is UserRequestModels -> UserRequestExecutor
            is Auth2FARequestModels -> Auth2FARequestExecutor
            is MfaRequestModels -> MfaRequestExecutor
            is RefreshTokenRequestModel -> RefreshTokenRequestExecutor
            else -> throw RuntimeException("Не найден исполнитель для класса модели")
        } as BaseRequestExecutor<RequestModel>
}
