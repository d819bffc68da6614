/*
 * Singleton DataMapLocalRepository keyed by channel name, holding nullable string values.
 */
package com.valvonix.centrifuge.domain.repository

import com.valvonix.domain.base.domain.repository.DataMapLocalRepository

object ChannelRawDataRepository : DataMapLocalRepository<String, String?>()
