/*
 * Declares a single shared instance of DataLocalRepository typed for String values.
 */
package com.valvonix.feature.phonecard.domain.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository

object CurrentCountryRepository: DataLocalRepository<String>()
