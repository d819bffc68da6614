/*
 * Provides one shared local store for UserNameResp values, with all of its behaviour inherited
 * from DataLocalRepository.
 */
package com.valvonix.domain.account.data.local.repository

import com.valvonix.domain.account.data.network.response.UserNameResp
import com.valvonix.domain.base.domain.repository.DataLocalRepository

object UserNameRespDataRepository : DataLocalRepository<UserNameResp>()
