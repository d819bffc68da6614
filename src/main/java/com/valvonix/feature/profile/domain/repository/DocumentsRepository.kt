/*
 * Singleton DataLocalRepository over lists of Document; every caller shares one instance.
 */
package com.valvonix.feature.profile.domain.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository
import com.valvonix.feature.profile.domain.entity.Document

object DocumentsRepository : DataLocalRepository<List<Document>>()
