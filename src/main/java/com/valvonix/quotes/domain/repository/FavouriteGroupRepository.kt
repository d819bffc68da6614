/*
 * Shared singleton DataMapLocalRepository parameterised with String and String.
 */
package com.valvonix.quotes.domain.repository

import com.valvonix.domain.base.domain.repository.DataMapLocalRepository

object FavouriteGroupRepository : DataMapLocalRepository<String, String>()
