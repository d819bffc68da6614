/*
 * Single shared DataMapLocalRepository of Symbol entities, which QuoteCoreRepository reads when
 * unsubscribing.
 */
package com.valvonix.quotes.domain.repository

import com.valvonix.domain.base.domain.repository.DataMapLocalRepository
import com.valvonix.quotes.domain.entity.Symbol

object SymbolRepository : DataMapLocalRepository<String, Symbol>()
