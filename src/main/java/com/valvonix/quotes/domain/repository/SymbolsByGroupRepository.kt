/*
 * Single shared DataMapLocalRepository mapping each string key to a list of SymbolGroup entries.
 */
package com.valvonix.quotes.domain.repository

import com.valvonix.domain.base.domain.repository.DataMapLocalRepository
import com.valvonix.quotes.domain.entity.SymbolGroup

object SymbolsByGroupRepository : DataMapLocalRepository<String, List<SymbolGroup>>()
