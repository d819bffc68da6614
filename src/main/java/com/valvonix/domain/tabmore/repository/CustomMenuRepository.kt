/*
 * Single shared DataMapLocalRepository instance that maps String keys to lists of CustomMenuItem.
 */
package com.valvonix.domain.tabmore.repository

import com.valvonix.domain.base.domain.repository.DataMapLocalRepository
import com.valvonix.domain.tabmore.entity.CustomMenuItem

object CustomMenuRepository : DataMapLocalRepository<String, List<CustomMenuItem>>()
