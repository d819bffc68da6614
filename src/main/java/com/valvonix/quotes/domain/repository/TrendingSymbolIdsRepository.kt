/*
 * Single shared DataMapLocalRepository mapping string keys to lists of strings.
 */
package com.valvonix.quotes.domain.repository

import com.valvonix.domain.base.domain.repository.DataMapLocalRepository

object TrendingSymbolIdsRepository : DataMapLocalRepository<String, List<String>>()
