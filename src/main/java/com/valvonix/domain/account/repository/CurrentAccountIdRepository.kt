package com.valvonix.domain.account.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository

/**
 * Stores current account id
 */
object CurrentAccountIdRepository : DataLocalRepository<String>()
