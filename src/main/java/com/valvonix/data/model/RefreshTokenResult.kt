package com.valvonix.data.model

import com.valvonix.server.response.TokenResp

/**
 * RefreshTokenExpired is the only singleton. The other outcomes carry the new token, the network
 * code or the causing throwable.
 */
sealed class RefreshTokenResult {
    /**
     * Обновление токена прошло успешно
     */
    class Success(val tokenResp: TokenResp): RefreshTokenResult()
    /**
     *  refresh token истек
     */
    object RefreshTokenExpired: RefreshTokenResult()
    /**
     * Ошибка связи
     */
    class NetworkError(val code: Int): RefreshTokenResult()
    /**
     * Еще какая-то ошибка
     */
    class AnotherError(val throwable: Throwable): RefreshTokenResult()
}
