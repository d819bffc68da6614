/*
 * Single app-wide instance of the local data repository, parameterised with String.
 */
package com.valvonix.account.domain.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository

object CurrentAccountIdRepository : DataLocalRepository<String>()
