/*
 * Single app-wide instance of the local map repository, typed with String and Account.
 */
package com.valvonix.account.domain.repository

import com.valvonix.account.domain.entity.Account
import com.valvonix.domain.base.domain.repository.DataMapLocalRepository

object AccountRepository : DataMapLocalRepository<String, Account>()
