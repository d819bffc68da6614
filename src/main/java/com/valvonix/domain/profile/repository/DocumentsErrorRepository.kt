/*
 * Process-wide singleton extending DataLocalRepository with Unit as its type argument.
 */
package com.valvonix.domain.profile.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository

object DocumentsErrorRepository : DataLocalRepository<Unit>()
