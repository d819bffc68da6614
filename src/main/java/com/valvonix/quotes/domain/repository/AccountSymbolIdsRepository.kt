/*
 * Shared singleton DataMapLocalRepository parameterised with String and List<String>.
 */
package com.valvonix.quotes.domain.repository

import com.valvonix.domain.base.domain.repository.DataMapLocalRepository

object AccountSymbolIdsRepository : DataMapLocalRepository<String, List<String>>()
