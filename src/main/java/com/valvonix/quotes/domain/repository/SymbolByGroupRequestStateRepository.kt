/*
 * Single shared DataMapLocalRepository mapping string keys to RemoteRequestState values across the
 * process.
 */
package com.valvonix.quotes.domain.repository

import com.valvonix.domain.base.domain.repository.DataMapLocalRepository
import com.valvonix.domain.base.entity.RemoteRequestState

object SymbolByGroupRequestStateRepository : DataMapLocalRepository<String, RemoteRequestState>()
