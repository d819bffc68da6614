/*
 * Single shared DataMapLocalRepository mapping string keys to string values.
 */
package com.valvonix.quotes.domain.repository

import com.valvonix.domain.base.domain.repository.DataMapLocalRepository

object TrendingSymbolGroupRepository : DataMapLocalRepository<String, String>()
