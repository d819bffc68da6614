/*
 * Holds the current country as a String through the shared DataLocalRepository base.
 */
package com.valvonix.domain.phonecard.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository

object CurrentCountryRepository : DataLocalRepository<String>()
