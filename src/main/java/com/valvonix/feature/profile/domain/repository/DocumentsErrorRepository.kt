/*
 * Singleton DataLocalRepository specialised to Unit, which holds no payload.
 */
package com.valvonix.feature.profile.domain.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository

object DocumentsErrorRepository : DataLocalRepository<Unit>()
