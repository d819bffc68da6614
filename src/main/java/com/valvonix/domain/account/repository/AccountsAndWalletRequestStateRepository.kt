package com.valvonix.domain.account.repository

import com.valvonix.domain.base.domain.repository.DataLocalRepository
import com.valvonix.domain.base.entity.RemoteRequestState

/**
 * Stores the state of accounts and wallet loading requests
 */
object AccountsAndWalletRequestStateRepository : DataLocalRepository<RemoteRequestState>()
