/*
 * Process-wide singleton extending DataLocalRepository, typed on a list of Document entities.
 */
package com.valvonix.domain.profile.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository
import com.valvonix.domain.profile.entity.Document

object DocumentsRepository : DataLocalRepository<List<Document>>()
