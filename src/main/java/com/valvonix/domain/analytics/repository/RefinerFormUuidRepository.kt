/*
 * Process-wide singleton repository holding the refiner form UUID as a String.
 */
package com.valvonix.domain.analytics.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository

object RefinerFormUuidRepository : DataLocalRepository<String>()
