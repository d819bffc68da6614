package com.valvonix.domain.account.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository

/**
 * Stores all demo accounts ids
 */
object AccountDemoIdsRepository : DataLocalRepository<List<String>>()
