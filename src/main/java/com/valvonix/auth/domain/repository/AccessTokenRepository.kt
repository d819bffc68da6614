/*
 * Declares a single shared DataLocalRepository of String for the access token.
 */
package com.valvonix.auth.domain.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository

object AccessTokenRepository : DataLocalRepository<String>()
