/*
 * Single shared DataLocalRepository instance holding one list of strings.
 */
package com.valvonix.quotes.domain.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository

object SelectedFavouriteRepository : DataLocalRepository<List<String>>()
