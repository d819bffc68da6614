package com.valvonix.domain.account.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository

/**
 * Stores all real accounts ids
 */
object AccountRealIdsRepository : DataLocalRepository<List<String>>()
