/*
 * Declares one process-wide DataMapLocalRepository instance that maps String keys to Account
 * values.
 */
package com.valvonix.domain.account.repository

import com.valvonix.domain.account.entity.Account
import com.valvonix.domain.base.domain.repository.DataMapLocalRepository

object AccountDataRepository : DataMapLocalRepository<String, Account>()
