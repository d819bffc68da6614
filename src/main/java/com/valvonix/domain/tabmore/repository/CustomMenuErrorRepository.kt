/*
 * Single shared DataMapLocalRepository instance with String keys and Boolean values.
 */
package com.valvonix.domain.tabmore.repository

import com.valvonix.domain.base.domain.repository.DataMapLocalRepository

object CustomMenuErrorRepository : DataMapLocalRepository<String, Boolean>()
