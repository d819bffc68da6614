/*
 * Closed set of token-refresh outcomes, so a when over it can be exhaustive without an else
 * branch. Only Success carries a TokenResp.
 */
package com.valvonix.feature.common.ca.domain.model

import com.valvonix.feature.common.ca.data.server.response.TokenResp

sealed class RefreshTokenResult {
  class Success(val tokenResp: TokenResp) : RefreshTokenResult()
  object RefreshTokenExpired : RefreshTokenResult()
  class NetworkError(val code: Int) : RefreshTokenResult()
  class AnotherError(val throwable: Throwable) : RefreshTokenResult()
}
